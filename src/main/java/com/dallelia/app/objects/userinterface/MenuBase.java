/*
 * Base for a tree of window-style menus. Each node holds a menu type, a parent and a list of
 * children, and can show or hide its siblings, its parent's row or its children. onExecute calls
 * the touchMenu hook only when no window is on top and the menu is enabled, shown and not
 * animating, then locks TFInput. show and hidden set mIsAnimation, which blocks touches while it
 * stays set.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class MenuBase extends TFWindow {

	public MenuBase(MenuBase parent, int menutype, boolean is_show) {
		super(null);
		mIsEnable = true;

		
		mMainMenuType = menutype;

		mChildren = new ArrayList<MenuBase>();

		mIsShow = is_show;

		mAlpha = 255;

		mParent = parent;
	}

	/**
	 * Besides storing the child, this registers it with the GameObjectManager.
	 */
	public void addChild(MenuBase menu) {
		mChildren.add(menu);
		GameObjectManager.getInstance().regist(menu);
	}


	public void updateAllMenu() {

	}

	public MenuBase getChild(int index) {
		return mChildren.get(index);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public void onExecute() {

		// An open top window takes priority, so no menu reacts to touch while one exists.
		if (TFWindowManager.getInstance().getTopWindow() == null) {
			if (mIsEnable) {
				if (mIsShow) {
					if (!mIsAnimation) {
						if (isTouch()) {
							touchMenu();
							TFInput.getInstance().lock();
						}
					}
				}
			}
		}

	}



	public void onDraw() {

	}


	public boolean isTouch() {
		// The hit box is the menu's own rectangle, with corners cast to int.
		return TFInput.getInstance().isTouch(4, (int)mPosx, (int)mPosy, (int)mPosx+mWidth, (int)mPosy+mHeight); 
	}

	public int getMenuType() {
		return mMainMenuType;
	}

	public void touchMenu() {
		
	}

	/**
	 * Lays the children out in one row centred on screen. The total width is the children's widths
	 * with offset between them. For 3 children of width 100 and offset 10, w = 110*3-10 = 320.
	 */
	public void autoPositionChild(int offset, float y) {
		float w = 0;
		int size = mChildren.size();

		for(int i = 0; i < size; ++i) {
			w += mChildren.get(i).getWidth() + offset;
		}
		// Removes the trailing offset added after the last child.
		w -= offset;

		float startx = Utility.calcCenter(TFGraphics.getInstance().getScreenWidth(), w);

		for(int i = 0; i < size; ++i) {
			// Uses each child's own width times its index, so the spacing is exact only when all
			// children share one width.
			mChildren.get(i).setPosx(startx+mChildren.get(i).getWidth()*i + offset*i);
		}
		// Through the override below, this moves this menu and every child to y.
		setPosy(y);
	}

	/**
	 * Children follow the parent's y, so a whole row moves together.
	 */
	public GameObject setPosy(float y) {
		super.setPosy(y);

		int size = mChildren.size();
		for(int i = 0; i < size; ++i) {
			mChildren.get(i).setPosy(y);
		}

		return this;
	}
	
	public GameObject show() {
		super.show();
		mIsAnimation = true;
		return this;
	}

	public GameObject hidden() {
		super.hidden();
		mIsAnimation = true;
		return this;
	}

	/**
	 * Hides every child of the parent, this menu included; a root menu does nothing.
	 */
	public void hiddenMenuGroup() {
		if (mParent != null) {

			int size = mParent.getChildCount();
			for(int i = 0; i < size; ++i) {
				mParent.getChild(i).hidden();
			}
		}
	}

	public void showMenuGroup() {
		if (mParent != null) {

			int size = mParent.getChildCount();
			for(int i = 0; i < size; ++i) {
				mParent.getChild(i).show();
			}
		}
	}

	/**
	 * Hides the row the parent belongs to, one level further up.
	 */
	public void hiddenParentGroup() {
		if (mParent != null) { 
			mParent.hiddenMenuGroup();
		}
	}

	public void showParentGroup() {
		if (mParent != null) { 
			mParent.showMenuGroup();
		}
	}

	public void showChildren() {
		int size = getChildCount();
		for(int i = 0; i < size; ++i) {
			getChild(i).show();
		}
	}

	public void hiddenChildren() {
		int size = getChildCount();
		for(int i = 0; i < size; ++i) {
			getChild(i).hidden();
		}
	}


	public void setParent(MenuBase menu) {
		mParent = menu;
	}

	public MenuBase getParent() {
		return mParent;
	}

	//--------------------------------

	protected int mMainMenuType = 0;
	protected ArrayList<MenuBase> mChildren = null;
	protected MenuBase mParent = null;

	protected boolean mIsAnimation = false;
	protected int mAlpha = 0;
	protected int mAnimationPosy = 0;
}
