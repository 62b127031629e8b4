package com.dallelia.app.plugins.ui;

import com.dallelia.lib.util.TFString;

/**
 * One cell: text, align (0 left, 1 centred, 2 right) and colour, where -1 is the default.
 */
public class TFListViewItem
{
	public TFString mItemName = null;
	public int mAlign = 0;
	public int mColor = -1;
	/**
	 * constructor
	 * @param column_name 表示する文字列
	 * @param column_align 文字の配置
	 * @param item_color 文字の色
	 */
	public TFListViewItem(String column_name,int column_align,int item_color){
		mItemName = new TFString(column_name);
		mAlign  = column_align;
		mColor  = item_color;
	}
}
