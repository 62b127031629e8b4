/*
 * Draws a 128x32 system menu entry from the "system_menu" sheet, picked by its type, and calls the
 * callback on each touch so the caller can act on getType(). It keeps no selection state.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * シスステムメニューボタンクラス。
 */
public class SystemMenuButton extends TFUIObject
{
    
    /**
     * Each constant is a row in the "system_menu" sheet.
     */
    public static final int SYSTEM    = 0;
    public static final int SETTINGS  = 1;
    public static final int SAVE      = 2;
    public static final int NOW_TARGET = 3;
    public static final int TITLE = 4;
    public static final int PEDIA = 5;
    public static final int CLOSE = 6;

    protected int mType;

    /**
     * コンストラクタ。
     */
    public SystemMenuButton( int type , TFUIObjectCallback cb )
    {
        this.setSize( 128 , 32 );
        mType = type;
        mUIObjectCallback = cb;
        mDrawInfo = new TFDrawInfo();
    }

    /**
     * 状態更新。
     */
    @Override
    public void onExecute()
    {
        if( this.isTouchSelected() ){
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

        // The source row is type times 32; for example SAVE (2) reads from y 64.
        mDrawInfo.setSrcPos( 0 , mType * mHeight );
        this.updateDrawSize();
        g.drawFast( "system_menu" , (int)mPosx , (int)mPosy , mDrawInfo , 255 );        
    }

    /**
     * 種別取得。
     */
    public int getType()
    {
        return mType;
    }
}
