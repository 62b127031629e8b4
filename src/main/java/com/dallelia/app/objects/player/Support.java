/*
 * Draws the "support" image at full alpha at the object's position, with a fixed size of 256x512.
 * No per-frame logic is defined here.
 */
package com.dallelia.app.objects.player;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

//-----------------------------------------------------
//! Support Object
//-----------------------------------------------------
public class Support extends GameObject
{  
    public Support()
    {
    	mDrawInfo = new TFDrawInfo();
        mWidth = 256;
        mHeight = 512;
    }
    
    //-----------------------------------------------------
	//! 描画
	//-----------------------------------------------------
    public void onDraw()
    {    	
        TFGraphics g = TFGraphics.getInstance();
        
    	updateDrawSize();
    	g.drawFast("support", mPosx, mPosy, mDrawInfo, 0xff);
    }
}
