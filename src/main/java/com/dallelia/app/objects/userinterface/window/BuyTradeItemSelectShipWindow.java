/*
 * Lets the player pick one of the ships waiting at a castle, from the list DockWindow builds, and
 * on submit hands the chosen ship back through the book window callback. onInitialize registers a
 * disabled submit button and lets DockWindow build the ship select box and close button. It then
 * swaps in a select callback that also enables submit. kill reports the ship only if submit closed
 * the window.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.GameDataBase;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.component.ShipSelectBox;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.sounds.TFSoundManager;

import java.util.ArrayList;

public class BuyTradeItemSelectShipWindow extends DockWindow{

	protected BookWindowButton mSubmitButton = null;
	/**
	 * Set only by the submit handler, so closing through the cancel button leaves it false and
	 * kill reports nothing.
	 */
	protected boolean mIsSubmit = false;
	
	public BuyTradeItemSelectShipWindow(int castle_id, BookWindowCallback book_callback) {
		super(castle_id, book_callback);
		
		mIsSubmit = false;
	}
	
  @Override
	public void onInitialize() {
  	// 送るボタンを生成。
  		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
  			@Override
  			public void onClick(TFUIObject obj) {
  				if(mSubmitButton.isEnable() && mSelectedShipData != null){
  					mIsSubmit = true;
  					TFSoundManager.getInstance().playSE("se_submit");
  					close();
  				}
  			}
  		});
  		// Starts disabled; the select box callback enables it once a non-null ship is picked.
  		mSubmitButton.disable();
  		registButton(mSubmitButton);
		
		super.onInitialize();
		
		// Must run after super.onInitialize, which creates mSelectBox; this replaces the callback
		// DockWindow gave it.
		mSelectBoxCallback = new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject obj) {
				ShipSelectBox selectbox = (ShipSelectBox)obj;
				int index = selectbox.getSelectIndex();
				
				mSelectedShipData = mShipList.get(index);
				if(mSelectedShipData != null) {
					// 選択するボタンを有効化
					mSubmitButton.enable();
				}
				
				TFSoundManager.getInstance().playSE("se_select");
			}};
			mSelectBox.setCallback(mSelectBoxCallback);
		
		String[] form_messages = TFGlobal.getInstance().getWindowDescriptions();
  	TFGlobal.getInstance().showMiniMessage(form_messages[0]);
	}

  @Override
  public void kill(){
  	super.kill();
  	if(mIsSubmit == true){
  		ArrayList<GameDataBase> list = new ArrayList<GameDataBase>();
  		list.add(mSelectedShipData);
  		
  		mBookWindowCallback.onDestroy(list);
  	}
  }
  
  public int getCastleID(){
  	return mCastleID;
  }
}
