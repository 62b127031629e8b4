/*
 * Behaves like the buy button and differs only in art: it draws the strip just above, at source y
 * 288 minus its height, which is 256 with the inherited 32-pixel height.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * 交易アイテム売却ボタン。
 */
public class TradeItemSellButton extends TradeItemBuyButton {

	public TradeItemSellButton(TFUIObjectCallback callback) {
		super(callback);
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		int alpha = 255;
		g.drawFast("trade_item_status", (int)mPosx, (int)mPosy,
				0, 288 - mHeight, mWidth, mHeight, mWidth, mHeight, alpha, 0xffffffff, 1);
	}

}
