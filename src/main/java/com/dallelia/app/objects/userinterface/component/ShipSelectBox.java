/*
 * SelectBox for ships, with 43x43 cells and an item count taken from the list size at
 * construction. It adds one ShipIcon, built at SHOW_RATE after the base initialisation and
 * advanced each frame after the base update, so onInitialize must run before the first onDraw.
 */
package com.dallelia.app.objects.userinterface.component;

import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.player.ShipIcon;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;

import java.util.ArrayList;

/**
 * 船セレクトボックス。
 */
public class ShipSelectBox extends SelectBox {

	/**
	 * リスト。
	 */
	protected ArrayList<ShipData> mList = null;

	/**
	 * 船アイコン。
	 */
	protected ShipIcon mShipIcon = null;

	/**
	 * コンストラクタ。
	 * @param w_count
	 * @param space
	 * @param list
	 * @param callback
	 */
	public ShipSelectBox(int w_count, int space, ArrayList<ShipData> list, TFUIObjectCallback callback) {
		super(43, 43, w_count, space, list.size(), callback);

		mList = list;
	}

	/**
	 * 初期化。
	 */
	@Override
	public void onInitialize() {
		super.onInitialize();

		mShipIcon = new ShipIcon(SHOW_RATE);
	}

	/**
	 * 実行。
	 */
	@Override
	public void onExecute() {
		super.onExecute();

		mShipIcon.onExecute();
	}

	/**
	 * アイコンを表示。
	 */
	@Override
	public void drawIcon(int x, int y, int index, int alpha) {
		// The single ShipIcon is moved to each cell in turn and drawn there.
		mShipIcon.setPos(x, y);
		mShipIcon.onDraw();
	}

}
