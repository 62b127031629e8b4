/*
 * Shows a 64x32 button for a stack amount of 1, 10 or 100 from the "trade_item_status" sheet. A
 * touch selects it and then calls the callback, and getValue() hands the amount to the caller;
 * selected buttons are drawn at 255, others at 160.
 */
package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

public class StackCountButton extends TFUIObject
{
    // 選択状態
    protected boolean mIsSelected;

    // スタック数
    protected int mValue;

    /**
     * コンストラクタ。
     */
    public StackCountButton( int value , TFUIObjectCallback cb )
    {
        mIsSelected = false;
        mDrawInfo = new TFDrawInfo();
        this.setSize( 64.0f , 32.0f );

        mUIObjectCallback = cb;

        mValue = value;
    }

    /**
     * 状態更新。
     */
    @Override
    public void onExecute()
    {
        if( this.isTouchSelected() ){
            // Selection is set before the callback, and other buttons are not unselected here.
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

        int transparent = 160;
        if( mIsSelected ){
            transparent = 255;
        }

        int value_index = 0;
        // Only 1, 10 and 100 have their own image; any other value uses the image for 1.
        switch( mValue ){
        case 1:   { value_index = 0; } break;
        case 10:  { value_index = 1; } break;
        case 100: { value_index = 2; } break;
        }

        // The column is value_index times 64 on row y 224; for example 100 reads from (128, 224).
        g.drawFast( "trade_item_status" ,
                    mPosx , mPosy , mWidth * value_index , 224.0f , mWidth , mHeight , mWidth , mHeight , transparent , -1 , 1
                    );
    }

    /**
     * 選択。
     */
    public void selected(){ mIsSelected = true; }
    
    /**
     * 非選択。
     */
    public void unSelected(){ mIsSelected = false; }

    /**
     * 選択判定。
     */
    public boolean isSelected(){ return mIsSelected; }

    /**
     * 値取得。
     */
    public int getValue(){ return mValue; }
}
