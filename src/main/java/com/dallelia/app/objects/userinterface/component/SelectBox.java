/*
 * Grid picker that lays items out mWidthCount per row, shows SHOW_LINE rows at a time and pages
 * through the rest with a ScrollBar on its right. onInitialize must run before onExecute or
 * onDraw, because it creates the scroll bar and cursor sprite they both use. Each frame, onExecute
 * maps a touch to an absolute item index and notifies the callback. onDraw then paints a dark
 * background, each visible item through drawIcon, a cursor on the selected item and the scroll
 * bar. drawIcon draws nothing here, so subclasses supply the item art.
 */
package com.dallelia.app.objects.userinterface.component;

import com.dallelia.app.objects.userinterface.ScrollBar;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFAnimationSprite;

/**
 * セレクトボックス。
 */
public class SelectBox extends TFUIObject {

	/**
	 * 横　要素数。
	 */
	protected int mWidthCount = 0;

	/**
	 * 余白。
	 */
	protected int mSpace = 0;

	/**
	 * スクロールバー
	 */
	protected ScrollBar mScrollBar = null;

	/**
	 * カーソル
	 */
	protected TFAnimationSprite mCursorSprite = null;

	/**
	 * 選択インデックス。
	 */
	protected int mSelectIndex;

	/**
	 * 全体のデータの数。
	 */
	protected int mDataCount = 0;

	/**
	 * アイコンの幅。
	 */
	protected int mIconWidth = 0;

	/**
	 * アイコンの高さ。
	 */
	protected int mIconHeight = 0;

	/**
	 * カーソルの色。
	 */
	protected int mColor = 0xffffff00;

	//////////////////////////////////////////////////////////////////////
	//	定数
	//////////////////////////////////////////////////////////////////////
	public static final int SHOW_LINE = 3;		//! 表示する行数
	public static final float SHOW_RATE = 0.45f;	//! 表示レート

	/**
	 * コンストラクタ。
	 */
	public SelectBox(int icon_w, int icon_h, int w_count, int space, int data_count, TFUIObjectCallback callback) {
		super();

		mUIObjectCallback = callback;

		// w_count must be positive, because onExecute and onDraw take i % mWidthCount and i /
		// mWidthCount.
		mWidthCount = w_count;
		mSpace = space;
		mDataCount = data_count;
		mIconWidth = icon_w;
		mIconHeight = icon_h;
	}

	/**
	 * 初期化処理。
	 */
	@Override
	public void onInitialize() {
		super.onInitialize();

		// Example with icon 43, space 4, w_count 5 and 23 items: w = 47 * 5 + 4 = 239, h_count =
		// ceil(23 / 5) = 5, h = 47 * 3 + 4 = 145, and the scroll bar below gets ceil(5 / 3) = 2
		// pages.
		int w = (mSpace + mIconWidth) * mWidthCount + mSpace;
		int h_count = (int) Math.ceil( (double) mDataCount / (double)mWidthCount);
		int h = (mSpace + mIconHeight) * SHOW_LINE + mSpace;

		// Each scroll step moves a whole page of SHOW_LINE rows, so the bar counts pages.
		int page_count = (int) Math.ceil( (double) h_count / (double) SHOW_LINE);
		mScrollBar = new ScrollBar(32, h, page_count, 1);
		mScrollBar.setPos(mPosx + w + mSpace, mPosy);

		// -1 means nothing is selected; resetFocus restores this value.
		mSelectIndex = -1;

		//スプライト
		mCursorSprite = new TFAnimationSprite(0, 0, 0, 100, 100, 8, 3, "cursor");
		mCursorSprite.rate(SHOW_RATE);
	}

