/*
 * Draws one 32x32 cell of the "arrow" image, picked by the direction type given at construction.
 * UP, DOWN, LEFT and RIGHT index cells from left to right.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class Arrow extends GameObject
{
	//! Const
    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    
    public static final int WIDTH = 32;
    public static final int HEIGHT = 32;
    
    //! Member
    protected int mType = 0;
      
    public Arrow(int type)
    {
        mDrawInfo = new TFDrawInfo();
        
        // Arrow direction
        mType = type;
    }
    
    //-----------------------------------------------------
	//! Draw
	//-----------------------------------------------------
    public void onDraw()
    {
        TFGraphics g = TFGraphics.getInstance();
        
	    // RIGHT (3) reads from x = 96; the size is set on every draw, so the object's own width
	    // and height do not change the drawn area.
	    mDrawInfo.setSrcPos(WIDTH * mType, 0).setSize(WIDTH, HEIGHT);
	    g.drawFast("arrow", mPosx, mPosy, mDrawInfo, 0xff);
    }
}
