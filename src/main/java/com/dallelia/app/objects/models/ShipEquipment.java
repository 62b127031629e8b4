/*
 * Byte codes for ship equipment, stored in ShipData.mEquip and saved as one byte; NONE (0) means
 * nothing fitted.
 */
package com.dallelia.app.objects.models;

public class ShipEquipment
{


	static public final byte NONE = 0;
	
	static public final byte EXTENDS_MAX_SPACE = 1;		// 最大積載力拡張
	static public final byte EXTENDS_MAX_FUEL = 2;		// 最大燃料積載量拡張
	static public final byte EXTENDS_MAX_DURABILITY = 3;// 耐久値拡張
	static public final byte EXTENDS_MORE_EXP = 4;		// 経験値増加

	
//---------------------------------------------------------------------------
public ShipEquipment()
{
}


}
