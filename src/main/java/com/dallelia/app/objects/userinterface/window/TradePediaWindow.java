/*
 * Trade encyclopedia window. It loads rows from tradepedia.csv, lists column 0 of each row as a
 * title in a single-column list view, and on a click shows column 1 of the same row in a message
 * box. Rows are added in file order, so a list index equals an index into mDataList. A close
 * button closes the window.
 */
package com.dallelia.app.objects.userinterface.window;

import android.graphics.Color;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.plugins.ui.TFListView;
import com.dallelia.app.plugins.ui.TFListViewCallback;
import com.dallelia.app.plugins.ui.TFListViewItem;
import com.dallelia.app.plugins.ui.TFListViewItems;
import com.dallelia.app.plugins.ui.TFMessageBox;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.file.TFCSVData;
import com.dallelia.lib.file.TFCSVLoader;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCore;

import java.util.ArrayList;

//////////////////////////////////! brief :TradePediaWindow[取引事典]
public class TradePediaWindow extends BookWindow {
	protected TFListView						mToCListView = null;
	protected TFMessageBox						mMessageBox = null;
	
	/**
	 * Each row's mDataList needs at least two fields: the title at 0 and the body at 1.
	 */
	protected ArrayList<TFCSVData>				mDataList = null;
	
	public TradePediaWindow(BookWindowCallback callback) {
		super(callback);
		
		BookWindowButton button = new BookWindowButton(BookWindowButton.CLOSE,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				
				TFSoundManager.getInstance().playSE("se_cancel");
				
				close();
				
				return ;
			}
		});
		registButton(button);
		
		String[] messages = TFGlobal.getInstance().getTradePediaBaseMessage();
		
		mDataList = TFCSVLoader.load(TFCore.getInstance().getContext(),"tradepedia.csv");
		
		mToCListView = new TFListView(this,25,10,10,12,new TFListViewCallback() {
			@Override
			public void onClick(TFListViewItems items,int index) {
				//インデックスと同じものを表示する
				mMessageBox.clear();
				mMessageBox.addText(mDataList.get(index).mDataList.get(1));
			}
		});
		mToCListView.getSkin().mBaseFrameColor = Color.BLACK;
		mToCListView.getSkin().mLabelColor = Color.BLACK;
		// The header text is the first entry of the base messages.
		mToCListView.addColumn(messages[0], 210f, 1,Color.BLACK);
		
		// One list entry is added per loaded row, in the same order as mDataList.
		for(int i=0;i<mDataList.size();i++){
			TFListViewItems item = new TFListViewItems();
			item.mItemList.add(new TFListViewItem(mDataList.get(i).mDataList.get(0),0,Color.BLACK));
			mToCListView.addData(item);
		}
		
		registUIObject(mToCListView);
		
		mMessageBox = new TFMessageBox(280f,15f,200f,340f);
		mMessageBox.getSkin().mLabelColor = Color.BLACK;
		mMessageBox.getSkin().mBaseFrameColor = Color.BLACK;
		registUIObject(mMessageBox);
		
		return ;
	}
}
