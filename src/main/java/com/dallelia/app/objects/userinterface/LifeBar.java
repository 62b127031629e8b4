/*
 * Draws a ship's durability gauge from the "icon" sheet: a 70x6 background strip, then a coloured
 * fill on top whose width scales with current durability over the maximum captured when the bar
 * was made.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.objects.models.ShipData;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class LifeBar extends GameObject {

	public LifeBar(ShipData data, int color) {
		mShip = data;

		mDrawInfo = new TFDrawInfo();

		mWidth = 70;
		mHeight = 6;

		mColor = color;

		// The maximum is read only once, so later changes to mMaxDurability do not rescale the
		// bar.
		mMaxValue = data.mMaxDurability;
	}

	public void onDraw() {
		TFGraphics g = TFGraphics.getInstance();

		updateDrawSize();

		mDrawInfo.clear();
		mDrawInfo.setSrcPos(0, 32).setSize(mWidth, mHeight);
		g.drawFast("icon", (int)mPosx, (int)mPosy, mDrawInfo, 255);

		// Durability 30 of a maximum of 120 gives a fill of 30*70/120 = 17px after the int cast.
		mDrawInfo.setSrcPos(0, 32+mHeight).setSize((int)(mShip.mDurability * mWidth/mMaxValue), mHeight).setColor(mColor);
		g.drawFast("icon", (int)mPosx, (int)mPosy, mDrawInfo, 255);
	}

	//---------------------------------------
	protected ShipData mShip = null;
	protected int mColor = 0;
	protected int mMaxValue = 0;
}
