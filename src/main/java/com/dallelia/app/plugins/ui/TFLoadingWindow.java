/*
 * Shows a message in a translucent window centered on the screen at draw priority 20001, and runs
 * the loading callback every frame until the callback asks to stop.
 */
package com.dallelia.app.plugins.ui;

import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

/**
 * @brief ローディング中に表示するWindow。
 * @note コールバックのisKillがtrueを返した時点でWindowを開放する。
 * @note オーバーライドNG
 */
public class TFLoadingWindow extends TFWindow
{
	protected TFLoadingCallback mLoadingCallback = null;
	public TFLoadingWindow(String message,int width,int height,TFLoadingCallback listener){
		super(null);
		mLoadingCallback = listener;
		setDrawPriority(20001);
		mWidth = width;
		mHeight = height;
		setPosx(Utility.calcCenter(TFGraphics.getInstance().getScreenWidth(), mWidth));
		setPosy(Utility.calcCenter(TFGraphics.getInstance().getScreenHeight(), mHeight));
		mSkin.mAlpha = 190;
		registUIObject(new TFLabel(message,10,10));
	}
	@Override
	public void onExecute(){
		if( mLoadingCallback != null ){
			super.onExecute();
			mLoadingCallback.onExecute();
			// After kill the callback is dropped, so later frames skip both the window's own
			// update and the callback.
			if( mLoadingCallback.isKill() ){
				kill();
				mLoadingCallback = null;
			}
		}
	}
}
