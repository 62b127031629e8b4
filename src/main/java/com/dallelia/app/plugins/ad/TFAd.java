/*
 * Holds the ad calls that TFAdManager forwards to. Every method body here is empty, so these calls
 * do nothing unless a subclass overrides them.
 */
package com.dallelia.app.plugins.ad;

import android.app.Activity;

public class TFAd {

/*
 * 外部関数定義
 */
	/**
	 * 広告作成
	 */
	public void generate(Activity activity, String publisher_code) {
		
	}
	
	/**
	 * 広告展開要求
	 */
	public void request() {
		
	}

	/**
	 * 広告非表示
	 */
	public void hidden() {
		
	}

	/**
	 * 広告表示
	 */
	public void show() {
		
	}

	/**
	 * 広告開放
	 */
	public void destroy() {
		
	}
	
	/**
	 * 広告再要求
	 */
	public void nextRequest() {
		
	}
	
}
