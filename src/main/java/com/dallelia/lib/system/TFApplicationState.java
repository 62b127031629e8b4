/*
 * Integer constants for the states that TFMain keeps in mAppState, from INITIALIZE through RUN,
 * RESUME, PAUSE and END.
 */
package com.dallelia.lib.system;

/**
 * アプリケーションの状態を定義します。
 */
public class TFApplicationState {
	public static final int INITIALIZE	= 0;	// 初期化
	public static final int RUN 		= 1;	// 実行
	public static final int RESUME		= 2;
	public static final int PAUSE		= 3;
	public static final int END 		= 4;	// 終了
}
