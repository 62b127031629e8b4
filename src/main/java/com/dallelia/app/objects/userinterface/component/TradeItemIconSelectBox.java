/*
 * Shows a grid of owned trade items as icons, tinted by item type. The constructor and
 * updateItemList turn each HaveItem into the TradeItemData that TradeItemManager holds for its ID,
 * so the list stays index-aligned with the source list and the select box index picks the same
 * entry in both.
 */
package com.dallelia.app.objects.userinterface.component;

import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.models.TradeItemType;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;

import java.util.ArrayList;

public class TradeItemIconSelectBox extends SelectBox{

	public static final float ITEM_SHOW_RATE = 0.45f;
	
	protected ArrayList<HaveItem> mList = null;
	protected ArrayList<TradeItemData> mItemList = null;
	
	public TradeItemIconSelectBox(int w_count,int h,int space,ArrayList<HaveItem> list,TFUIObjectCallback callback) {
		// Each cell is 43 by 43, and list.size() is read here, so the constructor needs a non-null
		// list even though updateItemList accepts null.
		super(43,43,w_count, space,list.size(),callback);

		this.mList = list;
		this.mItemList = new ArrayList<TradeItemData>();
		
		this.updateItemList(list);
		this.setHeight(h);
		
	}

	@Override
	public void onInitialize(){
		super.onInitialize();
		this.setHeight(getHeight());
	}
	
	@Override
	public void drawIcon(int x, int y, int index, int alpha) {
		// An index of -1 means no cell. Lookups that returned null are skipped below.
		if(index == -1 || this.mItemList == null || this.mItemList.size() == 0){
			return;
		}
		
		TradeItemData data = this.mItemList.get(index);
		if(data != null){
			// icon color by item type
			this.setColor(0xFFFFFF00);
			// Any type not matched below keeps the default color set just above.
			if(data.mType == TradeItemType.WEAPON){
				this.setColor(0xFFFF0000);
			}else if(data.mType == TradeItemType.MATERIAL){
				this.setColor(0xFF0000FF);
			}else if(data.mType == TradeItemType.FOOD){
				this.setColor(0xFF00FF00);
			}else if(data.mType == TradeItemType.GOODS){
				this.setColor(0xFFFF00FF);
			}
			TradeItemDrawer.drawIcon(x + 3, y + 3, data.mGraphic, 1.45f, 255);
		}
	}
	
	public void updateItemList(ArrayList<HaveItem> list){
		
		this.mItemList.clear();
		
		if(list == null){
			return;
		}
		// An empty list leaves the item list empty and mList as it was.
		this.mDataCount = list.size();
		
		if(list.size() == 0){
			return;
		}
		
		for(int i = 0;i < list.size();i++){
			TradeItemData data = TradeItemManager.getInstance().getByID(list.get(i).mTradeItemID);
			this.mItemList.add(data);
			
		}
		
		this.mList = list;
	}

}
