/*
 * Slides a 128x64 "winlose" banner in from the right screen edge to the centre, holds it for 30
 * counter ticks, then slides it out to the left. Once it has fully left, it notifies the optional
 * callback and kills itself. Lose extends this class and shares the motion.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.Utility;

public class Win extends GameEffect {
	public static final int SPEED = 30;
	
	protected float mAlpha = 0;
	protected int mPhase = 0;
	protected float mAlphaSpeed = 0;
	
	public Win() {
		super(null);
		mCallback = null;
		initialize();
	}
	
	public Win(TFUIObjectCallback callback) {
		super(null);
		mCallback = callback;
		initialize();
	}

	protected void initialize() {
		mDrawInfo = new TFDrawInfo();

		// 位置の設定
		float screen_width = TFGraphics.getInstance().getScreenWidth();
		mWidth = 128;
		mHeight = 64;
		mPosx = screen_width;
		mPosy = Utility.calcCenter(TFGraphics.getInstance().getScreenHeight(), mHeight);
		mCounter = new TFCounter(30);
		
		mPhase = 0;
		mAlpha = 255;
		float end_pos = Utility.calcCenter(screen_width, mWidth);
		// mAlphaSpeed is the distance from the start to the centred end position divided by SPEED.
		mAlphaSpeed = (screen_width - end_pos)/SPEED;
	}
	
	@Override
	public void onExecute() {
		if(mPhase == 1) {
			mCounter.count();
			if( mCounter.isLimit() ) {
				mPhase++;
			}
		}
		else {
			// In phases 0 and 2 the banner moves SPEED (30) pixels left each frame; phase 1 only
			// counts.
			mPosx-= SPEED;
			mAlpha+= mAlphaSpeed;
			// On passing the centre in phase 0, the banner snaps to the centre, alpha resets to
			// 255 and mAlphaSpeed is negated before the hold.
			if( mPhase == 0 && Utility.calcCenter(TFGraphics.getInstance().getScreenWidth(), mWidth) > mPosx ) {
				mPosx = Utility.calcCenter(TFGraphics.getInstance().getScreenWidth(), mWidth);
				mPhase++;
				mAlpha = 255;
				mAlphaSpeed *= -1.0f;
			}
			
			// The effect ends only once its right edge (mPosx + mWidth) is left of x = 0, so the
			// banner is fully off screen before the callback fires.
			if( mPosx+mWidth < 0 ) {
				if( mCallback != null ) {
					mCallback.beforeKill();
				}
				kill();
			}
		}
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();

		// 画像の設定
		updateDrawSize();
		
		// 描画
		g.drawFast("winlose", (int)mPosx, (int)mPosy, mDrawInfo, (int)mAlpha);
	}
}
