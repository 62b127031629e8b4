/*
 * Static helpers that log to logcat under one tag and prefix, show toasts and print the calling
 * method.
 */
package com.dallelia.lib.util;

import android.util.Log;
import android.widget.Toast;

/**
 * デバッグ処理を補助するクラス
 * ログ表示・トーストなどを実装します
 */
public class TFDebug {

	/**
	 * デバッグログの表示
	 */
	public static void log( final String message )
	{
		Log.d( "INFO", "TFLOG:"+message );
	}
	
	/**
	 * トースト表示
	 */
	public static void toast( String message, int duration )
	{
		// Uses TFCore's context, so it works only after updateContext has run.
		Toast.makeText( TFCore.getInstance().getContext(), message, duration ).show();
	}
	/**
	 * デフォルトトースト表示(SHORT)
	 */	
	public static void toast( String message )
	{
		Toast.makeText( TFCore.getInstance().getContext(), message, Toast.LENGTH_SHORT ).show();
	}

	/**
	 * 親メソッドを出力します
	 */
	public static void printParentMethod()
	{
		// Element 0 of the stack trace is printParentMethod itself, so element 1 is the method
		// that called it.
		StackTraceElement e = new Exception().getStackTrace()[1];
        TFDebug.log( e.getClassName() + "#" + e.getMethodName() );	
	}
}
