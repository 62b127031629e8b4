/*
 * Slot machine screen built on BookWindow. On initialization it creates a SlotFrame and a
 * SlotTurn, registers each with GameObjectManager as its own object and starts a game. It draws
 * the slot back image each frame, and its kill also kills those two objects so they do not outlive
 * the window. The close button swaps the casino music back to the main music.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.casino.SlotFrame;
import com.dallelia.app.objects.casino.SlotTurn;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;

//////////////////////////////////! brief :SlotWindow[スロット台画面]
public class SlotWindow extends BookWindow {
	
	public static final int	SLOT_BACK_HEIGHT = 256;
	public static final int	SLOT_BACK_WIDTH = 480;

	protected BookWindowButton		mCancelButton = null;
	protected SlotFrame				mSlotFrame = null;
	protected SlotTurn				mTurn = null;
	
	public SlotWindow(BookWindowCallback booklistener) {
		super(booklistener);
		
		mCancelButton = new BookWindowButton(BookWindowButton.CLOSE,new TFUIObjectCallback() {
			@Override
			public void onClick(TFUIObject object) {
				// Returns early while the button is disabled; the button is handed out through
				// getCancelButton.
				if(mCancelButton.isEnable() == false)	return;
				TFSoundManager.getInstance().stop("bgm_casino");
				TFSoundManager.getInstance().play("bgm_main",true);
				close();
			}
		});
		registButton(mCancelButton);
	}
	
	@Override
	public void onInitialize(){
		super.onInitialize();
		
		//フレームの生成
		mSlotFrame = new SlotFrame();
		// Uses the same offset as slot_back in onDraw, including the 30-pixel raise, so the frame
		// lines up with the back image.
		mSlotFrame.setPos(mPosx + Utility.calcCenter(mWidth,SLOT_BACK_WIDTH),mPosy + Utility.calcCenter(mHeight,SLOT_BACK_HEIGHT) - 30f);
		GameObjectManager.getInstance().regist(mSlotFrame);
		
		//スロット管理ロジックの生成
		mTurn = new SlotTurn(this);
		GameObjectManager.getInstance().regist(mTurn);
		// SlotTurn receives this window and is registered before initializeGame is called.
		mTurn.initializeGame();
		
		return ;
	}

	@Override
	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();
		mDrawInfo.clear();
		super.onDraw();
		
		mDrawInfo.clear();
		mDrawInfo.setSize(SLOT_BACK_WIDTH,SLOT_BACK_HEIGHT);
		g.drawFast("slot_back", mPosx + Utility.calcCenter(mWidth,SLOT_BACK_WIDTH), mPosy + Utility.calcCenter(mHeight,SLOT_BACK_HEIGHT) - 30f, mDrawInfo , 255);
		
		drawUIObjects();
		
		return ;
	}
	
	@Override
	public void kill() {
		super.kill();
		// Both objects were registered with GameObjectManager rather than as UI children, so they
		// are killed here; this relies on onInitialize having run.
		mSlotFrame.kill();
		mTurn.kill();
		return;
	}
	
	public BookWindowButton getCancelButton(){	return mCancelButton;	}
}
