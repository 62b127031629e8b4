/*
 * Picks a casino game from two buttons that behave like radio buttons. On submit it opens a
 * centred PokerWindow or SlotWindow and registers it with GameObjectManager. Building the window
 * switches the music from the main loop to the casino loop, and only the close button switches it
 * back.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.button.CasinoGameButton;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFLinkedList;
import com.dallelia.lib.util.TFListElement;
import com.dallelia.lib.util.Utility;

public class CasinoGameSelectWindow extends BookWindow{

	protected BookWindowButton mSubmitButton = null;
	protected TFLinkedList<CasinoGameButton> mList = null;
	
	public CasinoGameSelectWindow(BookWindowCallback book_callback) {
		super(book_callback);
		
		// 送るボタンを生成。
		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject obj) {
				if(mSubmitButton.isEnable()){
					// Defaults to 0, so if no button is selected the poker game opens.
					int index = 0;
					for(int i = 0; i < mList.size(); i++) {
						if(mList.get(i).isSelected()) {
							index = i;
							break;
						}
					}
					
					// Index follows the button creation order below: 0 opens poker, 1 opens slots.
					switch(index) {
					case 0:
					{
						PokerWindow poker = new PokerWindow(null);
						poker.toPositionCenter();
						GameObjectManager.getInstance().regist(poker);
					}
						break;
						
					case 1: 
					{
						SlotWindow slot = new SlotWindow(null);
						slot.toPositionCenter();
						GameObjectManager.getInstance().regist(slot);
					}
						break;
					}
					TFSoundManager.getInstance().playSE("se_submit");
					close();
				}
			}
		});
		registButton(mSubmitButton);
		
		// 以下キャンセルボタン
		registButton(new BookWindowButton(BookWindowButton.CLOSE, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject obj) {
				TFSoundManager.getInstance().stop("bgm_casino");
				TFSoundManager.getInstance().play("bgm_main", true);
				
				TFSoundManager.getInstance().playSE("se_cancel");
				
				close();
			}
		}));
		
		// ゲーム選択ボタン生成
		mList = new TFLinkedList<CasinoGameButton>();
		// Two buttons, one per case in the submit switch; adding a game means adding both a button
		// and a case.
		for(int i = 0; i < 2; i++){
			CasinoGameButton plate_button = new CasinoGameButton(i, new TFUIObjectCallback(){
				@Override
				public void onClick(TFUIObject obj) {
					CasinoGameButton target = (CasinoGameButton)obj;
					// Walks from head to tail clearing every button, then selects only the clicked
					// one, so exactly one stays selected.
					TFListElement<CasinoGameButton> element = mList.getHead();
					
					if(element != null){
						while(true){
							element.mElement.unSelected();
							if(mList.getTail() == element){
								break;
							}
							element = element.mNext;
						}
					}
					
					target.selected();
					
					TFSoundManager.getInstance().playSE("se_select");
				}
			});
			// Stacked vertically 100 apart: y is 70 for the first button and 170 for the second,
			// each centred horizontally.
			plate_button.setPos(Utility.calcCenter(mWidth, plate_button.getWidth()), i * 100 + 70);
			
			// Pre-selects the first game so submit has a choice before any click.
			if(i == 0) plate_button.selected();
			
			mList.add(plate_button);
			registUIObject(plate_button);
		}
		
		// 賭場BGMを流す
		TFSoundManager.getInstance().stop("bgm_main");
		TFSoundManager.getInstance().play("bgm_casino", true);
	}
}
