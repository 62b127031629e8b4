/*
 * Town record that adds four demand levels, a nation thought, a weather code, a demand change rate
 * and map coordinates to the BuildingData fields. The full constructor sets the inherited fields
 * itself rather than calling a BuildingData constructor. CastleManager saves mRate as an integer
 * times 100, so only two decimal places survive a save and load.
 */
package com.dallelia.app.objects.models;

/**
 * 街データ
 */
public class CastleData extends BuildingData
{
	public byte mWeaponDemand = 0;		// 武具需要度
	public byte mMaterialDemand = 0;	// 素材需要度
	public byte mFoodDemand = 0;		// 食品需要度
	public byte mGoodsDemand = 0;		// 雑貨需要度

	public byte mThought = NationThought.NORMAL;
	public byte mWeather = 0;
	public float mRate = 1.0f;			// 需要度変化率

	public int mPosx = 0;		// マップ上の座標
	public int mPosy = 0;		// マップ上の座標

	public CastleData()
	{
		// まっさらな状態
	}

	/**
	 * 全値指定
	 */
	public CastleData(int id, String name, byte type,
			byte weapon_demand, byte material_demand, byte food_demand, byte goods_demand,
			byte thought, byte weather, float rate, int posx, int posy, byte graphics)
	{
		mID = id;
		mName = name;
		mType = type;
		mWeaponDemand = weapon_demand;
		mMaterialDemand = material_demand;
		mFoodDemand = food_demand;
		mGoodsDemand = goods_demand;
		mThought = thought;
		mWeather = weather;
		mRate = rate;
		mPosx = posx;
		mPosy = posy;
		mGraphics = graphics;
	}
}
