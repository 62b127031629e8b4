/*
 * Shows a centred 128x64 banner from the "winlose" sheet that fades in, holds, then fades out,
 * with the row chosen by type. Phase 0 raises alpha by SPEED each frame, phase 1 waits for the
 * 30-tick counter, and phase 2 lowers alpha until it goes below zero. At that point the optional
 * callback is told and the effect kills itself.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.Utility;

public class NormalFadeEffect extends GameEffect {
	
	public static final int WIN = 0;
	public static final int LOSE = 1;
	public static final int DRAW = 2;
	public static final int OPEN = 3;
	public static final int SPEED = 15;

	
	protected float mAlpha = 0;
	protected int mPhase = 0;
	protected float mAlphaSpeed = 0;
	protected int mType = 0;
	
	public NormalFadeEffect(int type) {
		super(null);
		mDrawPriority = 1000000;
		mCallback = null;
		initialize(type);
	}
	
	public NormalFadeEffect(int type,TFUIObjectCallback callback) {
		super(null);
		mDrawPriority = 1000000;
		mCallback = callback;
		initialize(type);
	}
	
	protected void initialize(int type) {
		mType 			= type;
		mDrawInfo = new TFDrawInfo();

		// 位置の設定
		float screen_width = TFGraphics.getInstance().getScreenWidth();
		mWidth = 128;
		mHeight = 64;
		mPosx = Utility.calcCenter(screen_width, mWidth);
		mPosy = Utility.calcCenter(TFGraphics.getInstance().getScreenHeight(), mHeight);
		mCounter = new TFCounter(30);
		
		mPhase = 0;
		mAlpha = 0;
		mAlphaSpeed = SPEED;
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
			mAlpha+= mAlphaSpeed;
			// Alpha is 255 after 17 frames, which is not above 255, and 270 after 18, so it is
			// clamped to 255 and the speed flips to -15 for the later fade-out.
			if( mPhase == 0 && mAlpha > 255 ) {
				mPhase++;
				mAlpha = 255;
				mAlphaSpeed *= -1.0f;
			}
			
			// In phase 2 alpha falls 255, 240 and so on to 0 and first goes negative at -15, 18
			// frames after the hold; in phase 0 alpha is still positive here.
			if( mAlpha < 0 ) {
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
		mDrawInfo.setSrcPos(0,mHeight * mType);
		updateDrawSize();
		
		// 描画
		g.drawFast("winlose", mPosx, mPosy, mDrawInfo, (int)mAlpha);
	}
}
