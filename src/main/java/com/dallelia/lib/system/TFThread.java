package com.dallelia.lib.system;

/** スレッドを扱う際の基本クラス
 *
 * <br>
 * <br>このクラスを継承して、スレッド処理を追加します。
 * <br>
 */
public class TFThread extends Thread {

	protected volatile boolean mIsEnd = false; ///< スレッドを終了するフラグ
	
	/**
	 * 独自処理を追加するときにオーバーライドして使います。
	 */
	public void run(){}

	/**
	 * スレッドを終了させます。
	 */	
	public void exit(){
		// Must not be called from this thread itself, or join() waits on itself forever.
		synchronized(this) {
			mIsEnd = true;
		}
		try {
			// Blocks until run() returns, so run() has to check isEnd() to ever finish.
			join();
		} catch (InterruptedException e) {
			//終了待ち中にInterruptedExceptionを投げた場合
			Thread.currentThread().interrupt();
		}
	}
	/**
	 * スレッドが終了状態化を調べます<br>
	 * Return a status end
	 * @return true end, false loop <br>
	 */
	public boolean isEnd() 
	{return mIsEnd;}
}
