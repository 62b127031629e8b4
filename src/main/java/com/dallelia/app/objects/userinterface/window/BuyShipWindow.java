/*
 * Lets the player buy a ship they do not yet own. onInitialize builds the list of unowned ships
 * and a select box over it. Choosing an entry stores it in mSelectedShipData and enables the buy
 * button only if its price fits the player's money. The buy button checks an ownership cap, then
 * charges the price, adds the ship and closes the window. onDraw shows the preview backdrop, the
 * icon, status, equipment and price for the selection.
 */
package com.dallelia.app.objects.userinterface.window;

import android.graphics.Color;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.player.ShipIcon;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.component.ShipSelectBox;
import com.dallelia.app.objects.userinterface.component.ShipStatusDrawer;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class BuyShipWindow extends BookWindow{

	protected ShipData mSelectedShipData = null;
	protected ShipIcon mShipIcon = null;
	protected ShipSelectBox mSelectBox = null;
	protected ArrayList<ShipData> mShipList = null;
	
	protected BookWindowButton mBuyButton = null;
	
	public BuyShipWindow(BookWindowCallback callback) {
		super(callback);
		this.mSelectedShipData = null;
		
		this.mDrawInfo = new TFDrawInfo();
		
		this.mShipIcon = new ShipIcon(1);
		
	}

	@Override
	public void onInitialize(){
		super.onInitialize();	
		
		this.mShipList = PlayerParams.getInstance().generateNotHaveShipDataList();
		
		// The select box index is used against mShipList, so the box must be built over that same
		// list.
		mSelectBox = new ShipSelectBox(3, 10,mShipList, new TFUIObjectCallback() {
			public void onClick(TFUIObject button) {
				ShipSelectBox selectbox = (ShipSelectBox)button;
				
				int index = selectbox.getSelectIndex();
				mSelectedShipData = mShipList.get(index);
				
				if(mSelectedShipData != null){
					if(ShipData.calcBuyPrice(mSelectedShipData) <= PlayerParams.getInstance().getMoney()){
						mBuyButton.enable();
					}else{
						mBuyButton.disable();
					}
				}
				
				//サウンド
				TFSoundManager.getInstance().playSE("se_select");
				
			}
		});
		this.mSelectBox.setPos(275, 10);
		this.registUIObject(this.mSelectBox);
		
		// It is registered before the close button, so it takes the left slot of the button row.
		mBuyButton = new BookWindowButton(BookWindowButton.BUY,new TFUIObjectCallback() {
			public void onClick(TFUIObject button) {
				//購入メッセージを表示
				if(mBuyButton.isEnable()){
					
					int count = 1;
					// The cap on owned ships rises with the target index: 1 below 7, 10 from 7 to
					// 10, and 15 from 11 up. For example, index 8 with 10 ships owned shows
					// command message 26 and buys nothing.
					if(PlayerParams.getInstance().getTargetIndex() >= 7){
						count = 10;
					}
					
					if(PlayerParams.getInstance().getTargetIndex() >= 11){
						count = 15;
					}
					
					if(PlayerParams.getInstance().getHaveShipIDList().size() >= count){
						TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[26]);
				
					}else{
						String message = String.format(TFGlobal.getInstance().getCommandMessages()[2], mSelectedShipData.mName);
						
						PushMessageDialog dialog = new PushMessageDialog( 1 , message);
						dialog.toPositionCenter();	
						
						// The amount charged is the same calcBuyPrice value used to enable the
						// button.
						PlayerParams.getInstance().addMoney(-ShipData.calcBuyPrice(mSelectedShipData));
						PlayerParams.getInstance().haveShip(mSelectedShipData.mID);
						
						TFSoundManager.getInstance().playSE("se_submit");
						
						// Disabled so a second tap during the fade-out cannot buy again.
						mBuyButton.disable();
						close();
						
					}
				}
			}
		});
		// It starts disabled, so nothing can be bought until a selection enables it.
		this.mBuyButton.disable();
		this.registButton(mBuyButton);
		
		this.registButton(new BookWindowButton(BookWindowButton.CLOSE,new TFUIObjectCallback() {
			public void onClick(TFUIObject button) {
				TFSoundManager.getInstance().playSE("se_cancel");
				close();
			}
		}));
		
	}
	
	@Override
	public void onExecute(){
		super.onExecute();
		
		// This is recomputed every frame so the icon stays centered in the 222x140 preview area at
		// (25, 10) as the window moves.
		this.mShipIcon.setPos((int)mPosx + 25 + Utility.calcCenter(222, this.mShipIcon.getWidth()),(int)mPosy + 10 + Utility.calcCenter(140, this.mShipIcon.getHeight()));
		
		this.mShipIcon.onExecute();
	}

	@Override
	public void onDraw(){
		super.onDraw();
		
		TFGraphics g = TFGraphics.getInstance();
		
		this.mDrawInfo.clear();
		// A 222x140 region of the battle backdrop, starting at source y 70, serves as the ship
		// preview area.
		this.mDrawInfo.setSrcPos(0, 70).setSize(222,140);
		g.drawFast("battle_back", (int)this.mPosx + 25, (int)this.mPosy + 10, this.mDrawInfo, this.mSkin.mAlpha);

		//船アイコンの描画
		if(mSelectedShipData != null){
			this.mShipIcon.onDraw();
		}
		
		//ステータス
		ShipStatusDrawer.drawStatus((int)mPosx + 25,(int)mPosy + 165,mSelectedShipData,mSkin.mAlpha);
		//装備品
		ShipStatusDrawer.drawEquip((int)mPosx + 260 + 5,(int)mPosy + 220,mSelectedShipData,mSkin.mAlpha);
		//購入額
		int color = -1;
		
		// The price color switches from -1 to red when the price exceeds the player's money.
		if(ShipData.calcBuyPrice(mSelectedShipData) > PlayerParams.getInstance().getMoney()){
			color = Color.RED;
		}
		
		int price = ShipData.calcBuyPrice(mSelectedShipData);
		ShipStatusDrawer.drawPrice((int)mPosx + 260 + 5,(int)mPosy + 290,price,color,mSkin.mAlpha);
		
		
	}
}
