/*
 * Keeps one lazily created shared instance that holds at most one TFAd and forwards show and hide
 * to it, doing nothing while none is set. getInstance builds the instance on first use and passes
 * it to SingletonManager. resetInstance only clears the static reference, so the next getInstance
 * builds a new, empty one.
 */
package com.dallelia.app.plugins.ad;

import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;

public class TFAdManager extends SingletonBase {

/*
 * 内部変数定義
 */
	/*
	 * static変数
	 */
	private static TFAdManager mAdManager = null;
	
	/*
	 * 変数
	 */
	protected TFAd mAdInstance = null;

/*
 * 内部関数定義
 */
	private TFAdManager() {
		
	}
	
/*
 * 外部関数定義
 */
	/**
	 * 類似インスタンス取得
	 */
	public static TFAdManager getInstance() {
		if (mAdManager == null) {
			mAdManager = new TFAdManager();
			SingletonManager.getInstance().regist(mAdManager);
		}

		return mAdManager;
	}
	
	/**
	 * 類似インスタンスリセット
	 */
	public void resetInstance() {
		mAdManager = null;
	}

	/**
	 * 広告開放
	 */
	public void onRelease() {
		// Destroys the held ad before dropping it. With no ad set, this only clears the field.
		if (mAdInstance != null) {
			mAdInstance.destroy();
		}
		mAdInstance = null;
	}
	
	/**
	 * 広告設定
	 */
	public void setAd(TFAd adInstance) {
		mAdInstance = adInstance;
	}

	/**
	 * 広告表示
	 */
	public void show() {
		if (mAdInstance != null) {
			mAdInstance.show();
		}
	}

	/**
	 * 広告非表示
	 */
	public void hidden() {
		if (mAdInstance != null) {
			mAdInstance.hidden();
		}
	}
	
	/**
	 * 広告取得
	 */
	public TFAd getAd() {
		return mAdInstance;
	}
	
}
