/*
 * Node of TFLinkedList's circular list: it holds one element, and its previous and next links wrap
 * around at the ends.
 */
package com.dallelia.lib.util;

/** ジェネリックを使用したリンクリストの実装
* 循環リストの要素<br>
* 前後の要素と繋がっている<br>
*/
public class TFListElement<T> {
	public T mElement = null;
	public TFListElement<T> mPrev = null;
	public TFListElement<T> mNext = null;
}
