/*
 * Draws a 40x40 company icon from the "castle" sheet with an animated cursor sprite for two
 * separate flags: a cyan mark set by mark() and a magenta selection set by a touch or selected().
 * The sprite advances each update, and a touch also calls the callback after selecting.
 */
package com.dallelia.app.objects.userinterface.button;

import android.graphics.Color;

import com.dallelia.app.objects.models.InfoCompanyData;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.TFAnimationSprite;

/**
 * カンパニー情報ボタンクラス。 
 */
public class CompanyButton extends TFUIObject
{
    // 選択状態
    protected boolean mIsSelected = false;
    // カーソルスプライト
    protected TFAnimationSprite mCursorSprite = null;
    // カンパニーデータ
    protected InfoCompanyData mData = null;
    // マーク
    protected boolean mIsMark = false;
    
    /**
     * コンストラクタ。
     */
    public CompanyButton( InfoCompanyData data , TFUIObjectCallback cb )
    {
        mData = data;
        mDrawInfo = new TFDrawInfo();
        this.setSize( 40.0f , 40.0f );

        mUIObjectCallback = cb;

        mCursorSprite = new TFAnimationSprite( 0 , 0 , 0 , 100.0f , 100.0f , 8 , 3 , "cursor" );
        mCursorSprite.rate( 0.45f );
        mIsMark = false;
    }

    /**
     * 状態更新。
     */
    @Override
    public void onExecute()
    {
        // The cursor animation moves on every frame, touched or not, so the mark and the selection
        // animate together.
        mCursorSprite.execute();

        if( this.isTouchSelected() ){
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

        if( mData != null ){
            
            // カンパニー表示
            mDrawInfo.setSrcPos( (int)(mData.mGraphics*mWidth), 0 );
            this.updateDrawSize();
            g.drawFast( "castle" ,      (int)mPosx , (int)mPosy , mDrawInfo , 255 );
            
            // マーク表示（シアン）
            if( mIsMark ){
                mCursorSprite.draw( (int)mPosx-2 , (int)mPosy-3 , 255 , Color.CYAN );
            }
            
            // カーソル表示（マゼンタ）
            if( mIsSelected ){
                // When a button is both marked and selected, the magenta cursor is drawn after the
                // cyan one and covers it.
                mCursorSprite.draw( (int)mPosx-2 , (int)mPosy-3 , 255 , Color.MAGENTA );
            }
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
     * カンパニーデータ取得。
     */
    public InfoCompanyData getData(){ return mData; }
    
    /**
     * マーク設定。マークを表示する。
     */
    public void mark(){ mIsMark = true; }

    /**
     * マーク解除。マークを非表示にする。
     */
    public void unMark(){ mIsMark = false; }

    /**
     * マーク確認。
     */
    public boolean isMark(){ return mIsMark; }


}
