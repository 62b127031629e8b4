/*
 * Read-only cargo view with a close button, an icon select box over the player's held items, and a
 * status panel for the chosen item. Picking an icon stores the matching HaveItem, and onDraw
 * passes it to TradeItemStatusDrawer each frame.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.component.TradeItemIconSelectBox;
import com.dallelia.app.objects.userinterface.component.TradeItemStatusDrawer;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.sounds.TFSoundManager;

//////////////////////////////////! brief : TradeItemSpaceWindow[積み荷スペース表示ウィンドウ]
public class TradeItemSpaceWindow extends BookWindow {

	protected TradeItemIconSelectBox		mSelectBox = null;
	
	/**
	 * Stays null until the first pick, so the drawer receives null before then.
	 */
	protected HaveItem						mNowSelectData = null;
	
	public TradeItemSpaceWindow() {
		super(null);
		
		//特に必要ないので直接要素をセット
		registButton(new BookWindowButton(BookWindowButton.CLOSE,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {

				TFSoundManager.getInstance().playSE("se_cancel");
				
				close();
				
				return ;
			}
		}));
		
		mSelectBox = new TradeItemIconSelectBox(4,350,5,PlayerParams.getInstance().getHaveItemList(),new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				TradeItemIconSelectBox selectbox = (TradeItemIconSelectBox)object;
				int index = selectbox.getSelectIndex();
				
				
				// The index is resolved against a fresh getHaveItemList call, so it assumes the
				// list has not changed since the box was built.
				mNowSelectData = PlayerParams.getInstance().getHaveItemList().get(index);
				
				TFSoundManager.getInstance().playSE("se_select");

				return ;
			}
		});
		mSelectBox.setPos(265,10f);
		registUIObject(mSelectBox);
		
		return ;
	}

	@Override
	public void onDraw() {
		super.onDraw();
		
		// Drawn at full alpha 255, offset 25 and 15 from the window's top-left corner.
		TradeItemStatusDrawer.drawCommonData(mPosx + 25f, mPosy + 15f, mNowSelectData, 255, 0, TradeItemStatusDrawer.NONE);
		
		return ;
	}
}
