/*
 * One target row holding a day, money, crush count, item ID and item count. All five are 0 until
 * generateTarget fills them from its table.
 */
package com.dallelia.app.objects.models;

/**
 * 次のターゲット
 */
public class NextTarget
{
	public int mDay = 0;
	public int mMoney = 0;
	public int mCrushCount = 0;
	public int mItemID = 0;
	public int mItemCount = 0;

	public NextTarget()
	{
		mDay = 0;
		mMoney = 0;
		mCrushCount = 0;
		mItemID = 0;
		mItemCount = 0;
	}
}
