/*
 * Draws a 72x48 window button whose picture is picked from the "button" sheet by its type
 * constant, faded when disabled. It has no update logic of its own; clicks and enabling come from
 * TFButton, and the callback is handed to it.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.plugins.ui.TFButton;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * 本ウィンドウのボタンクラス。
 */
public class BookWindowButton extends TFButton
{
    /**
     * Each cell of the "button" sheet has this size, and each constant below is a cell index in a
     * three-column grid.
     */
    public static final int BUTTON_WIDTH = 72;
    public static final int BUTTON_HEIGHT = 48;
    //
    public static final int YES   = 0;
    public static final int NO    = 1;
    public static final int ATTACK = 2;
    public static final int SUBMIT = 3;
    public static final int CANCEL = 4;
    public static final int AVOID  = 5;
    public static final int EMPLOYMENT = 6;
    public static final int DISMISSAL  = 7;
    public static final int ESCAPE     = 8;
    public static final int CONTRACT_BEGIN = 9;
    public static final int CONTRACT_END   = 10;
    /**
     * No constant uses 11, so the cell at column 2, row 3 is never picked.
     */
    public static final int BUY  = 12;
    public static final int SELL = 13;
    public static final int CLOSE = 14;

    protected int mButtonType = 0;

    /**
     * コンストラクタ。
     * @param type    ボタン種別
     * @param cb      コールバック
     */
    public BookWindowButton( int type , TFUIObjectCallback cb )
    {
        super("" , cb );
        mButtonType = type;
        this.setSize( BUTTON_WIDTH , BUTTON_HEIGHT );
    }

    /**
     * 描画。
     */
    @Override
    public void onDraw()
    {
        TFGraphics g = TFGraphics.getInstance();

        int transparent = 255;

        // A disabled button is drawn at transparency 128 instead of 255.
        if( !mIsEnable ){ transparent = 128; }

        mDrawInfo.clear();
        // Column is type % 3 and row is type / 3; for example DISMISSAL (7) reads from (72, 96)
        // and CLOSE (14) from (144, 192).
        mDrawInfo.setSrcPos( ( mButtonType % 3 ) * BUTTON_WIDTH , ( mButtonType /3 )*BUTTON_HEIGHT ).setSize( BUTTON_WIDTH , BUTTON_HEIGHT );
        g.drawFast( "button" , (int)mPosx , (int)mPosy , mDrawInfo , transparent ); 
    }

}
