/*
 * Holds one staff member's stats, condition, position and current order with up to three work
 * values. The command overloads and clearCommand set or reset the order together with its day
 * count and values; stress stays within 0 to 100, and a static helper scales a base price by
 * ability.
 */
package com.dallelia.app.objects.models;

public class StaffData extends GameDataBase
{

	static public final int SICK_RATE = 10;			// 病気になる確率
	
	
	public int				mPosx = 0;			// X座標
	public int				mPosy = 0;			// Y座標
	public int				mID = 0;			// ID
	public String			mName = "";			// 名前
	public byte				mSex = 0;			// 性別
	public byte				mAbility = 0;		// 能力
	public byte				mShipControl = 0;	// 操船技術
	public byte				mItemSearch = 0;	// 採集技術
	public byte				mState = 0;			// 状態
	public byte				mStress = 0;		// ストレス
	public byte				mSkill = 0;			// スキル
	public byte				mCommand = 0;		// 指示
	public byte				mWorkDays = 0;		// 作業日数
	public int				mWorkValue;			// 作業値
	public int				mWorkValue2;		// 作業値
	public int				mWorkValue3;		// 作業値
	public int				mOfficialPay = 0;	// 公式給与
	public int				mCastleID = 0;		// 所属城ＩＤ
	public byte				mGraphic = 0;		// 画像
	
	
//---------------------------------------------------------------------------
public StaffData()
{
	mPosx = 0;
	mPosy = 0;
}

//---------------------------------------------------------------------------
public void command( byte command, byte workdays, int workvalue )
{
	// Leaves mWorkValue2 and mWorkValue3 as they were; the longer overloads set them and
	// clearCommand resets all of them.
	mCommand = command;
	mWorkDays = workdays;
	mWorkValue = workvalue;
}

public void command( byte command, byte workdays, int workvalue, int workvalue2 )
{
	mCommand = command;
	mWorkDays = workdays;
	mWorkValue = workvalue;
	mWorkValue2 = workvalue2;
}

public void command( byte command, byte workdays, int workvalue, int workvalue2, int workvalue3 )
{
	mCommand = command;
	mWorkDays = workdays;
	mWorkValue = workvalue;
	mWorkValue2 = workvalue2;
	mWorkValue3 = workvalue3;
}

//---------------------------------------------------------------------------
public void clearCommand()
{
	mCommand = StaffCommand.NONE;
	mWorkDays = 0;
	mWorkValue = 0;
	mWorkValue2 = 0;
	mWorkValue3 = 0;
}

//---------------------------------------------------------------------------
public void setPos( int x, int y )
{
	mPosx = x;
	mPosy = y;
}

//---------------------------------------------------------------------------
public void clearPos()
{
	// Writes -1 to both coordinates, unlike the 0 the field defaults and constructor use.
	mPosx = -1;
	mPosy = -1;
}

//---------------------------------------------------------------------------
// パラメータから給与を算出
//---------------------------------------------------------------------------
static public final float calcAbilityAfterPrice( int base_price, byte ability, byte state )
{
	float		base_price_tmp;
	float		ability_tmp;

	// Sick or injured staff count at half ability, then the base is divided by 1 + ability/100 in
	// float arithmetic; e.g. base 1000 with ability 50 gives 1000 / 1.5 ≈ 666.7, or 1000 / 1.25 =
	// 800 when sick.
	base_price_tmp = base_price;
	ability_tmp = ability;
	
	// 状態が病気や怪我の場合は能力値が半分になる
	if ( state == StaffState.INJURY || state == StaffState.SICK ) {
		ability_tmp = ability_tmp / 2.0f;
	}
	
	return base_price_tmp / ( ability_tmp / 100 + 1 );
}

//---------------------------------------------------------------------------
public void addStress( int value )
{
	// The sum is built in an int so it cannot wrap inside the byte before clamping; e.g. stress 90
	// plus 20 stores 100, and 10 minus 30 stores 0.
	int				tmp_stress = this.mStress;
	
	tmp_stress += value;
	
	if ( tmp_stress > 100 ) {
		tmp_stress = 100;
	}
	if ( tmp_stress < 0 ) {
		tmp_stress = 0;
	}
	
	this.mStress = (byte)tmp_stress;
}

//---------------------------------------------------------------------------
public void resetStress()
{
	this.mStress = 0;
}


}
