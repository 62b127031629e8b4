/*
 * Runs a turn-based sea battle for one player ship inside a book window. The constructor sets up
 * the battle data, registers a player turn and an enemy turn as game objects, and starts one of
 * them at random. onExecute hands control to the other turn whenever the current one reports
 * isEnd. endBattle tears both turns down, swaps the music back, restarts the global clock that the
 * BookWindow constructor stopped, and closes the window.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.battle.BattleEnemyTurn;
import com.dallelia.app.objects.battle.BattlePlayerTurn;
import com.dallelia.app.objects.battle.BattleTurn;
import com.dallelia.app.objects.models.BattleDataProvider;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;

public class BattleWindow extends BookWindow {

	public final static int SEA_WIDTH = 450;
	
	protected int mSeaWidth = 0;
	protected int mSeaHeight = 0;
	
	protected ShipData mShipData = null;
	protected BattleTurn mNowTurn = null;
	protected BattlePlayerTurn mPlayerTurn = null;
	protected BattleEnemyTurn mEnemyTurn = null;
	
	protected BattleDataProvider mBattleDataProvider = null;
	
	public BattleWindow(ShipData ship_data,BookWindowCallback callback) {
		super(callback);
		this.mBattleDataProvider = new BattleDataProvider();
		
		this.mSeaWidth = SEA_WIDTH ;
		this.mSeaHeight = 320;
		
		this.mShipData = ship_data;
		// mPlayerTeam and mPlayerTeamAvoid are parallel lists, so each ship added gets its own
		// flag at the same index.
		this.mBattleDataProvider.mPlayerTeam.add(this.mShipData);
		this.mBattleDataProvider.mPlayerTeamAvoid.add(false);
		
		
		mEnemyTurn = new BattleEnemyTurn(1,this);
		GameObjectManager.getInstance().regist(mEnemyTurn);
		
		mPlayerTurn = new BattlePlayerTurn(mShipData,this);
		GameObjectManager.getInstance().regist(mPlayerTurn);
		
		// A result of 0 gives the player the first move, and any other result gives it to the
		// enemy.
		if(Utility.random(2) == 0){
			this.mNowTurn = this.mPlayerTurn;
			
		}else{
			this.mNowTurn = this.mEnemyTurn;
		}
		
		this.mNowTurn.initializeTurn();
		
		TFSoundManager.getInstance().stop("bgm_main");
		TFSoundManager.getInstance().play("bgm_battle", true);
	}

	@Override
	public void onExecute(){
		super.onExecute();
		
		if(mNowTurn != null){
			if(mNowTurn.isEnd()){
				this.nextTurn();
			}
		}
	}

	@Override
	public void onDraw(){
		super.onDraw();
		
		TFGraphics g = TFGraphics.getInstance();
		
		//海
		this.mDrawInfo.clear();
		this.mDrawInfo.setSrcPos(0, 0).setSize(this.mSeaWidth, this.mSeaHeight);
		// The sea image is centered horizontally and placed 20 px below the window's top edge.
		g.drawFast("battle_back", (int)this.mPosx + Utility.calcCenter(this.mWidth, this.mSeaWidth), (int)this.mPosy + 20, this.mDrawInfo, this.mSkin.mAlpha);
		
		
	}
	
	public void nextTurn(){
		// After endBattle both turns and mNowTurn are null, so no branch matches and nothing is
		// initialized.
		if(this.mNowTurn == this.mPlayerTurn){
			this.mNowTurn = this.mEnemyTurn;
		}else if(this.mNowTurn == this.mEnemyTurn){
			this.mNowTurn = this.mPlayerTurn;
		}
		
		if(this.mNowTurn != null){
			this.mNowTurn.initializeTurn();
		}
	}
	
	public void endBattle(){
		this.mPlayerTurn.kill();
		this.mPlayerTurn = null;
		
		this.mEnemyTurn.kill();
		this.mEnemyTurn = null;
		
		this.mNowTurn = null;

		TFSoundManager.getInstance().stop("bgm_battle");
		TFSoundManager.getInstance().play("bgm_main", true);
		
		TFGlobal.getInstance().startTime();
		
		this.close();
	}
	
	public BattleDataProvider getDataProvider(){
		return this.mBattleDataProvider;
	}
	
	public BattleTurn getNowTurn(){
		return this.mNowTurn;
	}
	
	public BattleTurn getPairTurn(){
		// Returns the turn that is not current, or null when no battle turn is active.
		return (this.mNowTurn == this.mPlayerTurn) ? this.mEnemyTurn : (this.mNowTurn == this.mEnemyTurn) ? this.mPlayerTurn : null;
	}
}
