/*
 * Byte size classes for ShipData.mSize; calcBuyPrice adds a base price per class.
 */
package com.dallelia.app.objects.models;

public class ShipSize
{

	static public final byte NORMAL = 0;			// 通常
	static public final byte SMALL = 1;				// 小型船
	static public final byte LARGE = 2;				// 大型船
	
	
//---------------------------------------------------------------------------
public ShipSize()
{
}


}
