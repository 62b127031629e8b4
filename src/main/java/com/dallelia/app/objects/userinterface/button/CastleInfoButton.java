/*
 * Shows a neighbouring castle as a 222x64 button with its icon, name, travel cost and an arrow
 * pointing from a base castle toward it. The constructor finds a pathway joining the base castle
 * and the shown castle, takes the angle between their positions and turns it into one of four
 * arrow directions. A touch selects the button before calling the callback; a selected button is
 * drawn at full strength and an unselected one at 160.
 */
package com.dallelia.app.objects.userinterface.button;

import android.graphics.Color;

import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.PathwayData;
import com.dallelia.app.objects.models.PathwayManager;
import com.dallelia.app.plugins.imagestring.TFImageString;
import com.dallelia.app.plugins.imagestring.TFStringSimple;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

/**
 * 城情報ボタンクラス。 
 */
public class CastleInfoButton extends TFUIObject
{
    /**
     * These values are columns in the "arrow" sheet, 32 pixels each, so the arrow's source x is
     * direction times 32.
     */
    public static final int ARROW_UP   = 0;
    public static final int ARROW_DOWN = 1;
    public static final int ARROW_RIGHT = 2;
    public static final int ARROW_LEFT  = 3;

    // 選択状態
    protected boolean mIsSelected = false;

    // 城データ
    protected CastleData mData = null;

    // 城名
    protected TFString mName = null;

    // 旅費
    protected int mCost = 0;

    // 進行方向
    protected int mDirection = 0;
    
    /**
     * コンストラクタ。
     */
    public CastleInfoButton( int base_castle_id , int cost , CastleData data , TFUIObjectCallback cb )
    {
        mData = data;
        mDrawInfo = new TFDrawInfo();
        this.setSize( 222.0f , 64.0f );

        mUIObjectCallback = cb;

        // The name is read from data right away, so data must not be null here.
        mName = new TFString( data.mName );

        mCost = cost;

        // 進行方向を計算
        CastleData base_castle = CastleManager.getInstance().getByID( base_castle_id );
        PathwayData pathway = null;
        // The arrow is set only if some pathway joins the two castles in either direction; if none
        // does, mDirection stays 0 (ARROW_UP).
        for( int i = 0 ; i < PathwayManager.getInstance().getCount() ; i++ ){

            pathway = PathwayManager.getInstance().get( i );
            if( pathway.mSrc == data.mID && pathway.mDst == base_castle_id ||
                pathway.mSrc == base_castle_id && pathway.mDst == data.mID ){
                double rad = Utility.calcDirection( base_castle.mPosx , base_castle.mPosy , mData.mPosx , mData.mPosy );
                double deg = Math.toDegrees( rad );
                // The angle is folded into 0 to 360; for example -30 becomes 330, which falls in
                // the 315 to 45 band and gives ARROW_RIGHT.
                if( deg < 0.0 ){ deg += 360.0; }

                if( deg >= 315.0 || deg < 45.0 ){ mDirection = ARROW_RIGHT; }
                else if( deg >= 45.0 && deg < 135.0 ){ mDirection = ARROW_DOWN; }
                else if( deg >= 135.0 && deg < 225.0 ){ mDirection = ARROW_LEFT; }
                else if( deg >= 225.0 && deg < 315.0 ){ mDirection = ARROW_UP; }
                // Only the first matching pathway is used.
                break;
            }
        }
    }

    /**
     * 状態更新。
     */
    @Override
    public void onExecute()
    {
        if( this.isTouchSelected() ){
            // The button marks itself selected before the callback runs, so the callback already
            // sees isSelected() as true; other buttons are not unselected here.
            this.selected();	
            if( mUIObjectCallback != null ){
                mUIObjectCallback.onClick( this );
            }
        }
    }

    /**
     * 描画。
     */
    @Override
    public void onDraw()
    {
        TFGraphics g = TFGraphics.getInstance();
        float text_offset = Utility.calcCenter( 32.0f , 16.0f );
        if( mData != null ){
            int transparent = 160;
            if( mIsSelected ){
                transparent = 255;
            }

            // フレーム
            g.drawFast( "castle_status" , (int)mPosx , (int)mPosy , 0.0f , 0.0f , 222.0f, 64.0f , 222.0f , 64.0f , transparent , -1 , 1 );
            // 城アイコン
            g.drawFast( "castle" ,        (int)mPosx+10 , (int)mPosy-6 , mData.mGraphics*40 , 0.0f , 40.0f , 40.0f , 40.0f , 40.0f , transparent , -1 , 1 );
            // 城名
            TFImageString.getInstance().drawString( mName.getBytes() , (int)mPosx + 70 , (int)mPosy + text_offset , 16 , transparent , Color.BLACK );            
            // 旅費
            int count = TFStringSimple.getCount( mCost );
            // The cost is right-aligned at 9 pixels per digit; with 3 digits, x is mPosx + 222 -
            // 10 - 27 = mPosx + 185.
            TFStringSimple.drawMini( mCost , (int)mPosx + mWidth - 10.0f - count * 9  , (int)mPosy + 34 + text_offset , -1 , transparent );

            // 進行方向
            g.drawFast( "arrow" , (int)mPosx + 222 - 32, (int)mPosy , mDirection*32 , 0 , 32.0f , 32.0f , 32.0f , 32.0f , transparent , -1 , 1 ); 
        }
    }

    /**
     * 選択。
     */
    public void selected(){ mIsSelected = true; }
    
    /**
     * 選択解除。
     */
    public void unSelected(){ mIsSelected = false; }

    /**
     * セレクティング判定。
     */
    public boolean isSelected(){ return mIsSelected; }

    /**
     * 城データ取得。
     */
    public CastleData getData(){ return mData; }

    /**
     * 旅費設定。
     */
    public void setCost( int cost )
    {
        mCost = cost;
    }
}
