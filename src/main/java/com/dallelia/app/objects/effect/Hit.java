/*
 * Plays the "hit_effect" animation once and removes itself when the sprite reports its end, first
 * notifying the optional callback. It has no target object, so the GameEffect target stays null.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.util.TFAnimationSprite;

public class Hit extends GameEffect {
	protected TFAnimationSprite mSprite = null;
	protected int mAlpha = 0;
	public static final int WIDTH = 128;
	public static final int HEIGHT = 128;
	
	public Hit(TFUIObjectCallback callback) {
		super(null);
		mCallback = callback;
		
		// 基本設定
		mDrawPriority = 20010;
		mWidth  = WIDTH;
		mHeight = HEIGHT;
		
		// スプライト作成
		mSprite = new TFAnimationSprite(0,0,0,mWidth,mHeight,2,7,"hit_effect");
		mAlpha = 255;
	}

	@Override
	public void onExecute() {
		if(!isKill()) {
			// スプライト更新
			mSprite.execute();
			
			// アニメーションに合わせて消す
			if( mSprite.isEnd() ) {
				// beforeKill is called before kill(), so the callback runs before this effect is
				// marked dead; with a null callback the effect is only killed.
				if( mCallback != null ) {
					mCallback.beforeKill();
				}
				kill();
			}
		}
	}

	@Override
	public void onDraw() {
		if(!isKill()) {
			// スプライト描画
			mSprite.draw((int)mPosx, (int)mPosy, mAlpha, -1);
		}
	}
}
