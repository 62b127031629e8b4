/*
 * Draws one 256x32 casino game choice from the "casino" sheet and reports touches to its own
 * callback. Selection is kept only in mIsSelected, which callers set through selected() and
 * unSelected(); an unselected choice is faded and a selected one gets a cursor overlay.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * The type constants are row indexes into the "casino" sheet.
 */
public class CasinoGameButton extends TFUIObject
{
    public static final int POKER = 0;
    public static final int LEVEL2 = 1;
    public static final int LEVEL3 = 2;

    protected int mType = 0;
    protected boolean mIsSelected = false;
    protected TFUIObjectCallback mCallback = null;

    /**
     * コンストラクタ。
     */
    public CasinoGameButton( int type , TFUIObjectCallback cb)
    {
        this.setSize( 256 , 32 );
        mType = type;
        mIsSelected = false;
        mCallback = cb;

        mDrawInfo = new TFDrawInfo();
    }

    /**
     * 状態更新。
     */
    @Override
    public void onExecute()
    {
        // A touch only calls the callback and does not select the button, so the callback must
        // call selected() and unSelected() on the buttons.
        if( this.isTouchSelected()){
            if( mCallback != null ){
                mCallback.onClick( this );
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

        int transparent = 255;

        if( !this.isSelected() ){ transparent = 160; }

        // The source row is type times the 32-pixel height; for example LEVEL3 (2) reads from y
        // 64.
        mDrawInfo.setSrcPos( 0 , mType * mHeight );
        this.updateDrawSize();
        g.drawFast( "casino" , (int)mPosx , (int)mPosy , mDrawInfo , transparent );

        if( this.isSelected() ){
            // The cursor uses the same draw size as the button, read from row y 132 of the
            // "cursor" texture.
            mDrawInfo.setSrcPos( 0 , 132 );
            g.drawFast( "cursor" , (int)mPosx , (int)mPosy , mDrawInfo , 255 );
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
     * 取得。
     */
    public int getType()
    {
        return mType;
    }

}
