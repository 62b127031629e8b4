package com.dallelia.app.objects.models;

/**
 * Byte condition codes for StaffData.mState; SICK and INJURY halve ability in
 * calcAbilityAfterPrice.
 */
public class StaffState
{

	static public final byte NORMAL = 0;		// 普通
	static public final byte SICK = 1;			// 病気
	static public final byte INJURY = 2;		// 怪我

	
//---------------------------------------------------------------------------
public StaffState()
{
}


}
