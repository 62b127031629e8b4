/*
 * Two game settings held as public fields: demand display, on by default, and game speed, 1 by
 * default.
 */
package com.dallelia.app.objects.models;

public class GameConfig
{
	// 需要の表示
	public boolean mIsShowDemand = true;

	// ゲームスピード
	public int mGameSpeed = 1;
}
