package com.dallelia.app.objects.userinterface.component;

import com.dallelia.lib.graphics.TFGraphics;

/**
 * 交易アイテムのアイコンを表示するクラス。
 */
public class TradeItemDrawer {

	//////////////////////////////////////////////////////////////////////
	//	定数
	//////////////////////////////////////////////////////////////////////
	public static final int WIDTH = 24;	// 幅
	public static final int HEIGHT = 24;	// 高さ

	/**
	 * アイコンの描画。
	 * 拡大率1.0fの場合はデフォルトサイズので描画。
	 * @param posx 描画座標x
	 * @param posy 描画座標y
	 * @param id	アイテムID
	 * @param rate 表示レート
	 * @param alpha 不透明度
	 */
	public static void drawIcon(float posx, float posy, int id, float rate, int alpha) {
		TFGraphics g = TFGraphics.getInstance();

		int rate_w = (int)(WIDTH * rate);
		int rate_h = (int)(HEIGHT * rate);
		// Icons sit 21 per row in 24px cells, e.g. id 45 reads (72, 48). The rate scales only the
		// drawn size, truncated, e.g. 0.5 gives 12x12.
		g.drawFast("tradeitem_icon", posx, posy,
				(id % 21) * WIDTH, (id / 21) * HEIGHT, WIDTH, HEIGHT, rate_w, rate_h, alpha, 0xFFFFFFFF, 1);
	}

}
