/*
 * Base for every scene object: it holds position, size, priorities, an image key and show, enable
 * and kill flags, with setters returning this for chaining. GameObjectManager drives it, sorting
 * by execute and draw priority, calling onExecute only on enabled and shown objects and onDraw on
 * shown ones, and dropping it once kill sets its flag. The default onDraw draws the image under
 * mResKey at the current position, and the centering, collision and touch helpers all read the
 * same position and size fields.
 */
package com.dallelia.lib.core;

import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCollision;
import com.dallelia.lib.util.Utility;

/**
 * ゲームオブジェクトクラス基盤
 * <p>
 * ゲームで出現する全ての要素はこれを継承する
 */
public abstract class GameObject {

	/**
	 * Lower values run earlier, because the manager sorts ascending before each execute pass.
	 */
	protected int mExecutePriority = 0;
	protected int mDrawPriority = 0;
	protected int mObjectType = 0;
	/**
	 * Matched by GameObjectManager.getGameObjectByID and remove(int); IDs are not checked for
	 * uniqueness, so lookup returns the first match while remove(int) drops every match.
	 */
	protected int mObjectID = 0;

	/**
	 * Once set, the manager removes the object after that frame's execute and collision passes, so
	 * it still takes part in that frame's collisions.
	 */
	protected boolean mIsKill = false;
	protected boolean mIsShow = true;
	protected boolean mIsEnable = true;

	protected float mPosx = 0;
	protected float mPosy = 0;
	protected float mWidth = 0;
	protected float mHeight = 0;

	protected String mResKey = "";

	protected TFDrawInfo mDrawInfo = null;

	/**
	 * Kept as a float and cast to int when drawn; objects start fully at 255.
	 */
	protected float mAlpha = 255;

	public GameObject() {
		mDrawInfo = new TFDrawInfo();
	}

	/**
	 * The key is recorded before loading, so mResKey is set even when the load returns false.
	 */
	public boolean loadImage(String reskey, int id) {
		this.mResKey = reskey;
		return TFImageManager.getInstance().loadImage(reskey, id);
	}

	/**
	 * Only raises the flag; removal itself happens in GameObjectManager.onExecute.
	 */
	public void kill() {
		this.mIsKill = true;
	}

	public GameObject setObjectID(int objectid) {
		this.mObjectID = objectid;
		return this;
	}

	/**
	 * 描画優先度セット
	 * <p>
	 * <b>小さい値ほど後ろに描画される</b>
	 */
	public GameObject setDrawPriority(int priority) {
		this.mDrawPriority = priority;
		return this;
	}

	public void onInitialize() {
	}

	public void onExecute() {
	}

	public void onDraw() {
		if (mDrawInfo != null)
			TFGraphics.getInstance().drawFast(mResKey, mPosx, mPosy, mDrawInfo, (int) mAlpha);
	}

	public void onRelease() {
	}

	public boolean isKill() {
		return this.mIsKill;
	}

	public int getID() {
		return this.mObjectID;
	}

	public int getExecutePriority() {
		return this.mExecutePriority;
	}

	public int getDrawPriority() {
		return this.mDrawPriority;
	}

	public GameObject show() {
		this.mIsShow = true;
		return this;
	}

	public GameObject hidden() {
		this.mIsShow = false;
		return this;
	}

	public boolean isShow() {
		return this.mIsShow;
	}

	public GameObject enable() {
		this.mIsEnable = true;
		return this;
	}

	public GameObject disable() {
		this.mIsEnable = false;
		return this;
	}

	public boolean isEnable() {
		return this.mIsEnable;
	}

	public GameObject setPosx(float posx) {
		this.mPosx = posx;
		return this;
	}

	public float getPosx() {
		return this.mPosx;
	}

	/**
	 * Left edge plus half the width; posx 100 with width 50 gives 125.
	 */
	public float getCenterPosx() {
		return this.mPosx + mWidth / 2.f;
	}

