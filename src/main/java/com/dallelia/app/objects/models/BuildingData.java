/*
 * Base record for map buildings, holding an ID, a name, a BuildingType code and a graphics number.
 * CastleData and InfoCompanyData extend it, and the default type is INFO.
 */
package com.dallelia.app.objects.models;

/**
 * 施設のベースデータ
 */
public class BuildingData extends GameDataBase
{
	public int mID = 0;
	public String mName = "";
	public byte mType = BuildingType.INFO;
	public byte mGraphics = 0;

	public BuildingData()
	{
		// まっさらな状態
	}

	/**
	 * 全値指定
	 */
	public BuildingData(int id, String name, byte type, byte graphics)
	{
		mID = id;
		mName = name;
		mType = type;
		mGraphics = graphics;
	}
}
