package com.dallelia.app.objects.userinterface.component;

import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * 顔グラフィックを表示する汎用クラス。
 */
public class FaceDrawer {

	/**
	 * 表示情報。
	 */
	protected static TFDrawInfo mDrawInfo = null;
	
	//////////////////////////////////////////////////////////////////////
	//	定数
	//////////////////////////////////////////////////////////////////////
	public static final int WIDTH = 100;	//! 幅
	public static final int HEIGHT = 100;	//! 高さ

	/**
	 * インスタンスの初期化。
	 * インスタンスを使用する前に必ず1回だけ呼んでください。
	 */
	public static void initialize() {
		mDrawInfo = new TFDrawInfo();
	}

	/**
	 * インスタンスの解放。
	 * インスタンスを使い終わったら必ず1回だけ呼んでください。
	 */
	public static void release() {
		mDrawInfo = null;
	}

	/**
	 * 描画。
	 * @param posx	描画座標x
	 * @param posy	描画座標y
	 * @param id	顔ID
	 * @param rate	表示レート
	 * @param alpha	不透明度
	 */
	public static void draw(float posx, float posy, int id, float rate, int alpha) {
		TFGraphics g = TFGraphics.getInstance();

		// initialize() must have run first, or mDrawInfo is null and this throws.
		mDrawInfo.setSize(WIDTH, HEIGHT);
		// Faces sit ten per row in 100px cells, e.g. id 23 reads source (300, 200).
		mDrawInfo.setSrcPos((id % 10) * WIDTH, (id / 10) * HEIGHT);
		// Scaled size is truncated, e.g. rate 0.45 gives 45x45.
		mDrawInfo.setScaleSize((int)(WIDTH * rate), (int)(HEIGHT * rate));
		g.drawFast("face", posx, posy, mDrawInfo, alpha);
	}
}
