/*
 * Holds one trophy's record: the 1-based ID the manager assigns, the earned flag that save and
 * load persist, and the title and description the plates show.
 */
package com.dallelia.app.plugins.trophy;

import com.dallelia.lib.util.TFString;

//---------------------------------------------------------
//!< トロフィークラス
//---------------------------------------------------------
public class TFTrophy
{
	public static final int NONE = 0;	//!< 対象値なし

	public int mID = 0;							//!< ID
	public int mConditionValue = 0;				//!< 判定値
	/**
	 * The constructor shown does not set this value, so it keeps its default of 0.
	 */
	public boolean mFlag = false;				//!< 獲得フラグ
	public TFString mTitle = null;				//!< タイトル
	public TFString mDescription = null;		//!< 説明
}
