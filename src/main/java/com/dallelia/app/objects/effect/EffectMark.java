/*
 * Makes a short-lived particle that picks a random sprite cell and launch speed, flies in an arc
 * and kills itself once it leaves the display. onDraw draws from the image that loadMarkImage
 * registers under "mark", and releaseMarkImage frees that shared image for all marks.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

public class EffectMark extends GameObject{
	protected int mType = 0;
	protected int mColor = 0;
	protected int mMovex = 0;
	protected int mMovey = 0;

	public EffectMark() {
		super();
		
		mDrawPriority = 20000;
		mHeight = 64;
		mWidth = 64;
		
		// The random row (mType) and column (mColor) pick the sheet cell, the horizontal speed is
		// offset by -30 so marks spread both ways, and the vertical speed is negated to start as a
		// rise.
		mType = Utility.random(4);
		mColor = Utility.random(5);
		mMovex = Utility.random(60) - 30;
		mMovey = Utility.random(10)*-1;
	}

	public static void loadMarkImage() {
		TFImageManager.getInstance().loadImage("mark", R.drawable.mark);
	}
	
	public static void releaseMarkImage() {
		TFImageManager.getInstance().releaseImage("mark");
	}
	
	@Override
	public void onExecute() {
		if(!isKill()) {
			mPosx += mMovex;
			mPosy += mMovey;
			// Adding 1 per frame works like gravity, so the rise slows, stops and turns into a
			// fall.
			mMovey++;
			if( isDisplayOut()) {
				kill();
			}
		}
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();		
		mDrawInfo.clear();
		updateDrawSize();
		// Cells are 64x64, so for example colour 2 and type 1 read from (128, 64).
		mDrawInfo.setSrcPos(mColor*mWidth, mType * mHeight);
		g.drawFast("mark", mPosx, mPosy, mDrawInfo, 255, 2);
		
	}
}
