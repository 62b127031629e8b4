/*
 * Shows a one-line message with a character face in a 672x64 window drawn at priority 20000. Each
 * dialog registers itself with ReserveMessageManager when it is built. It removes itself once its
 * counter reaches its limit of 100 or on a touch, and its kill calls nextRegist on that manager.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.userinterface.ReserveMessageManager;
import com.dallelia.app.objects.userinterface.component.FaceDrawer;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

/**
 * 画面上部に表示する台詞ウインドウクラス
 */
public class PushMessageDialog extends TFWindow{

	/** フェース */
	protected int mFaceID = 0;

	/** メッセージ */
	protected TFString mMessage = null;

	/** 透過値 */
	protected int mAlpha;

	/** カウンター */
	protected TFCounter mCounter;

	/**
	 * コンストラクタ
	 * @param id
	 * @param message
	 */
	public PushMessageDialog(int id, String message){
		super(null);
		mDrawPriority = 20000;
		initialize(id, message);
	}

	/**
	 * コンストラクタ
	 * @param id
	 * @param message
	 * @param callback
	 */
	public PushMessageDialog(int id, String message, TFUIObjectCallback callback){
		super(callback);
		mDrawPriority = 20000;
		initialize(id, message);
	}

	/**
	 * 初期化処理
	 * @param id
	 * @param message
	 */
	protected void initialize(int id, String message){
		mDrawInfo = new TFDrawInfo();
		mFaceID = id;
		mAlpha = 255;
		mCounter = new TFCounter(100);
		mMessage = new TFString(message);
		setSize(672.0f, 64.0f);
		ReserveMessageManager.getInstance().regist(this);
	}

	/**
	 * 毎フレーム呼び出しの実行処理
	 */
	@Override
	public void onExecute(){

		// The counter advances once per onExecute; when it hits its limit or the screen is
		// touched, the callback, if any, gets beforeKill before kill runs.
		mCounter.count();
		//カウンター上限またはタッチで終了
		if(mCounter.isLimit() || TFInput.getInstance().isTouch(1)){
			if(mUIObjectCallback != null){
				mUIObjectCallback.beforeKill();
			}
			//フェードアウトなし
			kill();
		}
	}

	/**
	 * 描画処理
	 */
	@Override
	public void onDraw(){
		int h = 45;
		TFGraphics g = TFGraphics.getInstance();
		// The background is drawn at alpha 190, so it stays partly see-through; the face, 45 high
		// at 0.45 scale, and the 16-pixel text are each centred vertically in the window height.
		updateDrawSize();
		g.drawFast("menuback", (int)mPosx, (int)mPosy, mDrawInfo, 190);
		FaceDrawer.draw((int)mPosx + 30, (int)mPosy + Utility.calcCenter(mHeight, h), mFaceID, 0.45f, mAlpha);
		TFImageString.getInstance().drawString(mMessage.getBytes(), (int)mPosx + 100, (int)mPosy + Utility.calcCenter(mHeight, 16.0f), 16, 255, 0xFFFFFFFF);
	}

	/**
	 * 終了処理
	 */
	@Override
	public void kill(){
		super.kill();
		ReserveMessageManager.getInstance().nextRegist();
	}
}
