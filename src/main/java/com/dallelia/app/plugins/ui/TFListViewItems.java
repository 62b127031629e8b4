/*
 * One list row: its cells in column order, read by index.
 */
package com.dallelia.app.plugins.ui;

import java.util.ArrayList;

public class TFListViewItems
{
	public ArrayList<TFListViewItem> mItemList = null;
	public TFListViewItems(){
		mItemList = new ArrayList<TFListViewItem>();
	}
}
