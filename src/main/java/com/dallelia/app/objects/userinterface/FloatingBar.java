/*
 * Draws a black rectangle at a fixed position and size with alpha 190 each frame. Its execute step
 * does nothing.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFGraphics;

public class FloatingBar extends GameObject
{
	//! Member
	protected int mAlpha = 0;

	//-----------------------------------------------------
	//! Constructor
	//-----------------------------------------------------
	public FloatingBar(float x, float y, float w, float h)
	{
    	// Alpha 190 out of 255, so the rectangle is partly see-through.
    	mAlpha = 190;
    	setPos(x, y);
    	setSize(w, h);
	}

	//-----------------------------------------------------
	//! Execute
	//-----------------------------------------------------
	@Override
	public void onExecute()
	{
	}

	//-----------------------------------------------------
	//! Draw
	//-----------------------------------------------------
	@Override
	public void onDraw()
	{
		TFGraphics g = TFGraphics.getInstance();
		// mWidth and mHeight are passed as they are, while the position is truncated to int.
		g.drawRect((int)mPosx, (int)mPosy, mWidth, mHeight, mAlpha, 0xff000000);
	}
}
