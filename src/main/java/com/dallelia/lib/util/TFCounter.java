/*
 * Counter that wraps to zero every mMaxFrame calls to count, and reports a wrap through isLimit.
 * For example, with a max of 3, count gives 1, 2, 0, so isLimit is true on every third call and
 * also before the first call.
 */
package com.dallelia.lib.util;

/**
 * カウンタを実装するクラス
 */
public class TFCounter {
	protected int mCounter = 0;	///< カウンタ
	protected int mMaxFrame = 0;	///< 最大数
	
	/**
	 * コンストラクタ
	 */
	public TFCounter( int max_frame )
	{
		mMaxFrame = max_frame;
	}
	
	public void count()
	{
		mCounter++;
		// A max of zero makes this modulo throw ArithmeticException.
		mCounter %= mMaxFrame;
	}
	
	public boolean isLimit()
	{
		return mCounter == 0;
	}
	
	public void reset()
	{
		mCounter = 0;
	}
	
	/**
	 * カウント最大枚数の張替え
	 
	 * 	カウンタの最大数を再設定します<br>
	 * 	カウンタリセットします。<br>
	 
	 * @param max_frame 新しい最大枚数
	 */
	public void changeCountMaxFrame( int max_frame )
	{
		mMaxFrame = max_frame;
		mCounter = 0;
	}
}
