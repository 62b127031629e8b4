/*
 * Lets the player choose one of the ships waiting at the given castle and, on submit, passes the
 * chosen ship to the book window callback as a one-element list. onInitialize adds a disabled
 * submit button before DockWindow builds its select box. It then replaces the select callback so a
 * non-null pick enables submit.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.GameDataBase;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.component.ShipSelectBox;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.sounds.TFSoundManager;

import java.util.ArrayList;

public class DepartureSelectShipWindow extends DockWindow{

	protected BookWindowButton mSubmitButton = null;
	protected boolean mIsSubmit = false;
	
	public DepartureSelectShipWindow(int castle_id, BookWindowCallback book_callback) {
		super(castle_id, book_callback);

		mIsSubmit = false;
		// Rebuilds the waiting-ship list for this castle after DockWindow's constructor has set
		// it.
		mShipList = PlayerParams.getInstance().generateWaitHaveShipDataList(castle_id);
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
  		mSubmitButton.disable();
  		registButton(mSubmitButton);
  		
  	// 後で親クラスもボタンを生成するね
		super.onInitialize();
		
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
			// Has to follow super.onInitialize, which creates mSelectBox and gives it DockWindow's
			// plain callback.
			mSelectBox.setCallback(mSelectBoxCallback);
		
		String[] form_messages = TFGlobal.getInstance().getWindowDescriptions();
  	TFGlobal.getInstance().showMiniMessage(form_messages[0]);

	}
  
  @Override
  public void kill(){
  	super.kill();
  	// True only after submit; a cancel close skips the callback, and a null callback is skipped as
  	// well.
  	if(mIsSubmit){
  		ArrayList<GameDataBase> list = new ArrayList<GameDataBase>();
  		list.add(mSelectedShipData);
  		
  		if(mBookWindowCallback != null){
  			mBookWindowCallback.onDestroy(list);
  		}
  	}
  }
  
  public int getCastleID(){
  	return mCastleID;
  }
}
