/*
 * Toggles the passing of game days: while on and no window is open, a frame counter runs and each
 * time it hits its limit the player's day advances and castle weather updates. The counter's next
 * limit is then set from the game speed, and a touch-up on a slightly enlarged area switches it on
 * or off.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCounter;

/**
 * 次の日ボタン。
 */
public class NextDayButton extends GameObject
{
    protected boolean mIsNext;
    protected TFCounter mCounter;

    /**
     * コンストラクタ。
     */
    public NextDayButton()
    {
        mIsNext = false;
        mObjectID = TFObjectID.NEXT_DAY;
        // The first day takes 80 frames; later days use the speed-based limit set below.
        mCounter = new TFCounter( 80 );
        mDrawInfo = new TFDrawInfo();
        this.setSize( 32.0f , 32.0f );
    }

    /**
     * 状態更新
     */
    @Override
    public void onExecute()
    {
        // Nothing runs while any window is on top, so both the day count and the toggle wait until
        // windows close.
        if( TFWindowManager.getInstance().getTopWindow() == null ){
            if( mIsNext ){
                mCounter.count();

                if( mCounter.isLimit() ){
                    PlayerParams.getInstance().nextDay();
                    CastleManager.getInstance().updateWeather();

                    // Speeds 0 to 3 give 120, 80, 40 and 30 frames per day; any other speed leaves
                    // 0.
                    int speed_value = 0;
                    if( PlayerParams.getInstance().getGameSpeed() == 0 ){
                        speed_value = 120;
                    }
                    else if( PlayerParams.getInstance().getGameSpeed() == 1 ){
                        speed_value = 80;
                    }
                    else if( PlayerParams.getInstance().getGameSpeed() == 2 ){
                        speed_value = 40;
                    }
                    else if( PlayerParams.getInstance().getGameSpeed() == 3 ){
                        speed_value = 30;
                    }

                    mCounter.changeCountMaxFrame( speed_value );
                }
            }

            if( this.isTouchUpSelected() ){
                // Each touch-up flips the state, whatever it was.
                mIsNext = mIsNext ? false : true;
            }
        }
    }

    /**
     * 描画
     */
    @Override
    public void onDraw()
    {
        TFGraphics g = TFGraphics.getInstance();
        // The icon sheet's column 5 (x 160) is shown when stopped and column 6 (x 192) when
        // running.
        mDrawInfo.setSrcPos( 32.0f*5.0f , 0.0f );
        if( mIsNext ){
            mDrawInfo.setSrcPos( 32.0f*6.0f , 0.0f );
        }
        mDrawInfo.setSize( mWidth , mHeight );
        g.drawFast( "icon" , (int)mPosx , (int)mPosy , mDrawInfo , 190 );
    }

    /**
     * タッチ判定。
     */
    @Override
    public boolean isTouchUpSelected()
    {
        // The touch area is 10 pixels wider on each side; a 32x32 button at (100,200) accepts x 90
        // to 142 and y 190 to 242.
        int offset = 10;
        // 4: タッチアップ
        return TFInput.getInstance().isTouch( 4 , ((int)mPosx)-offset , ((int)mPosy)-offset , ((int)mPosx)+mWidth+offset , ((int)mPosy)+mHeight+offset );
    }

    public boolean isNext(){ return mIsNext; }

    public void play(){ mIsNext = true; }

    public void stop(){ mIsNext = false; }
}
