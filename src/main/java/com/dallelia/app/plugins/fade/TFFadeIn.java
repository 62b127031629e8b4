/*
 * Fades the screen in from black. start sets the inherited opacity to 255 and the step to 17. Each
 * execute lowers the opacity by that step and returns true once it would go below zero. draw
 * covers the whole screen with black at the current opacity.
 */
package com.dallelia.app.plugins.fade;

import android.graphics.Color;

import com.dallelia.lib.effect.TFFade;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class TFFadeIn extends TFFade {
	
/*
 * 内部変数定義
 */
	/*
	 * 静的変数
	 */
	public static final int WIDTH = 1024;
	public static final int HEIGHT = 512;
	public static final String IMAGEKEY_FADE = "fade";
	public static final float SPEED = 0.5f;
	
/*
 * 外部関数定義
 */
	/**
	 * コンストラクタ
	 */
	public TFFadeIn() {
		mDrawInfo = new TFDrawInfo();
	}
	
	/**
	 * 開始
	 */
	public void start() {
		// 0.5 * 34 = 17 per call: fifteen calls bring 255 to exactly 0, which is not below zero,
		// so the 16th call clamps and returns true.
		mCount = SPEED * 34.0f;
		mFade = 255.0f;
	}
	
	/**
	 * 開放
	 */
	public void release() {

	}
	
	/**
	 * 進行
	 */
	public boolean execute() {
		boolean isEnd = false;
		
		mFade -= mCount;
		if (mFade < 0.0f) {
			mFade = 0.0f;
			isEnd = true;
		}
		
		return isEnd;
	}
	
	/**
	 * 描画
	 */
	public void draw() {
		float width = TFGraphics.getInstance().getScreenWidth();
		float height = TFGraphics.getInstance().getScreenHeight();

		TFGraphics.getInstance().drawRect(0, 0, width, height, (int)mFade, Color.BLACK);
	}
}
