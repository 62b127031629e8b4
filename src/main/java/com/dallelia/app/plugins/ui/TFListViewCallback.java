/*
 * Receives touched rows; onClick does nothing unless a subclass overrides it.
 */
package com.dallelia.app.plugins.ui;

public class TFListViewCallback {
	public void onClick(TFListViewItems item_list,int index){
	}
}
