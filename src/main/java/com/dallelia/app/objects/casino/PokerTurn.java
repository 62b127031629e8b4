/*
 * Base class for one participant's turn in a poker game, meant to be specialised by overriding its
 * empty hooks. Its constructor registers the turn with a shared PokerTurnManager, which owns the
 * deck and switches the single active turn. Each frame, onExecute sends work to the execute hook
 * for the current phase, but only while the turn is enabled. onDraw sends work to the draw hook
 * for the phase every frame, between the common before and after hooks.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.lib.core.GameObject;

import java.util.ArrayList;

public class PokerTurn extends GameObject {
	public static final int 	PHASE_BET = 0;
	public static final int 	PHASE_DRAW = 1;
	public static final int 	PHASE_CHANGE = 2;
	public static final int 	PHASE_CHANGE_DRAW = 3;
	public static final int 	PHASE_RISE = 4;
	public static final int 	PHASE_FIGHT = 5;
	public static final int 	PHASE_END = 6;
	public static final int 	PHASE_AFTER_WAIT = 7;

	/**
	 * Set and cleared by the manager's nextTurn, so only the active turn runs its phase logic.
	 */
	protected boolean mIsEnabledTurn = false ;
	protected ArrayList<Integer> mHaveCardIndex = null ;
	protected ArrayList<Card> mCardList = null ; //手札を保存するリスト.
	/**
	 * Shared manager that holds the deck which returnDeck refills.
	 */
	protected PokerTurnManager mManager ;
	
	protected int mPhase = PHASE_BET ;

	public PokerTurn( PokerTurnManager manager ) {
		mHaveCardIndex = new ArrayList<Integer>();
		mManager = manager ;
		// Registering here puts this turn in the rotation that nextTurn, getWinner and endGame
		// walk, so each constructed turn takes part once.
		mManager.add(this);
		mCardList = new ArrayList<Card>();
	}
	public void initializeGame() {}
	public void initializeTurn() {}
	
	/**
	 * Cards are appended to the end of the manager's deck in hand order and are not shuffled here,
	 * so drawCard reaches them last unless shuffle is called.
	 */
	public void returnDeck() {
		for( int i = 0 ; i < mCardList.size() ; i++ ) {
			Card card = mCardList.get( i );
			mManager.putCard( card );			
		}
		mCardList.clear( );
	}
	
	@Override
	public void onExecute() {
		// A disabled turn skips every execute hook, but it is still drawn.
		if( mIsEnabledTurn == false )return ;
		switch( mPhase ) {
		case PHASE_BET: 
			executeBet( );
			break ;
		case PHASE_DRAW:
			executeDraw( );
			break ;
		case PHASE_CHANGE:
			executeChange( );
			break ;
		case PHASE_CHANGE_DRAW:
			executeChangeDraw( ) ;
			break ;
		case PHASE_RISE:
			executeRise( );
			break ;
		case PHASE_FIGHT:
			executeFight( );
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

	public void executeBet() {}
	public void executeDraw() {}
	public void executeChange() {}
	public void executeChangeDraw() {}
	public void executeRise() {}
	public void executeFight() {}
	public void executeAfterWait() {}
	public void executeEnd() {}

	@Override
	public void onDraw() {
		beforeCommonDraw( );
		// Runs whether or not the turn is enabled, so waiting players are still rendered in their
		// current phase.
		switch( mPhase ) {
		case PHASE_BET: 
			drawBet( );
			break ;
		case PHASE_DRAW:
			drawDraw( );
			break ;
		case PHASE_CHANGE:
			drawChange( );
			break ;
		case PHASE_CHANGE_DRAW:
			drawChangeDraw( ) ;
			break ;
		case PHASE_RISE:
			drawRise( );
			break ;
		case PHASE_FIGHT:
			drawFight( );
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
	protected void beforeCommonDraw( ) {}
	protected void drawBet() {}
	protected void drawDraw() {}
	protected void drawChange() {}
	protected void drawChangeDraw() {}
	protected void drawRise() {}
	protected void drawFight() {}
	protected void drawEnd() {}
	protected void drawAfterWait() {}
	protected void afterCommonDraw( ) {}
	
	/**
	 * The phase has no upper bound: one step past PHASE_AFTER_WAIT (7) gives 8, which matches no
	 * case in either switch, so setPhase is needed to restart the cycle.
	 */
	public void nextPhase() {
		mPhase ++ ;
	}
	public void setPhase( int phase ) {
		mPhase = phase ;
	}
	public int getPhase() {
		return mPhase ;
	}
	public void enableTurn() {
		mIsEnabledTurn = true ;
	}
	public void disableTurn() {
		mIsEnabledTurn = false ;
	}
	public boolean isEnabledTurn() {
		return mIsEnabledTurn ;
	}
}
