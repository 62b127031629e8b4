package com.dallelia.lib.util;

/**
 * FPSの実装
 * <br>
 * FPS取得・スリープ取得等<br>
 */
public class Fps {
	
	private long	mBeginTime 	= 0;		///< 計測開始時刻(ミリ秒)
	private long	mExecTime;			///< 処理の測定時間
	private long	mNowFPS;			///< 現在のFPS
	private long	mKeepFPS	= 0;	///< 要求FPS設定値
	private int		mCountFPS 	= 0;	///< FPS測定カウント
	private long	mFrameTime = 0;	///< 要求Sleep時間
	private long	mBaseTime	= System.currentTimeMillis();	///< 設定値保持
	
	/**
	 * 1秒間のフレームレート計測を開始する
	 */
	public void begin(){
		// The one-second window opens only on the first frame after each reset of the count.
		if( mCountFPS == 0 ) {
			mBeginTime = System.currentTimeMillis();
			mBaseTime = System.currentTimeMillis();
		}
	}
	/**
	 * 速度カウント計測
	 */
	public void end(){
		long nowTime;
		nowTime	= System.currentTimeMillis();
		mExecTime	= nowTime - mBeginTime;				
		// After more than 1000 ms the counted frames are published and counting restarts. The
		// frame that closes the window is not counted.
		if( mExecTime > 1000 ){
			mNowFPS = mCountFPS;
			mCountFPS = 0;
		}
		else {
			mCountFPS++;
		}
	}
	/**
	* 現在のFPSを返す
	* @return 現在のFPS
	*/
	public long getFPS(){
		return mNowFPS;
	}
	
	/**
	* FPS設定を返す
	* @return mKeepFPS 設定FPS
	*/
	public long getKeepFPS(){
		return mKeepFPS;
	}
	
	/**
	 * 目標FPSを設定
	 * @param keep_fps 目標FPS
	 */
	public void setKeepFPS( int keep_fps ){
		mKeepFPS	= keep_fps;
		// Integer division: 60 gives 16 ms per frame. 0 throws ArithmeticException.
		mFrameTime	= 1000 / keep_fps;
	}
	
	/**
	 * Sleep時間を計算
	 * @return sleep時間
	 */
	public long getSleepTime(){
		long sleepTime;
		long now = System.currentTimeMillis();
		// Example: with a 16 ms target and 10 ms elapsed since mBaseTime, the sleep is 6 ms.
		sleepTime = mFrameTime - ( now - mBaseTime );

		// 0以下になったら基準時刻をリセット
		if( sleepTime <= 0 ){
			// 0以下のためリセット
			mBaseTime = now;
			sleepTime = 0;
		}else{
			// The next frame is timed from the end of this sleep.
			mBaseTime = now + sleepTime;
		}
		return sleepTime;
	}
}
