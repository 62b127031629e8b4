/*
 * Byte codes for a staff member's current order, stored in StaffData.mCommand and saved as one
 * byte. Codes 0 to 6 form one range; 100, 101, 104 and 105 form a separate one.
 */
package com.dallelia.app.objects.models;

public class StaffCommand
{

	static public final byte NONE = 0;				// 指示無し
	static public final byte MOVE = 1;				// 移動
	static public final byte DEPARTURE = 2;			// 出発
	static public final byte DOCK = 3;				// 接岸
	static public final byte INFO = 4;				// 情報収集
	static public final byte SEARCH = 5;			// 探索
	static public final byte MONEY = 6;				// 金策

	static public final byte BUSINESS_TRIP = 104;	// 出張指示
	static public final byte STAFF_MOVING = 100;	// 移動直後
	static public final byte SHIP_MOVING = 101;		// 船移動中
	static public final byte SEARCHING = 105;		// 探索中
	
//---------------------------------------------------------------------------
public StaffCommand()
{
}


}
