/*
 * A slot-machine reel whose symbol strip scrolls downward 48 pixels per frame while it runs. The
 * strip is drawn in two pieces so that it wraps. stop snaps the scroll to a whole symbol and
 * records the symbol's position. getValue turns that position into a symbol id through the order
 * table for this reel's type.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

/**
 * リール.
 *
 */
public class Reel extends GameObject {
	public static final int REEL_COUNT = 5 ;
	public static final float REEL_SPEED = 48 ;
	public static final int REEL_WIDTH = 96 ;
	public static final int REEL_HEIGHT = REEL_COUNT * REEL_WIDTH ;
		
	public static final int REEL_TYPE_SHIP = 0 ;
	public static final int REEL_TYPE_BOX = 1 ;
	public static final int REEL_TYPE_MONEY = 2 ;
	public static final int REEL_TYPE_HEART = 3 ;
	public static final int REEL_TYPE_SEVEN = 4 ;
	
	protected boolean mIsStop = true ;
	protected int mValue = 0 ;
	//コインリスト.
	protected ArrayList<CasinoCoin> mBetCoinList = null ;
	//現在のBETコイン.
	protected CasinoCoin mNowBetCoin = null ;
	// TFGlobal メッセージバッファ.
	protected String[] mMessages = null;
	//スクロール量.
	protected float mScroll = 0 ;
	protected int mType = 0 ;
	//ナンバーの順番.
	protected int[][] mReelValues = null ;
	
	public Reel( int type , int h ) {
		mType = type ;
		//サイズ.
		{
			int tmp_h = h ;
			// The visible height is clamped to the full strip of 480 pixels; SlotTurn passes 256.
			if( h > REEL_HEIGHT ) { tmp_h = REEL_HEIGHT ; }
			setSize( REEL_WIDTH , tmp_h );
		}
		//画像描画情報.
		mDrawInfo = new TFDrawInfo( );
		//順番.
		mReelValues = new int[][] {
			{ 0,1,2,3,4 },
			{ 3,0,1,4,2 },
			{ 3,4,0,2,1 },
			{ 4,2,1,0,3 },
		};
		
	}
	@Override
	public void onExecute() {
		if( mIsStop ) return ;
		// Simplified, the test below is REEL_HEIGHT - mScroll < 0, so a scroll of exactly 480 is
		// kept and the next frame's 528 resets to 0.
		mScroll += this.REEL_SPEED ;
		{
			float h = mScroll - (this.REEL_HEIGHT - mHeight) ;
			if( mHeight - h < 0 ) {
				mScroll = 0 ;
			}
		}
	}
	@Override
	public void onDraw() {
        // The first piece draws the bottom of the strip from source y 480 - mScroll at the top of
        // the view, with its height capped at the view height. The second piece draws the strip
        // from source y 0, shifted down by mScroll, and mType * mWidth picks the image column.
        final TFGraphics g = TFGraphics.getInstance();
        {
			float h = mScroll ;
			if( h > mHeight ) {
				h = mHeight ; 
			}
        	mDrawInfo.clear( );
        	mDrawInfo.setSrcPos( mType * mWidth ,  this.REEL_HEIGHT - mScroll ).setSize( mWidth , h );
	        g.drawFast( "reel" , mPosx , mPosy , mDrawInfo , 255 ) ;
        }
        {
        	mDrawInfo.clear( );
        	mDrawInfo.setSrcPos( mType * mWidth ,  0 ).setSize( mWidth , mHeight - mScroll );
        	g.drawFast( "reel" , mPosx , mPosy + mScroll , mDrawInfo , 255 ) ;
        }
	}
	public void start() {
		mIsStop = false ;
	}
	public void stop() {
		mIsStop = true ;
		//スクロールを数字の真ん中から始まるように調整.
		{
			// Example: a scroll of 300 gives index 3, which snaps to 288 and sets mValue to 3, and
			// then the centring offset is added. Index 5 occurs only at a scroll of exactly 480;
			// in that case, or when the result falls below 1, the scroll is set to 1.
			int index = (int)( mScroll / this.REEL_WIDTH );
			mScroll = index * this.REEL_WIDTH ;
			mValue = index % 5 ;
			mScroll += Utility.calcCenter( mHeight , REEL_WIDTH );
			if( mScroll < 1 || index == REEL_COUNT ) {
				mScroll = 1 ;
			}
		}
	}
	public boolean isStop() {
		return mIsStop ;
	}
	public void setValue( int value ) {
		mValue = value ;
	}
	public int getValue() {
		// Maps the stopped position through this type's row; for example type 1 with mValue 0
		// returns 3. Rows exist only for types 0 to 3.
		return mReelValues[ mType ][ mValue ] ;
	}
}
