/*
 * A header cell: an item's name, alignment and colour plus the column width.
 */
package com.dallelia.app.plugins.ui;

public class TFListViewColumn extends TFListViewItem
{
	public float mWidth = 0;
	public TFListViewColumn(){
		super("",0,0);
	}
	public TFListViewColumn(String name,int align,int color){
		super(name,align,color);
	}
}
