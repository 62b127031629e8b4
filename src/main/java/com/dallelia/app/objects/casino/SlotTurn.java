/*
 * Runs one slot-machine round as a phase cycle. In the bet phase five coins are laid out. Clicking
 * a coin charges the player, starts the reels and moves to the reel phase. The reel phase updates
 * three reels and their stop buttons until every reel has stopped. The end phase pays out when all
 * reels show the same symbol and then calls initializeGame, which returns to the bet phase. The
 * reels and the current-bet coin are drawn in every phase, bet coins only while betting, and stop
 * buttons only while the reels spin.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.window.SlotWindow;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class SlotTurn extends GameObject {
	public static final int 	PHASE_BET = 0;
	public static final int 	PHASE_REEL = 1;
	public static final int 	PHASE_END = 2;
	public static final int 	PHASE_AFTER_WAIT = 3;
	
	//コインリスト.
	protected ArrayList<CasinoCoin> mBetCoinList = null ;
	//現在のBETコイン.
	protected CasinoCoin mNowBetCoin = null ;
	// TFGlobal メッセージバッファ.
	protected String[] mMessages = null;
	//今 どの段階か.
	protected int mPhase = PHASE_BET ;
	// ウィンドウ.
	protected SlotWindow mWindow = null ;
	//リーリ.
	protected ArrayList<Reel> mReelList = null ;
	//停止ボタン.
	protected ArrayList<SlotButton> mButtonList = null ;
	
	public SlotTurn( SlotWindow window ) {
		mWindow = window ;
		mBetCoinList = new ArrayList<CasinoCoin>( );
		// Draws just above the owning window.
		mDrawPriority = mWindow.getDrawPriority( ) + 1 ;
		mMessages = TFGlobal.getInstance( ).getCommandMessages( );
		// A coin with no callback, used only to show the current bet.
		mNowBetCoin = new CasinoCoin( 0 , null );
		//BETコインの場所.
		mNowBetCoin.setPos( window.getPosx( ) + 15 , mWindow.getPosy( ) + 25 );
		//リール.
		mReelList = new ArrayList<Reel>( );
		//ボタン.
		mButtonList = new ArrayList<SlotButton>( );
	}
	/**
	 * Called at the start of each round: it rebuilds the bet coins and resets the phase and the
	 * bet. Reels and buttons are created only on the first call.
	 */
	public void initializeGame() {
		int space = 20 ;
		int value_list[] = {
				1 , 5 , 10 , 50 , 100 ,
		};
		// Centres a row 5 × 84 - 20 = 400 pixels wide inside the window.
		float offsetx = Utility.calcCenter( mWindow.getWidth( ) , value_list.length * 84 - space );
		mPhase = PHASE_BET ;
		//ベットするコインを配置する.
		for( int i = 0 ; i < value_list.length ; i++ ) {
			CasinoCoin coin = new CasinoCoin( value_list[i] , new TFUIObjectCallback() {
				@Override
				public void onClick(TFUIObject object) {
					int value = ((CasinoCoin)object).getValue( );
					// The bet is charged at click time, before the spin; a win later adds back 20
					// times the bet.
					PlayerParams.getInstance( ).addMoney( - value );
					//ベットコイン.
					mNowBetCoin.setValue( value );
					//ベット用コインを破棄.
					for( int i = 0 ; i < mBetCoinList.size() ; i++ ) {
						mBetCoinList.get( i ).kill( );
					}
					//リストクリア.
					mBetCoinList.clear( );
					// The coins are already killed and the list cleared, so executeBet and drawBet
					// have nothing left to handle once the phase becomes PHASE_REEL.
					for( int i = 0 ; i < mReelList.size() ; i++ ) {
						mReelList.get( i ).start( );
					}					
					nextPhase( );
					//キャンセル無効化.
					mWindow.getCancelButton( ).disable( );
				}
			});
			coin.toPositionCentery( );
			//位置.
			coin.setPos( mWindow.getPosx( ) + offsetx + i * (coin.getWidth( ) + space) , mWindow.getPosy( ) + coin.getPosy( ) + 100 ) ;
			mBetCoinList.add( coin );
		}
		{
			//メッセージ表示.
			TFGlobal.getInstance( ).showMiniMessage( mMessages[ 40 ] );
		}
		//BET値をリセット
		mNowBetCoin.setValue( 0 );
		// Later rounds reuse the same reels, which keep the scroll positions they stopped at.
		if( mReelList.size( ) == 0 ) {
			space = 20 ;
			for( int i = 0 ; i < 3 ; i++ ) {
				Reel reel = new Reel( i , 256 );
				// Centres three 96-pixel reels with two 20-pixel gaps, (96 + 20) × 3 - 20 = 328
				// pixels, inside a band 480 pixels wide.
				offsetx = Utility.calcCenter( Reel.REEL_WIDTH * 5 , (reel.getWidth( ) + space) * 3 - space );
				reel.setPos( mWindow.getPosx( ) + Utility.calcCenter( mWindow.getWidth( ) , Reel.REEL_WIDTH * 5 ) + i * (reel.getWidth( ) + space) + offsetx , mWindow.getPosy( ) + Utility.calcCenter( mWindow.getHeight( ) , 256 ) - 30 ) ;
				mReelList.add( reel );
			}
			for( int i = 0 ; i < 3 ; i++ ) {
				// Buttons share their index with the reels; executeReel depends on both lists
				// having the same length.
				SlotButton button = new SlotButton( mReelList.get( i ) );
				button.setPos( mReelList.get( i ).getPosx( ) + Utility.calcCenter( mReelList.get( i ).getWidth( ) , button.getWidth( ) ) , mReelList.get( i ).getPosy( ) + mReelList.get( i ).getHeight( ) + 15 );
				mButtonList.add( button );
			}
		}
		//キャンセル有効化.
		mWindow.getCancelButton( ).enable( );
	}
	public void initializeTurn() {
	}
	@Override
	public void onExecute() {
		switch( mPhase ) {
		case PHASE_BET: 
			executeBet( );
			break ;
		case PHASE_REEL:
			executeReel( );
			break ;
		case PHASE_END:
			executeEnd( );
			break ;
		case PHASE_AFTER_WAIT:
			executeAfterWait( );
			break ;
		default :
			break;
		}
	}

	public void executeBet() {
		for( int i = 0 ; i < mBetCoinList.size() ; i++ ) {
			mBetCoinList.get( i ).onExecute( );
		}
	}
	public void executeReel() {
		int count = 0 ;
		for( int i = 0 ; i < mReelList.size() ; i++ ) {
			// The reel advances before its button is polled, so a tap in this frame snaps the
			// scroll that has already advanced.
			mReelList.get( i ).onExecute( ) ;
			mButtonList.get( i ).onExecute( ) ;
			if( mReelList.get( i ).isStop( ) ) {
				count ++ ;
			}
		}
		// Moves to PHASE_END only when every reel reports that it has stopped.
		if( mReelList.size( ) == count ) {
			nextPhase( );
		}
	}
	public void executeAfterWait() {
	}
	/**
	 * Example: with a bet of 10 and all reels equal, 200 is added, a net gain of 190 after the 10
	 * taken at click. The closing initializeGame sets the phase back to PHASE_BET, so PHASE_END
	 * lasts a single frame and PHASE_AFTER_WAIT is not reached from here.
	 */
	public void executeEnd() {
		boolean is_win = true ;
		int tmp_value = mReelList.get( 0 ).getValue( ) ;
		int size = mReelList.size( ) ; 
		for( int i = 0 ; i < size ; i++ ) {
			if( mReelList.get( i ).getValue( ) != tmp_value ) {
				is_win = false ;
				break ;
			}
		}
		if( is_win ) {
			PlayerParams.getInstance( ).addMoney( mNowBetCoin.getValue( ) * 20 );
		}
		initializeGame( );
	}

	@Override
	public void onDraw() {
		beforeCommonDraw( );
		switch( mPhase ) {
		case PHASE_BET: 
			drawBet( );
			break ;
		case PHASE_REEL:
			drawReel( );
			break ;
		case PHASE_END:
			drawEnd( );
			break ;
		case PHASE_AFTER_WAIT:
			drawAfterWait( );
			break ;
		default :
			break;
		}
		afterCommonDraw( );
	}
	/**
	 * Runs in every phase, so the reels and the current bet stay visible while betting and after
	 * the reels stop.
	 */
	protected void beforeCommonDraw( ) {
		mNowBetCoin.onDraw( );
		for( int i = 0 ; i < mReelList.size() ; i++ ) {
			mReelList.get( i ).onDraw( ) ;
		}
	}
	protected void drawBet() {
		for( int i = 0 ; i < mBetCoinList.size() ; i++ ) {
			mBetCoinList.get( i ).onDraw( );
		}
	}
	protected void drawReel() {
		for( int i = 0 ; i < mButtonList.size() ; i++ ) {
			mButtonList.get( i ).onDraw( );
		}
	}
	
	protected void drawEnd() {
		
	}
	protected void drawAfterWait() {
		
	}
	protected void afterCommonDraw( ) {
	}

	@Override
	public void kill() {
		super.kill();
	}
	public void nextPhase() {
		mPhase ++ ;
	}
	public void setPhase( int phase ) {
		mPhase = phase ;
	}
	public int getPhase() {
		return mPhase ;
	}
}
