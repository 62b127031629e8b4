/*
 * SelectBox for crew members with 45x45 cells, drawing each entry's face from the list through
 * FaceDrawer at SHOW_RATE.
 */
package com.dallelia.app.objects.userinterface.component;

import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;

import java.util.ArrayList;

/**
 * 乗員セレクトボックス。
 */
public class StaffSelectBox extends SelectBox {

	/**
	 * リスト。
	 */
	protected ArrayList<StaffData> mList = null;

	/**
	 * コンストラクタ。
	 * @param w_count
	 * @param space
	 * @param list
	 * @param callback
	 */
	public StaffSelectBox(int w_count, int space, ArrayList<StaffData> list, TFUIObjectCallback callback) {
		super(45, 45, w_count, space, list.size(), callback);

		mList = list;
	}

	/**
	 * アイコンを表示。
	 */
	@Override
	public void drawIcon(int x, int y, int index, int alpha) {
		// index is the absolute item index from SelectBox, bounded by the list size captured at
		// construction, so the list must not shrink while the box is shown. FaceDrawer.initialize
		// must have run before this is drawn.
		StaffData data = mList.get(index);
		//顔グラ表示
		FaceDrawer.draw(x, y, data.mGraphic, SelectBox.SHOW_RATE, alpha);
	}

}
