/*
 * Base window for choosing a ship from those waiting at a castle: it lists them in a ShipSelectBox
 * and draws the selected ship's icon over a backdrop, with its status and equipment beside it.
 * Subclasses add a submit button around onInitialize and replace mSelectBoxCallback after it. The
 * close button here only plays a sound and closes.
 */
package com.dallelia.app.objects.userinterface.window;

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

public class DockWindow extends BookWindow {

	protected ShipData mSelectedShipData = null;
	protected ShipIcon mShipIcon = null;
	protected ShipSelectBox mSelectBox = null;
	/**
	 * Filled in the constructor with the ships waiting at mCastleID; select box indices map
	 * straight into it.
	 */
	protected ArrayList<ShipData> mShipList = null;
	
	protected TFUIObjectCallback mSelectBoxCallback = null;
	protected int mCastleID = 0;
	
	public DockWindow(int castle_id, BookWindowCallback book_callback) {
		super(book_callback);

		mSelectedShipData = null;
		mDrawInfo = new TFDrawInfo();
		mShipIcon = new ShipIcon(1.0f);
		mCastleID = castle_id;
		
		mShipList = PlayerParams.getInstance().generateWaitHaveShipDataList(mCastleID);
	}

  @Override
	public void onInitialize(){
  	super.onInitialize();

  	// Default callback only records the pick; subclasses overwrite it and reset it on mSelectBox
  	// after this method returns.
  	mSelectBoxCallback = new TFUIObjectCallback(){
  		@Override
  		public void onClick(TFUIObject obj) {
  			ShipSelectBox selectbox = (ShipSelectBox)obj;
  			int index = selectbox.getSelectIndex();
  			
  			mSelectedShipData = mShipList.get(index);
  			TFSoundManager.getInstance().playSE("se_select");
  		}};

  	mSelectBox = new ShipSelectBox(3, 10, mShipList, mSelectBoxCallback);
  	mSelectBox.setPos(275, 10);
  	registUIObject(mSelectBox);
  	
  	// 以下キャンセルボタン
		registButton(new BookWindowButton(BookWindowButton.CLOSE, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject obj) {
				TFSoundManager.getInstance().playSE("se_cancel");
				close();
			}
		}));
  }
  
  @Override
  public void onExecute(){
  	super.onExecute();

  	// Centres the icon inside the 222 by 140 backdrop that onDraw places at offset 25, 10; both
  	// must change together.
  	mShipIcon.setPos((int)mPosx + 25 + Utility.calcCenter(222, mShipIcon.getWidth()), 
  			(int)mPosy + 10 +Utility.calcCenter(140, mShipIcon.getHeight()));
  	mShipIcon.onExecute();
  }
  
  @Override
  public void onDraw(){
  	super.onDraw();
  	
  	TFGraphics g = TFGraphics.getInstance();
  	
  	mDrawInfo.clear();
  	mDrawInfo.setSrcPos(0, 70).setSize(222, 140);
  	g.drawFast("battle_back", (int)mPosx + 25, (int)mPosy + 10, mDrawInfo, mSkin.mAlpha);
  	
  	// 船
  	if(mSelectedShipData != null){
	  	// Icon drawn only once a ship is picked; the status and equipment calls below receive
	  	// mSelectedShipData even while it is null.
	  	mShipIcon.onDraw();
  	}
  	
  	ShipStatusDrawer.drawStatus((int)mPosx + 25, (int)mPosy + 165, mSelectedShipData, mSkin.mAlpha);
  	ShipStatusDrawer.drawEquip((int)mPosx + 260 + 5, (int)mPosy + 220, mSelectedShipData, mSkin.mAlpha);
  }
}
