/*
 * Plain record of an object's placement, image key, size and alpha. PUTTYPE_CENTER_ALL (3) is
 * CENTER_X (1) and CENTER_Y (2) combined, matching the cases GameCommonObject.movePutTypePosition
 * handles.
 */
package com.dallelia.lib.core;

public class TFObjectInfo {

	public static final int PUTTYPE_NONE = 0x0;
	public static final int PUTTYPE_CENTER_X = 0x1;
	public static final int PUTTYPE_CENTER_Y = 0x2;
	public static final int PUTTYPE_CENTER_ALL = 0x3;

	public int mObjectID = 0;
	public int mDrawPriority = 0;
	public int mObjectType = 0;

	public String mResourceID = "";

	public int mPutType = PUTTYPE_NONE;

	public int mX = 0;
	public int mY = 0;
	public int mZ = 0;

	public int mSrcX = 0;
	public int mSrcY = 0;

	public int mWidth = 0;
	public int mHeight = 0;

	public int mAlpha = 0;
}
