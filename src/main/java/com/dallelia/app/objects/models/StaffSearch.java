/*
 * Difficulty levels as int codes, unlike the byte codes of the other constant classes.
 */
package com.dallelia.app.objects.models;

public class StaffSearch
{

	static public final int EASY = 0;				// 簡単
	static public final int NORMAL = 1;				// 普通
	static public final int HARD = 2;				// 難しい
	
	
//---------------------------------------------------------------------------
public StaffSearch()
{
}


}
