/*
 * One route between two castle IDs, with a movement cost and a PathwayRoadType code that defaults
 * to TYPE_SEA. getCost treats src and dst as interchangeable.
 */
package com.dallelia.app.objects.models;

/**
 * 道のモデルデータ
 */
public class PathwayData extends GameDataBase
{
	public int mID = 0;
	public int mSrc = 0;	// 接続元
	public int mDst = 0;	// 接続先
	public byte mCost = 0;
	public byte mRoadType = PathwayRoadType.TYPE_SEA;		// 海路

	public PathwayData()
	{
		// まっさらな状態
	}

	public PathwayData(int id, int src, int dst, byte cost, byte type)
	{
		mID = id;
		mSrc = src;
		mDst = dst;
		mCost = cost;
		mRoadType = type;
	}
}
