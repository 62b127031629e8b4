/*
 * Hosts a poker game in a book-style window. It builds a PokerTurnManager bound to itself and
 * creates a player turn and an NPC turn that share that manager. Both turns are registered with
 * GameObjectManager so they run alongside the window. The window draws a casino backdrop under its
 * buttons, and killing it kills both turns.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.casino.NPCPokerTurn;
import com.dallelia.app.objects.casino.PlayerPokerTurn;
import com.dallelia.app.objects.casino.PokerTurnManager;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;

/**
 * ポーカーメインウインドウクラス
 */
public class PokerWindow extends BookWindow{

	/** ポーカーターン管理 */
	protected PokerTurnManager mManager = null;

	/** 注文ボタン */
	protected BookWindowButton mSubmitButton = null;

	/** ≪ボタン */
	protected BookWindowButton mCancelButton = null;

	/** プレイヤー */
	protected PlayerPokerTurn mPlayerTurn = null;

	/** NPC */
	protected NPCPokerTurn mNPCTurn = null;

	/**
	 * コンストラクタ
	 * @param callback
	 */
	public PokerWindow(BookWindowCallback callback) {
		super(callback);

		// Both turns created in onInitialize are given this same manager.
		mManager = new PokerTurnManager(this, 0);

		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject uiobject) {
				if(mSubmitButton.isEnable()){
					TFSoundManager.getInstance().playSE("se_submit");
					close();
				}
			}
		});
		registButton(mSubmitButton);

		mCancelButton = new BookWindowButton(BookWindowButton.CLOSE, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject uiobject) {
				if(mCancelButton.isEnable()){
					// Cancelling leaves the casino, so the casino BGM is stopped and the main BGM
					// is restarted with looping before the cancel sound plays; submit only plays
					// its sound and closes.
					TFSoundManager.getInstance().stop("bgm_casino");
					TFSoundManager.getInstance().play("bgm_main", true);
					TFSoundManager.getInstance().playSE("se_cancel");
					close();
				}
			}
		});
		registButton(mCancelButton);
	}

	@Override
	public void onInitialize(){
		super.onInitialize();

		//プレイヤー
		mPlayerTurn = new PlayerPokerTurn(mManager);
		mPlayerTurn.initializeGame();
		// Only the player's turn is enabled here; the NPC turn is initialised but not enabled.
		mPlayerTurn.enableTurn();
		GameObjectManager.getInstance().regist(mPlayerTurn);

		//NPC
		mNPCTurn = new NPCPokerTurn(mManager);
		mNPCTurn.initializeGame();
		GameObjectManager.getInstance().regist(mNPCTurn);
	}

	/**
	 * 描画処理
	 */
	@Override
	public void onDraw(){
		TFGraphics g = TFGraphics.getInstance();
		// Draw settings are cleared before the base window draws and again after it, so whatever
		// the base leaves in mDrawInfo does not change the 400x320 backdrop centred in the window.
		mDrawInfo.clear();

		super.onDraw();

		mDrawInfo.clear();
		//カジノ画像
		int back_w = 400;
		int back_h = 320;
		mDrawInfo.setSize(back_w, back_h);
		g.drawFast("casino_back", mPosx + Utility.calcCenter(mWidth, back_w), mPosy + Utility.calcCenter(mHeight, back_h), mDrawInfo, 255);

		// Buttons are drawn last so they sit on top of the backdrop.
		drawUIObjects();
	}

	/**
	 * 終了処理
	 */
	@Override
	public void kill(){
		super.kill();
		// Relies on onInitialize having created both turns.
		mPlayerTurn.kill();
		mNPCTurn.kill();
	}
	public BookWindowButton getSubmitButton(){
		return mSubmitButton;
	}
	public BookWindowButton getCancelButton(){
		return mCancelButton;
	}
}
