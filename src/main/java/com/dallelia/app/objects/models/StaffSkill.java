package com.dallelia.app.objects.models;

/**
 * Byte skill codes for StaffData.mSkill with NONE as 0; MAX is one past the highest code, so the
 * skills run from 1 to MAX - 1.
 */
public class StaffSkill
{

	static public final byte NONE = 0;

	static public final byte WEAPON_MASTER = 1;			// 武具マスター
	static public final byte MATERIAL_MASTER = 2;		// 材料マスター
	static public final byte FOOD_MASTER = 3;			// 食料マスター
	static public final byte GOODS_MASTER = 4;			// 雑貨マスター
	static public final byte SHIPCONTROL_MASTER = 5;	// 航海術マスター
	
	static public final byte MAX = 6;
	
	
//---------------------------------------------------------------------------
public StaffSkill()
{
}


}
