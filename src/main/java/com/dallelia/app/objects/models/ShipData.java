/*
 * Holds one ship's stats, position and links to staff and port, and derives two values from them:
 * a shop buy price from size, combat stats and capacities, and the cargo weight it carries, summed
 * from the player's held items assigned to its ID.
 */
package com.dallelia.app.objects.models;

import com.dallelia.app.objects.player.PlayerParams;

public class ShipData extends GameDataBase
{
	public int		mPosx = -1;			// X座標
	public int		mPosy = -1;			// Y座標
	
	public int		mID;				// 船ID
	public String	mName;				// 名前
	
	public int		mDurability;		// 耐久値
	public int		mMaxDurability;		// 最大耐久値
	public int		mMaxSpace;			// 最大積載量
	public int		mFuel;				// 燃料
	public int		mMaxFuel;			// 最大燃料積載量
	
	public byte		mEquip;				// 装備
	public int		mExp;				// 経験値
	public byte		mSize;				// サイズ
	public int		mStaffID;			// 乗組員ＩＤ
	public int		mCastleID;			// 該当港ＩＤ
	public byte		mGraphic;			// 画像
	
	public byte	mAttack;			// 攻撃力
	public byte	mDefense;			// 防御力
	public byte	mSpeed;				// 航海能力

	
//-----------------------------------------------------------------------------
public ShipData()
{
	mID = 0;
	mName = "";
	mDurability = 0;
	mMaxDurability = 0;
	mMaxSpace = 0;
	mFuel = 0;
	mMaxFuel = 0;

	mEquip = 0;
	mExp = 0;
	mSize = 0;
	mStaffID = 0;
	mCastleID = 0;
	mGraphic = 0;
	
	mPosx = -1;
	mPosy = -1;
}

/**
 * The one durability argument fills both current and maximum durability, so a new ship starts at
 * full; mCastleID keeps its default 0.
 */
public ShipData( int id, String name, byte attack, byte defense, byte speed, int durability, int max_space, int fuel, int max_fuel, byte equip, int exp, byte size, byte graphic )
{
	mID = id;
	mName = name;
	
	mAttack = attack;
	mDefense = defense;
	mSpeed = speed;
	
	mDurability = durability;
	mMaxDurability = durability;
	mMaxSpace = max_space;
	mFuel = fuel;
	mMaxFuel = max_fuel;

	mEquip = equip;
	mExp = exp;
	mSize = size;
	mStaffID = 0;
	mGraphic = graphic;
	
	mPosx = -1;
	mPosy = -1;
}


//---------------------------------------------------------------------------
// ショップでの購入値を算出
//---------------------------------------------------------------------------
static public final int calcBuyPrice( ShipData data )
{
	int			price = 0;
	
	// A null ship is priced at 0. Otherwise size adds a base (100 normal, 50 small, 500 large,
	// nothing for other codes), each combat point adds 100 and each unit of fuel or cargo capacity
	// adds 3; e.g. a normal ship with attack 2, defense 3, speed 1, max fuel 50 and max space 100
	// costs 100 + 600 + 150 + 300 = 1150.
	if ( data == null ) {
		price = 0;
	} else {
		// サイズによる計算
		switch ( data.mSize ) {
		case ShipSize.NORMAL:	price += 100;	break;
		case ShipSize.SMALL:	price += 50;	break;
		case ShipSize.LARGE:	price += 500;	break;
		}
		
		// 戦闘力
		price += data.mAttack * 100;
		price += data.mDefense * 100;
		price += data.mSpeed * 100;

		// 搭載量
		price += data.mMaxFuel * 3;
		price += data.mMaxSpace * 3;
	}
	
	return price;
}

//-----------------------------------------------------------------------------
public void setPos( int x, int y )
{
	mPosx = x;
	mPosy = y;
}

//---------------------------------------------------------------------------
static public int getUseSpace( ShipData data )
{

	HaveItem			haveitem_data;
	int					use_value;
	
	// ターゲットの船が積んでいる物資の重量を合計
	use_value = 0;
	// Returns 0 for a null ship; otherwise each held item whose mShipID matches adds weight times
	// count, e.g. 5 units of an item weighing 3 add 15, and items whose ID TradeItemManager cannot
	// find add nothing.
	if ( data != null ) {
		
		TradeItemData		item_data;
		int					size;
		
		// 保有アイテムをすべて走査
		size = PlayerParams.getInstance().getHaveItemList().size();
		for ( int i = 0; i < size; i++ ) {
			haveitem_data = PlayerParams.getInstance().getHaveItemList().get( i );
			if ( haveitem_data != null && haveitem_data.mShipID == data.mID ) {
				// 該当船
				item_data = TradeItemManager.getInstance().getByID( haveitem_data.mTradeItemID );
				if ( item_data != null ) {
					use_value += item_data.mWeight * haveitem_data.mCount;
				}
			}
		}
	}
	
	return use_value;
	
}


}
