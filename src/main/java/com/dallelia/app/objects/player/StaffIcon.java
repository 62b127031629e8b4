/*
 * A scalable icon drawn from one cell of the shared "icon" image. When it has staff data, it moves
 * to that staff's position each frame and kills itself at (-1, -1). The constructors fix mWidth
 * and mHeight from the rate once, while getWidth and getHeight recompute from the current rate.
 */
package com.dallelia.app.objects.player;

import com.dallelia.app.objects.models.StaffData;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

//-----------------------------------------------------
//! Staff をもってくる　船長アイコン
//-----------------------------------------------------
public class StaffIcon extends GameObject
{
	//! Const
    public static final int BASE_WIDTH = 32;
    public static final int BASE_HEIGHT = 32;
    public static final float RATE = 1.0f;
    
    //! Member
    protected float mRate = 0.0f;
    protected StaffData mStaffData = null;

	//-----------------------------------------------------
	//! Constructor
	//-----------------------------------------------------
    public StaffIcon()
    {
    	mDrawInfo = new TFDrawInfo();
    	mRate = 1.0f;
        // Truncated to int: rate 0.5 gives 16x16, rate 1.3 gives (int)41.6 = 41.
        mWidth = (int)(mRate * BASE_WIDTH);
        mHeight = (int)(mRate * BASE_HEIGHT);
    }
    
    //-----------------------------------------------------
	//! Constructor
	//-----------------------------------------------------
    public StaffIcon(float rate)
    {
    	mDrawInfo = new TFDrawInfo();
        mRate = rate;
        mWidth = (int)(mRate * BASE_WIDTH);
        mHeight = (int)(mRate * BASE_HEIGHT);
    }
    
    //-----------------------------------------------------
	//! Constructor
	//-----------------------------------------------------
    public StaffIcon(float rate, StaffData data)
    {
    	mDrawInfo = new TFDrawInfo();
        mRate = rate;
        mStaffData = data;
        mWidth = (int)(mRate * BASE_WIDTH);
        mHeight = (int)(mRate * BASE_HEIGHT);
    }

    //-----------------------------------------------------
	//! 実行
	//-----------------------------------------------------
    public void onExecute()
    {
    	// 現在地
    	if( mStaffData != null )
		{
			// Error
			if( mStaffData.mPosx == -1 && mStaffData.mPosy == -1 )
				kill();
			else
				setPos(mStaffData.mPosx, mStaffData.mPosy);
		}
    }


    //-----------------------------------------------------
	//! 描画
	//-----------------------------------------------------
    public void onDraw()
    {
    	TFGraphics g = TFGraphics.getInstance();

    	// The source is the third 32-pixel cell of the top row, starting at x = 64.
    	mDrawInfo.setSrcPos(BASE_WIDTH * 2, 0);
    	updateDrawSize();
		g.drawFast("icon", (int)mPosx, (int)mPosy, mDrawInfo, 255);
    }

    //-----------------------------------------------------
	//! 幅取得
	//-----------------------------------------------------
    public float getWidth()
    {
        // Unlike mWidth this is not truncated, so rate 1.3 gives 41.6.
        return BASE_WIDTH * mRate;
    }

    //-----------------------------------------------------
	//! 高さ取得
	//-----------------------------------------------------
    public float getHeight()
    {
        return BASE_HEIGHT * mRate;
    }

    public void rate(float show_rate)
    {
    	// Only mRate changes; mWidth and mHeight keep the values the constructor computed.
    	mRate = show_rate;
    }
}
