/*
 * Registered singleton that holds the Context TFMain pushes through updateContext, and uses it as
 * an Activity to show or hide the soft keyboard and to finish the app. The first getInstance
 * creates the instance and registers it with SingletonManager; resetInstance drops the context and
 * the instance.
 */
package com.dallelia.lib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

/**
 * 起動や終了に関するクラス
 */
public class TFCore extends SingletonBase {
	/**
	 * After resetInstance, the next getInstance builds and registers a fresh instance.
	 */
	private static TFCore mInstance = null;

	protected Context mContext = null;

	/**
	 * インスタンスの生成
	 */
	public static TFCore getInstance() {
		// インスタンスがない場合
		if ( mInstance == null ){
			// インスタンスの生成
			mInstance = new TFCore();
			// インスタンスの登録
			SingletonManager.getInstance().regist(mInstance);
		}
		return mInstance;
	}
	/**
	 * インスタンスリセットの実装
	 */
	public void resetInstance() {
		if ( mInstance != null ) {
			// Clears the context first, so no reference to the old Activity stays reachable.
			mInstance.mContext = null;
		}
		// インスタンス削除
		mInstance = null;
	}
	/**
	 * コンテキストの設定
	 */
	public void setContext( Context context ){ mContext = context; }
	/**
	 * コンテキストの取得
	 */
	public Context getContext(){ return mContext; }

	/**
	 * ソフトウェアキーボードの強制表示を行う
	 * @param view キーボード表示で使用するビュー
	 */
	public void showSoftKeybord( View view ){

		InputMethodManager inputMethodManager =(InputMethodManager)((Activity) mContext).getSystemService(Activity.INPUT_METHOD_SERVICE);

		// Hides first, then toggles with SHOW_FORCED, so the toggle always turns the keyboard on
		// rather than off.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

	}
	/**
	 * ソフトウェアキーボードを隠す
	 * @param view キーボード表示で使用しているビュー
	 */
	public void hideSoftKeybord( View view ){

		Activity activity = (Activity) mContext;
		// Skips the call when no context has been set yet.
		if( activity != null )
		{
			InputMethodManager inputMethodManager =(InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if( inputMethodManager != null )
			{
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * アプリケーションを終了する
	 */
	public void endApplication(){
		Activity activity = (Activity)mContext;
		// Finishes whichever Activity was last passed to setContext.
		activity.finish();
	}
}
