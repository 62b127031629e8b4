package com.dallelia.lib.core;

/**
 * シーンクラス.
 * ゲーム画面の概念クラス
 */
public abstract class TFScene {

	// フェード中かどうか
	protected boolean mIsFade = false;

	/**
	 *  実行メソッド
	 */
	public abstract void onExecute();
	
	/**
	 * 描写メソッド
	 */
	public abstract void onDraw();
	
	/**
	 * 初期化メソッド
	 */
	public abstract void onInitialize();
	
	/**
	 * 終了メソッド
	 */
	public abstract void onRelease();
	
	/**
	 * フェード中の描写メソッド
	 */
	public abstract void onFadeDraw();
	
	/**
	 *  フェード中の実行メソッド
	 */
	public abstract void onFadeExecute();
	
	/**
	 * ポーズメソッド
	 */
	public abstract void onPause();
	
	/**
	 * レジュームメソッド
	 */
	public abstract void onResume();
	
	/**
	* フェードイン開始メソッド
	*/
	public abstract void startFadeIn();
	
	/**
	* フェードアウト開始メソッド
	*/
	public abstract void startFadeOut();
	
	/**
	* Fadeの前処理
	*/
	public abstract void beforeFade();
	
	/**
	* Fadeの後処理
	*/
	public abstract void afterFade();
	
	
	
    /** 
     * フェード中かどうかを返す
     * @return true or false
     */
    public boolean isFade(){
		// Starts false and this base class never changes it. A subclass must set and clear it
		// around its fade, or callers will never see a fade in progress.
		return this.mIsFade;
    }

}
