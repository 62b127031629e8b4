/*
 * Byte category codes for TradeItemData.mType, parsed from the third CSV column in loadBaseData.
 */
package com.dallelia.app.objects.models;

public class TradeItemType
{

	static public final byte WEAPON = 0;			// 武具
	static public final byte MATERIAL = 1;			// 材料
	static public final byte FOOD = 2;				// 食料
	static public final byte GOODS = 3;				// 雑貨
	
	
//---------------------------------------------------------------------------
public TradeItemType()
{
}


}
