package com.dallelia.lib.util;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字を実装するクラス
 */
public class TFString {
	protected int			length = 0;
	protected byte[]		sjis_bytes = null;
	protected String		base_string = null;
	
	protected int			line_count = 0;
	
	public TFString( String text ) {
		createString(text);
	}

	/**
	 * 文字のゲッター
	 */
	public String getString() {
		return base_string;
	}
	
	/**
	 * バイト配列のゲッター
	 */
	public byte[] getBytes() {
		return sjis_bytes;
	}
	
	/**
	 * 長さのゲッター
	 */
	public int getLength() {
		return length;
	}
	
	/**
	 * 文字行数ゲッター
	 */
	public int getLineCount() {
		return line_count;
	}
	
	
	public void createString(String text) {
		
		// 文字情報の変換・格納
		base_string = text;
		// 長さの取得
		length = text.length();
		// sjis_bytes holds Shift_JIS bytes, so its length can differ from getLength(), which counts
		// UTF-16 chars. If the encoding is unsupported, sjis_bytes keeps its old value.
		try {
			sjis_bytes = text.getBytes("Shift_JIS");	// SJIS対応
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		

		// 文字列の行数を取得する
		line_count = 0;
		if( length > 0 ) line_count = 1;
		// The count is 1 plus the number of newlines: "a\nb" gives 2, while the empty string adds
		// nothing.
		Pattern p = Pattern.compile("\n");
		Matcher m = p.matcher(text);
		int now = 0;
		while( m.find(now) ) {
			// 次の位置更新
			now = m.end();
			line_count++;
		}
	}
}
