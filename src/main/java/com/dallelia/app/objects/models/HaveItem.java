/*
 * A count of one trade item, together with the town ID or ship ID that holds it. The two-argument
 * constructor leaves both location fields at 0 from their initializers.
 */
package com.dallelia.app.objects.models;

/**
 * ゲーム中に動的に変化する商品データ
 */
public class HaveItem
{
	public int mTradeItemID = 0;	// ID
	public int mCount = 0;
	public int mCastleID = 0;		// 街にある場合は、街IDが入る
	public int mShipID = 0;			// 船にある場合は、船IDが入る

	public HaveItem()
	{
		mTradeItemID = 0;
		mCount = 0;
		mCastleID = 0;
		mShipID = 0;
	}

	public HaveItem(int item_id, int count)
	{
		mTradeItemID = item_id;
		mCount = count;
	}

	public HaveItem(int item_id, int count, int castle_id, int ship_id)
	{
		mTradeItemID = item_id;
		mCount = count;
		mCastleID = castle_id;
		mShipID = ship_id;
	}
}
