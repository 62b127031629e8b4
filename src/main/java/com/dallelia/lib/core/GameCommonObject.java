/*
 * Extends GameObject with a source offset into an image and an integer alpha, drawing that
 * sub-rectangle each frame, and can reposition itself according to a stored put type.
 */
package com.dallelia.lib.core;

import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class GameCommonObject extends GameObject {

	protected int mObjectPutType = TFObjectInfo.PUTTYPE_NONE;
	/**
	 * This int mAlpha hides GameObject's float mAlpha; setAlpha, getAlpha and onDraw here all use
	 * this one, which starts at 0.
	 */
	protected int mAlpha = 0;
	public int mSrcX = 0;
	public int mSrcY = 0;

	public GameCommonObject() {
		super();
		mDrawInfo = new TFDrawInfo();
	}

	public void setObjectPutType(int put_type) {
		this.mObjectPutType = put_type;
	}

	public void movePutTypePosition() {
		// Values outside the listed cases, like PUTTYPE_NONE, leave the position as is; centering
		// reads the current size, so set it first.
		switch (this.mObjectPutType) {
		case TFObjectInfo.PUTTYPE_NONE:
			break;
		case TFObjectInfo.PUTTYPE_CENTER_X:
			toPositionCenterx();
			break;
		case TFObjectInfo.PUTTYPE_CENTER_Y:
			toPositionCentery();
			break;
		case TFObjectInfo.PUTTYPE_CENTER_ALL:
			toPositionCenter();
			break;
		}
	}

	public int getObjectPutType() {
		return this.mObjectPutType;
	}

	public void setAlpha(int val) {
		this.mAlpha = val;
	}

	public int getAlpha() {
		return this.mAlpha;
	}

	public void setSrcX(int x) {
		this.mSrcX = x;
	}

	public int getSrcX() {
		return this.mSrcX;
	}

	public void setSrcY(int y) {
		this.mSrcY = y;
	}

	public int getSrcY() {
		return this.mSrcY;
	}

	@Override
	public void onDraw() {
		// The draw info is cleared and rebuilt every frame, so the source rectangle always follows
		// mSrcX, mSrcY and the current size.
		mDrawInfo.clear();
		mDrawInfo.setSrcPos(mSrcX, mSrcY).setSize(this.mWidth, this.mHeight);
		TFGraphics.getInstance().drawImage(mResKey, mPosx, mPosy, mDrawInfo, mAlpha);
	}
}
