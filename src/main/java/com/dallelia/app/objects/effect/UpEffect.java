/*
 * Draws a 32x32 "arrow" sprite that rises faster each frame while fading out, then kills itself.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFGraphics;

public class UpEffect extends GameEffect {
	protected float mMovey = 0;
	protected int mAlpha = 0;
	
	public UpEffect(GameObject obj) {
		super(obj);
		mMovey = 1;
		mAlpha = 255;
		mDrawPriority = 1001000;
	}

	@Override
	public void onExecute() {
		if(!isKill()) {
			// Upward speed grows by 0.4 per frame and alpha drops 20, so from 255 alpha reaches -5
			// on the 13th frame and is clamped to 0 before kill.
			mPosy -= mMovey;
			mMovey += 0.4f;
			mAlpha -= 20;
			if( mAlpha < 0 ) {
				mAlpha = 0;
				kill();
			}
		}
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		mDrawInfo.setSrcPos(0,0).setSize(32,32);
		g.drawFast("arrow", mPosx, mPosy, mDrawInfo, mAlpha);
	}
}
