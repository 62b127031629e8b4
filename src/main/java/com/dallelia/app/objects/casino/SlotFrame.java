/*
 * Draws a fixed 480×128 frame image at draw priority 20100, passing 150 as the last drawFast
 * argument where reels and buttons pass 255.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;

/**
 * スロットの枠.
 *
 */
public class SlotFrame extends GameObject {
	public SlotFrame( ) {
		mDrawPriority = 20100 ;
		setSize( 480 , 128 );
		//画像描画情報.
		mDrawInfo = new TFDrawInfo( );
	}
	@Override
	public void onDraw() {
        final TFGraphics g = TFGraphics.getInstance();
        updateDrawSize( );
        g.drawFast( "slot_frame" , mPosx , mPosy , mDrawInfo , 150 ) ;
	}
}
