/*
 * Describes one tradable item and computes a sell price from base price, distance and demand.
 */
package com.dallelia.app.objects.models;

public class TradeItemData
{

	public int			mID;				// ID
	public byte			mType;				// 種類
	public String		mName;				// 名前
	public int			mBasePrice;			// 基本値段
	public int			mWeight;			// 重量
	public int			mStackCount;		// スタック数
	public byte			mGraphic;			// 画像
	
	public int			mSalesAreaCastleID;	// 販売港ＩＤ
	public int			mRank;				// ランク
	public String		mDescription;		// 説明文
	
	
//---------------------------------------------------------------------------
// コンストラクタ
//---------------------------------------------------------------------------
public TradeItemData()
{
	mID = 0;
	mType = 0;
	mName = "";
	mBasePrice = 0;
	mWeight = 0;
	mStackCount = 0;
	mGraphic = 0;
	
	mSalesAreaCastleID = 0;
}

/**
 * mSalesAreaCastleID and mRank stay 0 and mDescription null unless set afterwards.
 */
public TradeItemData( int id, byte type, String name, int base_price, int weight, int stack_count, byte graphic )
{
	mID = id;
	mType = type;
	mName = name;
	mBasePrice = base_price;
	mWeight = weight;
	mStackCount = stack_count;
	mGraphic = graphic;
}

//---------------------------------------------------------------------------
// 基本値段と需要と距離から売却値を計算
//---------------------------------------------------------------------------
static public int calcSellPrice( int base_price, double distance, double demand )
{

	// Distance is cut to whole steps of 20 before the demand factor applies: base 100, distance
	// 45, demand 30 gives 100 + 2 * 1.2 = 102.4, truncated to 102.
	int				money_value;

	// 基本値段 + 価値計算（距離換算値 * （１ + 需要/150） )
	money_value = (int)(base_price + (int)( distance / 20.0 ) * ( 1.0 + ( demand / 150.0 ) ) );
	// Keeps the price above base_price: distance 10 gives 0 steps and a price of 100, which this
	// raises to 101.
	if ( money_value <= base_price ) {
		money_value = base_price + 1;
	}
	
	return money_value;
}


}