	public GameObject setPosy(float posy) {
		this.mPosy = posy;
		return this;
	}

	public float getPosy() {
		return this.mPosy;
	}

	public float getCenterPosy() {
		return this.mPosy + mHeight / 2.f;
	}

	public GameObject setPos(float x, float y) {
		setPosx(x);
		setPosy(y);
		return this;
	}

	/**
	 * The current width is passed in, so the size must be set before this call for the centering
	 * to account for it.
	 */
	public GameObject toPositionCenterx() {
		setPosx(Utility.calcCenter(TFGraphics.getInstance().getScreenWidth(), getWidth()));
		return this;
	}

	public GameObject toPositionCentery() {
		setPosy(Utility.calcCenter(TFGraphics.getInstance().getScreenHeight(), getHeight()));
		return this;
	}

	public GameObject toPositionCenter() {
		toPositionCenterx();
		toPositionCentery();
		return this;
	}

	public GameObject setWidth(float width) {
		this.mWidth = width;
		return this;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public GameObject setHeight(float height) {
		this.mHeight = height;
		return this;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public GameObject setSize(float width, float height) {
		setWidth(width);
		setHeight(height);
		return this;
	}

	public GameObject setObjectType(int objecttype) {
		this.mObjectType = objecttype;
		return this;
	}

	public int getObjectType() {
		return this.mObjectType;
	}

	/**
	 * Positions are truncated to int while sizes stay float, and both rectangles go to TFCollision
	 * as left, top, right and bottom.
	 */
	public boolean checkCollision(GameObject obj) {
		final int x1 = (int) this.mPosx;
		final int y1 = (int) this.mPosy;

		final int x2 = (int) obj.getPosx();
		final int y2 = (int) obj.getPosy();

		return TFCollision.isRectAndRect(x1, y1, x1 + this.mWidth, y1 + this.mHeight, x2, y2, x2 + obj.getWidth(),
				y2 + obj.getHeight());
	}

	/**
	 * Empty hook that GameObjectManager.onCollision calls on the object whose checkCollision
	 * returned true, passing the other object.
	 */
	public void collisionObject(GameObject obj) {

	}

	/**
	 * True only when the object lies wholly off screen; with width 50, posx -60 gives a right edge
	 * of -10 and counts as out, while posx -40 does not.
	 */
	public boolean isDisplayOut() {
		return (mPosx + getWidth() < 0.f || mPosx > TFGraphics.getInstance().getScreenWidth() || mPosy + getHeight() < 0.f
				|| mPosy > TFGraphics.getInstance().getScreenHeight());
	}

	/**
	 * The three touch tests differ only in the mode value handed to TFInput, over the same object
	 * rectangle.
	 */
	public boolean isTouchSelected() {
		return TFInput.getInstance().isTouch(1, (int) mPosx, (int) mPosy,
				(int) mPosx + getWidth(), (int) mPosy + getHeight());
	}

	public boolean isTouchPressSelected() {
		return TFInput.getInstance().isTouch(2, (int) mPosx, (int) mPosy,
				(int) mPosx + getWidth(), (int) mPosy + getHeight());
	}

	public boolean isTouchUpSelected() {
		return TFInput.getInstance().isTouch(4, (int) mPosx, (int) mPosy,
				(int) mPosx + getWidth(), (int) mPosy + getHeight());
	}

	public void drawObjectRect() {
		TFGraphics.getInstance().drawRect((int) this.mPosx, (int) this.mPosy, getWidth(), getHeight(), 0xFF, 0xFFFF0000);
	}

	public void setResKey(String reskey) {
		this.mResKey = reskey;
	}

	public String getResKey() {
		return this.mResKey;
	}

	/**
	 * Copies the current size into the draw info; call it after resizing so the default onDraw
	 * uses the new size.
	 */
	public void updateDrawSize() {
		if (mDrawInfo != null)
			mDrawInfo.setSize(mWidth, mHeight);
	}
}
