package com.dallelia.app.plugins.tfcontents;

/**
 *  カタログ情報構造体
 */
public class TFContent {

	public int mContentId = 0;			// カタログID
	public String mTitle = "";			// タイトル
	public String mDescription = "";	// 説明
	public int mPoint = 0;				// 必要ポイント
	public int mContentType = 0;		// コンテンツ種別
	public String mContentTypeValue = "";	// コンテンツ種別に対応する文字列
	public int mContentGenre = 0;		// コンテンツ属性
}
