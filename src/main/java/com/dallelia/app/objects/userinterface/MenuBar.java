/*
 * Horizontal strip of GameMainMenu buttons, itself a GameMainMenu so it sits in the same menu
 * tree. Each frame, onExecute lays its menus out left to right and centres the row in the 672px
 * bar. An unselected menu takes half its width and a selected one its full width. A touch outside
 * the bar's vertical band kills the bar along with all of its menus.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.TFObjectID;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCollision;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class MenuBar extends GameMainMenu {


	public MenuBar(int castle_id) {
		super(null, 0, true);

		mObjectID = TFObjectID.MENU;
		setDrawPriority(500);

		mCastleID = castle_id;

		mDrawInfo = new TFDrawInfo();
		setSize(672, 64);

		mMenuList = new ArrayList<GameMainMenu>();
	}

	public void onExecute() {

		int menu_space = 10;
		float menu_full_width = 0.0f;
		if (! isKill()) {
			final int size = mMenuList.size();
			if (size > 0) {
				float w = mMenuList.get(0).getWidth();
				// Unselected menus take half width plus a 10px gap; e.g. 7 menus of width 96 give
				// 7*(48+10)-10 = 396.
				menu_full_width = mMenuList.size() * (w/2+menu_space) - menu_space;
				if (isSelectedMenu()) {
					// Counts one selected menu at full width: 6*58+96-10 = 434 for the same
					// example. The first menu's width stands for all of them.
					menu_full_width = (mMenuList.size()-1) * (w/2+menu_space) + w - menu_space;
				}
			}
	
			float x = (int)mPosx + Utility.calcCenter(mWidth, menu_full_width);
			for(int i = 0; i < size; ++i) {
				GameMainMenu menu = mMenuList.get(i);
	
				float h = menu.getHeight()/2;
				if (menu.isSelected()) {
					h = menu.getHeight();
				}
	
				menu.setPosx(x);
				// Centres either half or full menu height inside the bar's height.
				menu.setPosy(mPosy+Utility.calcCenter(mHeight, h));
	
				if (menu.isSelected()) {
					x += menu.getWidth() + menu_space;
				} else {
					x += menu.getWidth()/2 + menu_space;
				}
			}

			//外をクリックすると閉じる
			if (TFInput.getInstance().isTouch(1)) {
				int touchx = TFInput.getInstance().getTouchPosx(0);
				int touchy = TFInput.getInstance().getTouchPosy(0);
				// The test rectangle spans the whole screen width, so only touches above or below
				// the bar close it.
				if (!TFCollision.isDotAndRect(touchx, touchy, 0, (int)mPosy, 
					TFGraphics.getInstance().getScreenWidth(), (int)mPosy+mHeight)) {
					kill();
					// Stops at once, because kill has set mMenuList to null.
					return;
				}
			}
		}

	}


	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		
		updateDrawSize();
		g.drawFast("menuback", (int)mPosx, (int)mPosy, mDrawInfo, 190);

	}

	public int getCastleID() {
		return mCastleID;
	}

	public void addMenu(GameMainMenu menu) {
		// addChild also registers the menu with the GameObjectManager.
		addChild(menu);

		menu.setParent(this);

		mMenuList.add(menu);
		// Only a starting position; onExecute overwrites it on the next frame.
		menu.setPosx(mPosx+10);
		menu.setPosy(mPosy+10);
	}

	public boolean isSelectedMenu() {
		final int size = mMenuList.size();
		for(int i = 0; i < size; ++i) {
			GameMainMenu menu = mMenuList.get(i);
			if (menu.isSelected()) {
				return true;
			}
		}
		return false;
	}


	public void kill() {
		super.kill();

		final int size = mMenuList.size();
		for(int i = 0; i < size; ++i) {
			GameMainMenu menu = mMenuList.get(i);
			menu.kill();
		}

		// After this the list is null, so addMenu, isSelectedMenu or another kill would throw;
		// onExecute is guarded by isKill.
		mMenuList = null;
	}

	//------------------------------
	protected int mCastleID = 0;
	protected ArrayList<GameMainMenu> mMenuList = null;
}
