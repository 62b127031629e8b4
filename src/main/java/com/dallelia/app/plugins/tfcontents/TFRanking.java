/*
 * Holds one ranking entry built by the manager's ranking parser; the sort constants are the
 * sort_type values for getRanking.
 */
package com.dallelia.app.plugins.tfcontents;

/**
 *  ランキング情報構造体
 */
public class TFRanking {
	
	public int mId = 0;				// ランキングID
	public String mName = "";		// ランキング名
	public int mStageNumber = 0;	// ステージ番号
	public int mScore = 0;			// ランキングスコア

	/**
	 * ランキングのソート種類
	 */
	public static final int SORTTYPE_DESC = 0;
	public static final int SORTTYPE_ASC = 1;

}