	/**
	 * 更新処理。
	 */
	@Override
	public void onExecute() {
		int w = (mSpace + mIconWidth) * mWidthCount + mSpace;
		// The bar is placed again every frame, so it follows the box if the box's position changes
		// after initialisation.
		mScrollBar.setPos(mPosx + w, mPosy);
		mScrollBar.onExecute();

		int size = mDataCount;
		if (size > mWidthCount * SHOW_LINE) {
			size = mWidthCount * SHOW_LINE;
		}

		// Page p starts at item p * mWidthCount * SHOW_LINE. In the example above, page 1 starts
		// at 15 and the loop stops at i = 8, because 8 + 15 reaches the 23 items.
		int begin_index = mScrollBar.getScrollValue() * mWidthCount * SHOW_LINE;

		//タッチ処理
		for (int i = 0; i < size; i++) {
			if (i + begin_index >= mDataCount) {
				break;
			}

			int x = (int) mPosx + mSpace + (i % mWidthCount) * (mSpace + mIconWidth);
			int y = (int) mPosy + mSpace + (i / mWidthCount) * (mSpace + mIconHeight);
			if (TFInput.getInstance().isTouch(1,
					x, y, x + mIconWidth, y + mIconHeight)) {
				// The stored index is absolute, page offset included, so callers can index their
				// full list with getSelectIndex.
				mSelectIndex = i + begin_index;
				//コールバック
				if (mUIObjectCallback != null) {
					mUIObjectCallback.onClick(this);
				}
				// Only the first touched cell in a frame is taken.
				break;
			}
		}

		mCursorSprite.execute();
	}

	/**
	 * 描画処理。
	 */
	@Override
	public void onDraw() {
		int size = mDataCount;
		if (size > mWidthCount * SHOW_LINE) {
			size = mWidthCount * SHOW_LINE;
		}

		int h_count = (int) Math.ceil( (double) size / (double)mWidthCount);
		int w = (mSpace + mIconWidth) * mWidthCount + mSpace;
		float h = (mSpace + mIconHeight) * h_count + mSpace;
		// The background height is the largest of the visible rows' grid height, the object's own
		// height and the scroll bar's height.
		if (mHeight > h) {
			h = mHeight;
		}

		TFGraphics g = TFGraphics.getInstance();
		if (h < mScrollBar.getHeight()) {
			h = mScrollBar.getHeight();
		}
		g.drawRect((int) mPosx, (int) mPosy, w, h, 190, 0xFF000000);

		int begin_index = mScrollBar.getScrollValue() * mWidthCount * SHOW_LINE;

		//各アイコンの表示
		for (int i = 0; i < size; i++) {
			if (i + begin_index >= mDataCount) {
				break;
			}

			int alpha = 160;
			int x = (int) mPosx + mSpace + (i % mWidthCount) * (mSpace + mIconWidth);
			int y = (int) mPosy + mSpace + (i / mWidthCount) * (mSpace + mIconHeight);

			if (mSelectIndex == i + begin_index) {
				alpha = 255;
			}

			drawIcon(x, y, i + begin_index, alpha);

			//選択オブジェクトだったらカーソルを表示
			if (mSelectIndex == i + begin_index) {
				mCursorSprite.draw(x, y, 255, mColor);
			}
		}

		mScrollBar.onDraw();
	}

	/**
	 * カーソルの色を設定。
	 * @param color 色
	 */
	public void setColor(int color) {
		mColor = color;
	}

	/**
	 * 選択インデックスを取得。
	 * @return インデックス
	 */
	public int getSelectIndex() {
		return mSelectIndex;
	}

	/**
	 * アイコンを表示。
	 * @param x x座標
	 * @param y y座標
	 * @param index インデックス
	 * @param alpha 不透明度
	 */
	public void drawIcon(int x, int y, int index, int alpha) {
	}

	@Override
	public GameObject setHeight(float h) {
		super.setHeight(h);
		// Before onInitialize there is no scroll bar yet, so only the box's own height changes.
		if (mScrollBar != null) {
			mScrollBar.setHeight(h);
		}
		return this;
	}

	/**
	 * フォーカスを無しにする。
	 */
	public void resetFocus() {
		mSelectIndex = -1;
	}
}
