/*
 * A 32×32 stop button tied to one Reel and drawn one priority level above it. On each frame where
 * a tap lands inside its padded area, it calls stop on that reel.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;

/**
 * スロットの停止ボタン.
 *
 */
public class SlotButton extends GameObject {
	//リールオブジェクト.
	protected Reel mTargetReel = null ;
	
	public SlotButton( Reel reel ) {
		//画像描画情報.
		mDrawInfo = new TFDrawInfo( );
		//サイズ.
		setSize( 32 , 32 );
		mTargetReel = reel ;
		//描画プライオリティ.
		setDrawPriority( mTargetReel.getDrawPriority( ) + 1 );
	}
	
	@Override
	public void onExecute() {
		if( mTargetReel != null ) {
			if( isTouchSelected( ) ) {
				mTargetReel.stop( );
			}
		}
	}
	@Override
	public void onDraw() {
        final TFGraphics g = TFGraphics.getInstance();
        updateDrawSize( );
        // The source x is 7 × 32 = 224 in the icon sheet.
        mDrawInfo.setSrcPos( mWidth * 7 , 0 );
        g.drawFast( "icon" , mPosx , mPosy , mDrawInfo , 255 ) ;
	}
	
	@Override
	public boolean isTouchSelected() {
		//タッチで選択されたかどうか.
		int space = 20 ;
		// The hit box grows by 20 pixels on every side, so the 32-pixel button answers to a
		// 72-pixel square.
		return TFInput.getInstance( ).isTouch( 1 , (int)mPosx - space , (int)mPosy - space , (int)mPosx + getWidth( ) + space , (int)mPosy + getHeight() + space ) ;	
	}
}
