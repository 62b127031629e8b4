/*
 * Holds the state of one battle: the selected player and enemy indices, an effect position, and a
 * ship list for each side with a Boolean list beside it. The constructor and reset both set the
 * four ints to -1, overriding their 0 initializers. reset leaves all four lists unchanged.
 */
package com.dallelia.app.objects.models;

import java.util.ArrayList;

/**
 * 戦闘情報を管理するクラス
 */
public class BattleDataProvider
{
	public int mSelectPlayerIndex = 0;
	public int mSelectEnemyIndex = 0;
	public int mEffectPosx = 0;
	public int mEffectPosy = 0;

	public ArrayList<ShipData> mPlayerTeam = new ArrayList<ShipData>();
	public ArrayList<Boolean> mPlayerTeamAvoid = new ArrayList<Boolean>();
	public ArrayList<ShipData> mEnemyTeam = new ArrayList<ShipData>();
	public ArrayList<Boolean> mEnemyTeamAvoid = new ArrayList<Boolean>();

	public BattleDataProvider()
	{
		// 以前のデータをリセット
		mSelectPlayerIndex = -1;
		mSelectEnemyIndex = -1;
		mEffectPosx = -1;
		mEffectPosy = -1;
	}

	public void reset()
	{
		// 以前のデータをリセット
		mSelectPlayerIndex = -1;
		mSelectEnemyIndex = -1;
		mEffectPosx = -1;
		mEffectPosy = -1;
	}
}
