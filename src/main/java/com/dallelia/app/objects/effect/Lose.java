/*
 * Keeps Win's slide-in, hold and slide-out motion but draws the row starting one mHeight (64
 * pixels) down the "winlose" sheet.
 */
package com.dallelia.app.objects.effect;

import com.dallelia.lib.graphics.TFGraphics;

/**
 * 負けを表示するクラス
 */
public class Lose extends Win {
	
	public Lose() {
		super();
	}
	
	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();

		// 画像の設定
		mDrawInfo.setSrcPos(0,mHeight);
		updateDrawSize();
		
		// 描画
		g.drawFast("winlose", (int)mPosx, (int)mPosy, mDrawInfo, (int)mAlpha);
	}
}
