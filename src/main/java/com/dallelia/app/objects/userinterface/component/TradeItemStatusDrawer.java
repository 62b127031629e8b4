/*
 * Draws the trade item status panel used when buying or selling, through static helpers that share
 * one layout. drawBuyStatus and drawSellStatus both start with drawCommonData, which paints the
 * plates and the item's name, type icon, weight and counts. Each then adds the part only its mode
 * shows: the staff-adjusted buying price through drawBuyInfo, or the owning ship's name and the
 * given selling price. The type argument picks the mode, and NONE draws only the common part.
 */
package com.dallelia.app.objects.userinterface.component;

import android.graphics.Color;

import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

public class TradeItemStatusDrawer {

	/**
	 * These are the mode values for the type argument. BUY and SELL also choose which sixth plate
	 * drawCommonData paints.
	 */
	public final static int NONE = 0;
	public final static int BUY = 1;
	public final static int SELL = 2;
	
	
	/**
	 * 購入ステータス表記
	 * @param posx
	 * @param posy
	 * @param data
	 * @param alpha
	 */
	public static void drawBuyStatus(float posx,float posy,HaveItem data,int ship_id,int alpha,int type,int price){
		drawCommonData(posx, posy, data, alpha,price,type);
		
		if(type == TradeItemStatusDrawer.BUY && data != null){
			// For BUY the item lookup happens here, and drawBuyInfo draws nothing if it yields
			// null.
			TradeItemData item_data = TradeItemManager.getInstance().getByID(data.mTradeItemID);
			drawBuyInfo(posx, posy, ship_id, item_data, alpha);
		}
	}
	
	/**
	 * 売却ステータス表記
	 * @param posx
	 * @param posy
	 * @param data
	 * @param alpha
	 */
	public static void drawSellStatus(float posx, float posy, HaveItem data,int alpha, int type, int price){
		drawCommonData(posx, posy, data, alpha, price,type);
		
		if(type == TradeItemStatusDrawer.SELL && data != null){
			// The ship holding the sold item comes from data.mShipID.
			ShipData ship_data = ShipManager.getInstance().getByID(data.mShipID);
			TFImageString.getInstance().drawString(ship_data.mName,70 + posx,156+ posy,16,255,Color.BLACK);
			
		}
		
		if(price > 0 && type == TradeItemStatusDrawer.SELL && data != null){
			// Numbers are right-aligned near x + 222 at 9 px per counted digit, so a count of 3
			// starts at posx + 222 - 27 - 5 = posx + 190.
			int number_count = TFStringSimple.getCount(price);
			TFStringSimple.drawMini(price,222 + posx - number_count * 9 - 5, 191 + posy + 5,-1,1.0,alpha);
			
		}
		
	}
	
	/**
	 * 購入・売却ステータス共通部分
	 * @param posx
	 * @param posy
	 * @param data
	 * @param alpha
	 * @param type
	 */
	public static void drawCommonData(float posx,float posy,HaveItem data,int alpha, int price, int type){
		int plate_w = 224;
		int plate_h = 32;
		
		TFGraphics g = TFGraphics.getInstance();
		
		// Five 224x32 plates are cut from consecutive 32 px rows of the sheet and stacked 37 px
		// apart, so they cover posy to posy + 180.
		for(int i = 0;i < 5;i++){
			g.drawFast("trade_item_status", posx, posy + i * 37, 0, i * plate_h, plate_w, plate_h, plate_w, plate_h,alpha,-1,1);
		}
		
		// The sixth plate sits at 5 * 37 = 185 and uses sheet row 5 for SELL or row 6 for BUY.
		// NONE draws none.
		if(type == TradeItemStatusDrawer.SELL){
			g.drawFast("trade_item_status", posx, posy + 185, 0, 32 * 5, plate_w, plate_h, plate_w, plate_h,alpha,-1,1);
		}else if(type == TradeItemStatusDrawer.BUY){
			g.drawFast("trade_item_status", posx, posy + 185, 0, 32 * 6, plate_w, plate_h, plate_w, plate_h,alpha,-1,1);
			
		}
		
		if(data != null){
			TradeItemData item_data = TradeItemManager.getInstance().getByID(data.mTradeItemID);
			TFImageString.getInstance().drawString(item_data.mName, 70 + posx, 8+ posy,16,255,Color.BLACK);
			
			// Type icons start at sheet row 10, one 32 px row per mType value, and are centered
			// horizontally in the 160 px area that starts at x + 64.
			int srcy = 10 * 32;
			
			g.drawFast("trade_item_status",  64 + posx + Utility.calcCenter(160.0f, 128.0f), 30 + posy + 5, 0,srcy + item_data.mType * plate_h, 128.0f, plate_h, 128.0f, plate_h,alpha ,-1,1);
			
			int number_count = TFStringSimple.getCount(item_data.mWeight);
			TFStringSimple.drawMini(item_data.mWeight,224 + posx - number_count * 9 - 10, 80 + posy + 5,-1,1.0,alpha);

			
			number_count = TFStringSimple.getCount(data.mCount);
			TFStringSimple.drawMini(data.mCount,160 - 19 + posx - number_count * 9 - 5, 118 + posy + 5,-1,1.0,alpha);

			number_count = TFStringSimple.getCount(item_data.mStackCount);
			TFStringSimple.drawMini(item_data.mStackCount,222 + posx - number_count * 9 - 5, 118 + posy + 5,-1,1.0,alpha);

		}
		
	}
	
	public static void drawBuyInfo(float posx, float posy, int ship_id, TradeItemData item_data,int alpha){
		if(item_data != null){
			ShipData ship_data = ShipManager.getInstance().getByID(ship_id);
			if(ship_data != null){
				StaffData staff_data = StaffManager.getInstance().getByID(ship_data.mStaffID);
				if(staff_data != null){
					// The shown price is the base price adjusted by the staff's ability and state,
					// truncated to int. If the ship or its staff is not found, nothing is drawn.
					int price = (int)StaffData.calcAbilityAfterPrice(item_data.mBasePrice,staff_data.mAbility,staff_data.mState);
					
					int number_count = TFStringSimple.getCount(price);
					TFStringSimple.drawMini(price,222 + posx - number_count * 9 - 5, 191 + posy + 5,-1,1.0,alpha);
					
				}
			}
			
		}
	}
}
