/*
 * A UI object that draws an animated "ship" sprite at a scale rate. Each frame it can follow a
 * ship's stored position, kills itself when that position is (-1, -1), and passes touches to an
 * optional callback. Width and height are recomputed from the sprite rate on every execute, so hit
 * testing follows the current scale. Position tracking stays off until syncShipPos is called, and
 * resetSyncShipPos switches it off again.
 */
package com.dallelia.app.objects.player;

import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.util.TFAnimationSprite;

public class ShipIcon extends TFUIObject
{
	//! Const
    public static final int BASE_WIDTH = 96;
    public static final int BASE_HEIGHT = 96;
    public static final float RATE = 0.45f;
    public static final float BATTLE_RATE = 0.7f;
    
    //! Member
    protected TFAnimationSprite mSprite = null;
    protected StaffData mShipMaster = null;
    protected ShipData mShipData = null;
    protected TFUIObjectCallback mCallback = null;
    /**
     * When true, onExecute copies the ship's coordinates onto this icon every frame; when false
     * the icon stays where it was placed.
     */
    protected boolean mIsShipPosSync = false;

	//-----------------------------------------------------
	//! Constructor
	//-----------------------------------------------------
    public ShipIcon()
    {
    	mSprite = new TFAnimationSprite(0, 0, 0, BASE_WIDTH, BASE_HEIGHT, 10, 3, "ship");
        mShipMaster = null;
        mShipData = null;
        mCallback = null;
        mIsShipPosSync = false;
    }
    
    //-----------------------------------------------------
    //! Constructor
	//-----------------------------------------------------
    public ShipIcon(float rate)
    {
    	mSprite = new TFAnimationSprite(0, 0, 0, BASE_WIDTH, BASE_HEIGHT, 10, 3, "ship");
        mShipMaster = null;
        mShipData = null;
        // Setting the rate also sets the size, because getWidth and getHeight derive from the
        // sprite rate.
        rate(rate);
        mCallback = null;
    }
    
    //-----------------------------------------------------
    //! Constructor
	//-----------------------------------------------------
    public ShipIcon(float rate, StaffData data, ShipData ship_data)
    {
    	mSprite = new TFAnimationSprite(0, 0, 0, BASE_WIDTH, BASE_HEIGHT, 10, 3, "ship");
        mShipMaster = data;
        mShipData = ship_data;
        rate(rate);
        mCallback = null;
    }
    
    //-----------------------------------------------------
    //! Constructor
	//-----------------------------------------------------
    public ShipIcon(float rate, StaffData data, ShipData ship_data, TFUIObjectCallback callback)
    {
    	mSprite = new TFAnimationSprite(0, 0, 0, BASE_WIDTH, BASE_HEIGHT, 10, 3, "ship");
    	mShipMaster = data;
    	mShipData = ship_data;
        rate(rate);
        // The callback may be null, in which case touches on the icon do nothing.
        mCallback = callback;
    }

	//-----------------------------------------------------
	//! 実行
	//-----------------------------------------------------
    public void onExecute()
    {
    	// The sprite advances its animation before the position and size are updated, even when
    	// the icon is about to be killed.
    	mSprite.execute();
    	
    	// 現在地
    	if( mShipData != null )
		{
			// Error
			if( mShipData.mPosx == -1 && mShipData.mPosy == -1 )
			{
				// (-1, -1) is taken as a ship with no position, and the icon removes itself even
				// when sync is off; only the pair counts, so (-1, 5) is treated as a real
				// position.
				kill();
			}
			else if( mIsShipPosSync )
			{
				setPos(mShipData.mPosx, mShipData.mPosy);
			}
		}
    	
    	// Size is refreshed every frame so that a rate change reaches hit tests on the next
    	// execute; at RATE 0.45 the size becomes (int)(96 * 0.45) = 43.
    	mWidth = getWidth();
    	mHeight = getHeight();
    	
    	// The callback fires on each execute in which isTouchSelected is true.
    	if( isTouchSelected() && mCallback != null )
    		mCallback.onClick(this);
    }

    //-----------------------------------------------------
	//! 描画
	//-----------------------------------------------------
    public void onDraw()
    {
    	mSprite.draw((int)mPosx, (int)mPosy, 0xff, -1);
    }

    public void rate(float show_rate)
    {
    	mSprite.rate(show_rate);
    }
    
    public float getRate()
    {
    	return 	mSprite.getRate();
    }

    //-----------------------------------------------------
	//! 幅取得
	//-----------------------------------------------------
    public float getWidth()
    {
        // The result is truncated to whole pixels, so at BATTLE_RATE 0.7, 96 * 0.7 = 67.2 gives
        // 67.
        return (int)(BASE_WIDTH * mSprite.getRate());
    }

    //-----------------------------------------------------
	//! 高さ取得
	//-----------------------------------------------------
    public float getHeight()
    {
        return (int)(BASE_HEIGHT * mSprite.getRate());
    }
    
    public ShipData getShipData()
    {
    	return mShipData;
    }
    
    public StaffData getStaffData()
    {
    	return mShipMaster;
    }
    
    public void syncShipPos()
    {
    	// Takes effect on the next onExecute, and only while ship data is set.
    	mIsShipPosSync = true;
    }
    
    public void resetSyncShipPos()
    {
    	mIsShipPosSync = false;
    }
}
