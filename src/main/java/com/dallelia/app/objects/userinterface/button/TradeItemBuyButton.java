/*
 * A 224x32 trade-item button that calls its callback's onClick whenever TFUIObject reports a touch
 * selection. It draws a fixed strip of the "trade_item_status" sheet taken from source y 288.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * 交易アイテム購入ボタン。
 */
public class TradeItemBuyButton extends TFUIObject {

	public TradeItemBuyButton(TFUIObjectCallback callback) {
		super();

		mDrawInfo = new TFDrawInfo();
		setSize(224, 32);
		mUIObjectCallback = callback;
	}

	@Override
	public void onExecute() {
		// A null callback leaves the button inert but still drawn.
		if (isTouchSelected() && mUIObjectCallback != null) {
			mUIObjectCallback.onClick(this);
		}
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		int alpha = 255;
		g.drawFast("trade_item_status", (int)mPosx, (int)mPosy,
				0, 288, mWidth, mHeight, mWidth, mHeight, alpha, 0xffffffff, 1);
	}

}
