package com.dallelia.lib.util;

/** ジェネリックを使用したリンクリストの実装
* 循環型のリンクリスト<br>
* 要素のデータは、指定させて使う
*/
public class TFLinkedList<T> {
 	/**
 	 * When not empty, mTail.mNext is mHead and mHead.mPrev is mTail. When empty, both are null.
 	 */
 	protected TFListElement<T> mHead = null;
 	protected TFListElement<T> mTail = null;
 	protected int mCount = 0;
 	
 	/**
 	 * コンストラクタ
 	 * listの先頭ポインタを初期化します
 	 */
	public TFLinkedList(){
		// 先頭を設定する
		mHead = null;
	}

	/**
	 * 要素の追加
	 * 要素の追加<br>
	 * 0 が先頭<br>
	 * @param object 追加したい要素
	 */
	public void add( T object )
	{
		// 要素の追加
		if( mHead == null )
		{
			mHead = new TFListElement<T>();
			mHead.mElement 	= object;
			// 前後とも自分自身へリンク
			mHead.mNext		= mHead;
			mHead.mPrev		= mHead;
			// Tailも自分自身へなる
			mTail = mHead;
			// カウンタの更新
			mCount++;
		}
		else
		{
			// 新しい要素の生成
			TFListElement<T> element = new TFListElement<T>();

			// 情報を追加
			element.mElement = object;
			
			// 末尾の情報を追加する
			element.mPrev	= mTail;
			element.mNext	= mHead;	// 先頭と結合
			// 現在の末尾の次を新しい要素にする
			mTail.mNext	= element;
			// mTailの更新
			mTail		= element;
			
			// 先頭の前を新しい末尾にする
			mTail.mNext.mPrev = element;
			
			// カウンタの更新
			mCount++;
		}
	}

	/*
	 * これまでのListの中から探索して、引数の要素を削除する。<br>
	 * object 削除対象のオブジェクト
	 */
	public void remove(T object )
	{
		// Elements match by reference (==), not by equals().
		TFListElement<T> element;
		element = mHead;
		// 削除中
		while( element.mNext != mHead )
		{
			if( element.mElement == object ){
				// 削除対象を発見した
				// 前と後ろを紐づける
				// これまでのnextとprevを使って、削除する。
				element.mPrev.mNext = element.mNext;
				element.mNext.mPrev = element.mPrev;
				
				// 削除対象が末尾なら末尾を更新
				if( mTail == element )
					mTail = element.mPrev;
				// 削除対象が先頭なら先頭を更新
				if( mHead == element )
					mHead = element.mNext;
					
				{
					// 要素の破棄
					element.mPrev 	= null;
					element.mNext 	= null;
					element.mElement	= null;
					element			= null;
					// カウンタの更新
					mCount--;
				}
				
				// element is null after a removal, which keeps the block below from running.
				break;
			}
			
			// 次の要素へ
			element = element.mNext;
		}
		
		// 削除せずに末尾まで到達した場合、末尾が削除対象なら削除する
		if( element != null && element.mNext == mHead && element.mElement == object )
		{
			if( element == mHead )
			{
				// 最後の要素の削除
				mHead	= null;
				mTail	= null;
			}
			else
			{
				// 末尾を一つ前へ
				element.mPrev.mNext = mHead;
				mHead.mPrev = element.mPrev;
				mTail = element.mPrev;
			}
			// カウンタの更新
			mCount--;
		}
	}
	
	/*
	 * リンクリストの取得
	 * @param index 取り出したい位置
	 */
	public T get( int index )
	{
		T return_data = null;
		TFListElement<T> element;
		// An out-of-range index, or any index on an empty list, returns null. Since index <
		// mCount, the walk stops at the index or at the tail, and either way element holds the
		// answer.
		if( mCount > index && 0 <= index ){
			// 先頭から探索する
			element = mHead;
			// ここではカウンタの初期化
			int count = 0;
			// 末尾に到達するまで探索
			while( element.mNext != mHead )
			{				
				if( count == index ){
					// 目的の情報を知っている
					return_data = element.mElement;
					break;
				}
				else
					count++;
					
				// nextを見て回る。
				element = element.mNext;
			}
			
			// 見つからなかった場合は末尾の要素
			return_data = element.mElement;
		}
		else
		{
			// パラメータが間違っている
			return_data = null;
		}
		
		// 返却
		return return_data;
	}
	
	/*
	* リンクリストの探索
	* @param object 対象のオブジェクト
	*/
	public T get( T object )
	{
		// Matches by reference (==). When nothing matches, the tail's element is returned.
		T return_data = null;
		TFListElement<T> element;
		
		// 先頭から探索
		element = mHead;
		// 末尾に到達するまで探索
		while( element.mNext != mHead )
		{
			if( element.mElement == object ){
				// 目的の情報を知っている
				return_data = element.mElement;
				break;
			}
			else
			{
			// 次へ
				element = element.mNext;
			}
		}
		
		// 見つからなかった場合は末尾の要素
		return_data = element.mElement;
		
		return return_data;
	}
	
	/*
	* リンクリストの取得
	* @param index 取り出したい位置
	***/
	public TFListElement<T> getElement( int index )
	{
		TFListElement<T> return_element;
		TFListElement<T> element;
		// Walks from the head, so the cost grows with index. Returns null when out of range.
		if( mCount > index && 0 <= index ){
			// 先頭から探索する
			element = mHead;
			// ここではカウンタの初期化
			int count = 0;
			// 末尾か目的の位置に到達するまで探索
			while( element.mNext != mHead && count != index )
			{
				count++;
				// nextを見て回る。
				element = element.mNext;
			}
		}
		else
		{
			// パラメータが間違っている
			return_element = null;
			return return_element;
		}		
		
		// 返却
		return_element = element;
		return return_element;
	}
	
	/*
	* リンクリストの探索
	* @param object 対象のオブジェクト
	*/
	public TFListElement<T> getElement( T object )
	{
		// When nothing matches, the tail element is returned, so callers must check its mElement.
		TFListElement<T> return_element;
		TFListElement<T> element;
		
		// 先頭から探索
		element = mHead;
		// 末尾か対象に到達するまで探索
		while( element.mNext != mHead && element.mElement != object )
		{
				// 次へ
				element = element.mNext;
		}
		
		// 見つからなかった場合は末尾の要素
		return_element = element;
		
		return return_element;
	}
	
	/**
	 * 現在の保持要素数を返却
	 * <br>
	 * <br>
	 * @return 保持要素数
	 */
	public int size(){
		return mCount;
	}
	
	/*
	* tail情報の取得
	*/
	public TFListElement<T> getTail(){
		return mTail;
	}
	
	/*
	* head情報の取得
	*/
	public TFListElement<T> getHead(){
		return mHead;
	}
}
