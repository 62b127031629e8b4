/*
 * Holds the shared deck and the ordered list of poker turns for one game. The constructor builds
 * the deck from card ids and shuffles it. Turns then draw from the front and return cards to the
 * back. nextTurn passes the enabled state to the next turn in the list, getWinner compares each
 * hand's PokerRole.check score, and endGame kills every registered turn.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.app.objects.userinterface.window.PokerWindow;
import com.dallelia.app.plugins.ui.TFWindow;

import java.util.ArrayList;
import java.util.Collections;

public class PokerTurnManager {
	protected int mIndex = 0 ;
	protected ArrayList<PokerTurn> mTurnList = null ;
	protected PokerWindow mWindow = null ;
	protected ArrayList<Card> mCardList = null ;
	
	public PokerTurnManager( PokerWindow window , int joker_count ) {
		mTurnList = new ArrayList<PokerTurn>();
		mWindow = window ;
		// Any count above 2 is clamped to 2.
		if( joker_count > 2 ) {
			joker_count = 2 ;
		}
		mCardList = new ArrayList<Card>();
		// Six of the ids 0–59 are always skipped, id 13 is kept only when joker_count is at least
		// 1, and id 28 only when it is at least 2, giving 52, 53 or 54 cards for counts 0, 1 or 2.
		for( int i = 0 ; i < 60 ; i++ ) {
			if( i == 3 * 5 - 1 ) continue ; //#14
			if( i == 5 * 6 - 1 ) continue ; //#29
			if( i == 43 ) continue ; //#43
			if( i == 44 ) continue ; //#44
			if( i == 10 * 6 - 2 ) continue ; //#58
			if( i == 10 * 6 - 1 ) continue ; //#59
			if( i == 3 * 5 - 2 ) { if( joker_count == 0 ) { continue ; } } //#13
			if( i == 5 * 6 - 2 ) { if( joker_count == 0 || joker_count == 1 ) { continue ; } } //#28
			Card card = new Card( i , false ) ;
			mCardList.add( card );
		}
		shuffle( );
	}
	public void add( PokerTurn turn ) {
		mTurnList.add( turn );
	}
	public void initializeTurn() {
		for( int i = 0 ; i < mTurnList.size() ; i++ ) {
			mTurnList.get( i ).initializeGame( );
		}
	}
	
	public void nextTurn() {
		if( mTurnList.size() == 0 )return ;
		mTurnList.get( mIndex ).disableTurn( );
		mIndex ++ ;
		// Wraps around the list, so with three turns index 2 moves back to 0.
		mIndex %= mTurnList.size( );
		mTurnList.get( mIndex ).enableTurn( );
		mTurnList.get( mIndex ).initializeTurn( );
	}
	/**
	 * 勝者を取得. ドロー時は nullを返す.
	 */
	public PokerTurn getWinner() {
		//勝者を決める.
		ArrayList<Integer> role_value = new ArrayList<Integer>() ;
		for( int i = 0 ; i < mTurnList.size() ; i++ ) {
			role_value.add( PokerRole.check(mTurnList.get(i).mCardList) );
		}
		// Counts how many scores match the first one; if all of them match (an empty list
		// included), the result is a draw and null is returned.
		int count = 0 ;
		for( int i = 0 ; i < role_value.size() ; i++ ) {
			if( role_value.get( i ) == role_value.get( 0 ) ) {
				count ++ ;
			}
		}
		if( count != role_value.size() ) {
			int max = 0 ;
			int max_index = 0 ;
			// The strict comparison keeps the earliest turn among those sharing the top score, so
			// scores [2,5,5] give index 1.
			for( int i = 0 ; i < role_value.size() ; i++ ) {
				if( role_value.get( i ) > max ) {
					max = role_value.get( i ) ;
					max_index = i ;
				}
			}
			return mTurnList.get( max_index );
		}
		return null ;
	}
	/**
	 * ゲーム終了.
	 */
	public void endGame() {
		int size = mTurnList.size( );
		for( int i = 0 ; i < size ; i++ ) {
			mTurnList.get( i ).kill( );
		}
	}
	
	public TFWindow getWindow(){
		return mWindow ;
	}
	
	public ArrayList<Card> getCards() {
		return mCardList ;
	}
	
	public void shuffle() {
		Collections.shuffle( mCardList );
	}
	
	public void putCard( Card card ) {
		mCardList.add( card );
	}

	/**
	 * Takes from the front of the deck and returns null once it is empty.
	 */
	public Card drawCard() {
		if( mCardList.size() == 0 ) return null ;
		Card card = mCardList.get( 0 );
		mCardList.remove( 0 );
		return card ;
	}
}
