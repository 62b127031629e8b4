/*
 * A 32x32 icon tagged with the WEATHER object ID. It draws one cell of the "weather" image, chosen
 * by its castle's weather value, and draws nothing until setCastleData supplies a castle.
 */
package com.dallelia.app.objects.player;

import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class WeatherIcon extends GameObject
{
	//! Member
    protected CastleData mCastleData = null;

	//-----------------------------------------------------
	//! Constructor
	//-----------------------------------------------------
    public WeatherIcon()
    {
        mObjectID = TFObjectID.WEATHER;
    	mDrawInfo = new TFDrawInfo();
        setSize(32, 32);
        mCastleData = null;
    }

	//-----------------------------------------------------
	//! 描画
	//-----------------------------------------------------
    public void onDraw()
    {
    	TFGraphics g = TFGraphics.getInstance();

		if( mCastleData != null )
	    {
	    	// Cells sit side by side: a weather value of 2 with width 32 reads the cell starting
	    	// at x = 64.
	    	mDrawInfo.setSrcPos(mCastleData.mWeather * mWidth, 0);
	        updateDrawSize();
	        g.drawFast("weather", (int)mPosx, (int)mPosy, mDrawInfo, 0xff);
	    }
    }
    
    public void setCastleData(CastleData castle_data)
    {
        // Passing null turns drawing off again.
        mCastleData = castle_data;
    }
}
