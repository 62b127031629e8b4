/*
 * Vertical scroll bar with 32px up and down buttons at its ends and a thumb between them, all cut
 * from the "scrollbar" image. Each touch on a button moves mScrollValue by one, within 0 and
 * mMax-1. setScrollMax sizes the thumb as visible items over mMax times the track length
 * mHeight-64. If that exceeds mHeight, the thumb takes the full height and is not drawn.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;

public class ScrollBar extends GameObject {
	
	public ScrollBar(int w, int h, int max, int visible_size) {

		// setSize and mVisibleSize must come before setScrollMax, which reads both.
		setSize(w, h);

		mDrawInfo = new TFDrawInfo();

		mScrollValue = 0;
		mVisibleSize = visible_size;

		setScrollMax(max);
	}


	public void onExecute() {
		if (isTouchScrollUpButton()) {
			upScroll();
		}

		if (isTouchScrollDownButton()) {
			downScroll();
		}
	}

	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		// Nothing is drawn while the maximum is zero.
		if (mMax != 0) {

			mDrawInfo.clear();
			mDrawInfo.setSrcPos(0, 160).setSize(32, 96).setScaleSize(mWidth, mHeight);
			g.drawFast("scrollbar", (int)mPosx, (int)mPosy, mDrawInfo, 255);
	
			if (mThumbSize != mHeight) {
				float pos = 0;
				// The thumb moves by its own size per step; e.g. a 40px thumb at value 3 sits
				// 120px down the track.
				pos = mThumbSize * mScrollValue;
				
				// Clamps so the thumb's bottom stops at the top of the down button.
				if (mThumbSize*mScrollValue + mThumbSize >= mHeight-64) {
					pos = mHeight-64 - mThumbSize;
				}
	
				mDrawInfo.clear();
				mDrawInfo.setSrcPos(0, 64).setSize(32, 96).setScaleSize(mWidth, mThumbSize);
				g.drawFast("scrollbar", (int)mPosx, (int)mPosy+32+pos, mDrawInfo, 255);
			}
	
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(0, 0).setSize(32, 32).setScaleSize(mWidth, 32);
			g.drawFast("scrollbar", (int)mPosx, (int)mPosy, mDrawInfo, 255);
	
			mDrawInfo.clear();
			mDrawInfo.setSrcPos(0, 32).setSize(32, 32).setScaleSize(mWidth, 32);
			g.drawFast("scrollbar", (int)mPosx, (int)mPosy+mHeight-32, mDrawInfo, 255);
		}

	}

	public boolean isTouchScrollUpButton() {
		return TFInput.getInstance().isTouch(1, (int)mPosx, (int)mPosy, (int)mPosx+32, (int)mPosy+32);
	}

	public boolean isTouchScrollDownButton() {
		return TFInput.getInstance().isTouch(1, (int)mPosx, (int)mPosy+mHeight-32, (int)mPosx+32, (int)mPosy+mHeight);
	}

	public void setScrollMax(int max) {
		mMax = max;

		// E.g. 5 visible of 20 with height 264 gives 5/20*200 = 50. A zero max divides to
		// infinity, which casts to Integer.MAX_VALUE and ends as mHeight.
		mThumbSize = (int)((float)mVisibleSize/(float)mMax * (mHeight-64));

		if (mHeight < mThumbSize) {
			//全部表示されるのでスクロールできない
			mThumbSize = mHeight;
		}
	}

	public int getScrollMax() {
		return mMax;
	}

	public void downScroll() {
		mScrollValue += 1;
		// Undoes the step, so the value stops at mMax-1; with mMax zero it stays at 0.
		if (mScrollValue >= mMax) {
			mScrollValue -= 1;
		}
	}

	public void upScroll() {
		mScrollValue -= 1;
		if (mScrollValue < 0) {
			mScrollValue = 0;
		}
	}

	public int getScrollValue() {
		return mScrollValue;
	}

	public void setScrollValue(int value) {
		// No clamping is done here, unlike the button steps.
		mScrollValue = value;
	}
	//-------------------------------
	protected int mScrollValue;
	protected int mMax;
	protected float mThumbSize = 0.0f;
	protected int mVisibleSize = 0;
	protected int mScrollPixel = 0;
}
