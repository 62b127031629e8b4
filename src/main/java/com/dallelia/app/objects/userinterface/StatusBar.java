/*
 * Status strip showing the day number, money, used space, staff and ship counts. The four counts
 * are display copies kept apart from PlayerParams. Each time the counter reports its limit, update
 * moves each copy toward the live value, so changes roll rather than jump. onDraw draws the day
 * straight from PlayerParams, and each count beside its 32px "icon" sheet icon at fixed x offsets.
 */
package com.dallelia.app.objects.userinterface;

import android.graphics.Color;

import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.Utility;

public class StatusBar extends FloatingBar {
	
	public StatusBar(float x, float y, float w, float h) {
		super(x, y, w, h);

		mDrawInfo = new TFDrawInfo();

		mCounter = new TFCounter(1);
	}

	public void onExecute() {

		mCounter.count();
		if (mCounter.isLimit()) {
			mMoney = update(mMoney, PlayerParams.getInstance().getMoney());
			mSpace = update(mSpace, PlayerParams.getInstance().getUseSpace());
			mStaff = update(mStaff, PlayerParams.getInstance().getStaffCount());
			mShip = update(mShip, PlayerParams.getInstance().getShipCount());
		}
	}

	public void onDraw() {
		super.onDraw();

		TFGraphics g = TFGraphics.getInstance();

		mDrawInfo.clear();

		int number = 0;
		float offsetx = 0.0f;

		float offsety = Utility.calcCenter(mHeight, 24);
		// The day is stored from zero and shown from one.
		number = PlayerParams.getInstance().getDay()+1;

		offsetx = 50;

		final int count = TFStringSimple.getCount(number);

		mDrawInfo.setSize(40, 24);
		TFStringSimple.draw(number, mPosx+offsetx, mPosy+offsety, -1, 255);
		// Places the "day" label after the digits, at 20px per digit as counted by getCount.
		g.drawFast("day", (int)mPosx+offsetx+count*20, (int)mPosy+offsety, mDrawInfo, 255);

		mDrawInfo.setSize(32, 32);
		offsetx = 180;
		number = mMoney;
		int color = -1;
		// The sign is shown only by colour; the digits show the absolute value.
		if (number < 0) {
			//マイナスは赤で表示する
			color = Color.RED;
			number *= -1;
		}
		mDrawInfo.setSrcPos(0, 0);
		g.drawFast("icon", offsetx, Utility.calcCenter(mHeight, 32), mDrawInfo, 255);
		TFStringSimple.draw(number, (int)mPosx+offsetx+32, (int)mPosy+offsety, color, 255);

		offsetx = 330;
		number = mSpace;
		mDrawInfo.setSrcPos(32, 0);
		g.drawFast("icon", offsetx, Utility.calcCenter(mHeight, 32), mDrawInfo, 255);
		TFStringSimple.draw(number, (int)mPosx+offsetx+32, (int)mPosy+offsety, -1, 255);


		offsetx = 480;
		number = mStaff;
		mDrawInfo.setSrcPos(64, 0);
		g.drawFast("icon", offsetx, Utility.calcCenter(mHeight, 32), mDrawInfo, 255);
		TFStringSimple.draw(number, (int)mPosx+offsetx+32, (int)mPosy+offsety, -1, 255);

		offsetx = 580;
		number = mShip;
		mDrawInfo.setSrcPos(96, 0);
		g.drawFast("icon", offsetx, Utility.calcCenter(mHeight, 32), mDrawInfo, 255);
		TFStringSimple.draw(number, (int)mPosx+offsetx+32, (int)mPosy+offsety, -1, 255);
	}

	//---------------------------------

	//表示値を現在値へ段階的に近づける
	protected int update(int base_value, int now_value) {
		// Steps by 1, 10 or 100 by the size of the gap, and never overshoots. Display 0 toward 250
		// goes 100, 200, then 210 to 240 in tens, then 241 to 250 in ones.
		int diff = base_value-now_value;
		int value = 1;
		if (Math.abs(diff) > 10) {
			value = 10;
		}
		if (Math.abs(diff) > 100) {
			value = 100;
		}

		if (diff > 0) {
			base_value -= value;
		} else if (diff < 0) {
			base_value += value;
		}

		return base_value;
	}

	protected int mMoney = 0;
	protected int mSpace = 0;
	protected int mStaff = 0;
	protected int mShip = 0;

	protected TFCounter mCounter = null;
}
