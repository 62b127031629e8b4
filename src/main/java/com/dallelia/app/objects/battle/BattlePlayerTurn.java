/*
 * Runs the human player's side of a battle with a single ship. The constructor creates three
 * disabled command buttons (attack, avoid, escape) in the battle window, plus the ship's icon and
 * life bar; initializeTurn enables the buttons, and a click records the command and disables all
 * three. onExecute then advances through the select, execute, after, end and battle-end phases:
 * attack waits until an enemy icon is clicked, avoid sets the flag the enemy turn reads, and
 * escape has a 10 in 100 chance to end the battle. Defeating the enemy fleet plays a Win effect
 * before experience is awarded.
 */
package com.dallelia.app.objects.battle;

import android.graphics.Color;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.effect.Win;
import com.dallelia.app.objects.models.BattleDataProvider;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.player.ShipIcon;
import com.dallelia.app.objects.userinterface.LifeBar;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.window.BattleWindow;
import com.dallelia.app.objects.userinterface.window.PushMessageDialog;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.math.TFMath;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class BattlePlayerTurn extends BattleTurn {
	protected BookWindowButton mAttackButton = null;
	protected BookWindowButton mAvoidButton = null;
	protected BookWindowButton mEscapeButton = null;

	protected String[] mMessages = null;

	/**
	 * The player's ship; it is the attacker passed to damage() and the single entry in mTeamData.
	 */
	protected ShipData mShip = null;
	/**
	 * Holds the end phase open for a fixed count before mIsEnd is set, so the result message stays
	 * on screen.
	 */
	protected TFCounter mCounter = null;

	// constructor
	public BattlePlayerTurn(ShipData data, GameObject parent_obj) {
		super(TURN_PLAYER);

		// 描画プライオリティ
		mDrawPriority = 20000;

		mShip = data;

		// 親のオブジェクトをセット
		mParentObject = parent_obj;

		// icon作成
		mIconList = new ArrayList<ShipIcon>();

		// lifebar作成
		mLifeBarList = new ArrayList<LifeBar>();

		BattleWindow window = (BattleWindow)mParentObject;
		// Each button callback stores its command and disables all three buttons, so only one
		// command is taken per turn; attack also shows message 2.
		mAttackButton = new BookWindowButton(2, new TFUIObjectCallback() {
									@Override
									public void onClick(TFUIObject object) {
										mSelectCommand = COMMAND_ATTACK;
										TFGlobal.getInstance().showMiniMessage(mMessages[2]);
										disableButtons();
									}
								});
		// Buttons start disabled and only initializeTurn enables them, so no command can be chosen
		// before the player's turn begins.
		mAttackButton.disable();
		window.registButton(mAttackButton);

		mAvoidButton = new BookWindowButton(5, new TFUIObjectCallback() {
									@Override
									public void onClick(TFUIObject object) {
										mSelectCommand = COMMAND_AVOID;
										disableButtons();
									}
								});
		mAvoidButton.disable();
		window.registButton(mAvoidButton);

		mEscapeButton = new BookWindowButton(8, new TFUIObjectCallback() {
									@Override
									public void onClick(TFUIObject object) {
										mSelectCommand = COMMAND_ESCAPE;
										disableButtons();
									}
								});
		mEscapeButton.disable();
		window.registButton(mEscapeButton);

		BattleDataProvider provider = window.getDataProvider();

		// The player team is one ship, which BattleWindow has put in mPlayerTeam. The enemy turn reads
		// mPlayerTeam.get(0) and mPlayerTeamAvoid.get(0).
		int size = 1;
		for(int i=0; i<size; ++i) {
			mTeamData.add(mShip);

			// icon作成
			ShipIcon icon = new ShipIcon(ShipIcon.BATTLE_RATE,
								null,
								provider.mPlayerTeam.get(i),
								null);
			float offsetx = Utility.calcCenter(mParentObject.getWidth(), size*(icon.getWidth() + 20.0f) - 20.0f);
			// Unlike the enemy row, the x position is truncated to whole pixels.
			float posx = (int)(mParentObject.getPosx() + i*(icon.getWidth() + 20.0f) + offsetx);
			int posy = 300;
			icon.setPos(posx, posy);

			mIconList.add(icon);
			
			LifeBar bar = new LifeBar(provider.mPlayerTeam.get(i), Color.BLUE);
			bar.setPos(icon.getPosx() + Utility.calcCenter(icon.getWidth(), bar.getWidth()), icon.getPosy() + icon.getHeight());
			mLifeBarList.add(bar);
		}

		mMessages = TFGlobal.getInstance().getBattleMessage();

		// タイマー作成
		mCounter = new TFCounter(14 + 6);
	}

	@Override
	public void initializeTurn() {
		enableButtons();

		changePhase(PHASE_COMMAND_SELECT);
		mSelectCommand = COMMAND_NONE;

		BattleWindow window = (BattleWindow)mParentObject;

		// The player's avoid flag is cleared at the start of each player turn, so an avoid chosen
		// in one turn only protects through the enemy turn that follows.
		ArrayList<Boolean> avoid_list = window.getDataProvider().mPlayerTeamAvoid;
		int size = avoid_list.size();
		for(int i=0; i<size; ++i) {
			avoid_list.set(0, false);
		}

		window.getDataProvider().reset();

		mIsEnd = false;

		TFGlobal.getInstance().showMiniMessage(mMessages[8]);

		mCounter.reset();
	}

	@Override
	public void onExecute() {
		BattleWindow window = (BattleWindow)mParentObject;

		// 位置調整
		int size = mTeamData.size();
		for(int i=0; i<size; ++i) {
			ShipIcon icon = mIconList.get(i);
			LifeBar bar = mLifeBarList.get(i);

			float offsetx = Utility.calcCenter(mParentObject.getWidth(), size*(icon.getWidth() + 20.0f) - 20.0f);
			float posx = (int)(mParentObject.getPosx() + i*(icon.getWidth() + 20.0f) + offsetx);
			icon.setPosx(posx);
			icon.onExecute();

			bar.setPos(icon.getPosx() + Utility.calcCenter(icon.getWidth(), bar.getWidth()), icon.getPosy() + icon.getHeight());
			bar.onExecute();
		}

		// 何もなければ通常処理
		switch(mPhase) {
		case PHASE_COMMAND_SELECT:
			// Attack waits for a target: the enemy icon callback writes mSelectPlayerIndex, and
			// while it stays -1 the phase does not change.
			if(mSelectCommand == COMMAND_ATTACK) {
				// 攻撃対象が選ばれたら選択完了へ
				if(window.getDataProvider().mSelectPlayerIndex != -1) {
					changePhase(PHASE_COMMAND_EXECUTE);
				}
			}

			// 選択次第すぐ選択完了へ
			else if(mSelectCommand != COMMAND_NONE) {
				changePhase(PHASE_COMMAND_EXECUTE);
			}
			break;
		case PHASE_COMMAND_EXECUTE:
		{
			// 選択行動を取る
			switch(mSelectCommand) {
			case COMMAND_ATTACK:
			{
				// The index comes from the clicked enemy icon and names the same ship in
				// mEnemyTeam and mEnemyTeamAvoid.
				int index = window.getDataProvider().mSelectPlayerIndex;
				ShipData data = window.getDataProvider().mEnemyTeam.get(index);

				// 回避するかチェック
				boolean is_avoid = window.getDataProvider().mEnemyTeamAvoid.get(index);
				boolean is_hit = false;
				// The hit chance is 70 in 100, or 50 when the target's avoid flag is set.
				int value = 70;
				if(is_avoid) {
					value = 50;
				}

				// 攻撃が当たるか？
				if(Utility.random(100) < value) {
					is_hit = true;
				}

				if(is_hit) {
					// ダメージ量を計算
					int damage = damage(mShip, data);

					String message = String.format(mMessages[7], mShip.mName, data.mName, damage);
					TFGlobal.getInstance().showMiniMessage(message);

					// ダメージ
					executeHit(
							window.getDataProvider().mEffectPosx,
							window.getDataProvider().mEffectPosy,
							window.getDataProvider().mEnemyTeam
							);
					// A hit moves to the after phase, where the buttons are disabled, and plays
					// the shot sound.
					changePhase(PHASE_COMMAND_AFTER);
					TFSoundManager.getInstance().playSE("se_shoot");
				}else{
					// 攻撃無効
					String message = String.format(mMessages[6], data.mName);
					TFGlobal.getInstance().showMiniMessage(message);

					// 回避が発動してたら回復する
					if(is_avoid){
						// A dodge by an avoiding enemy heals it by 1 plus 3 percent of its current
						// durability, capped at its maximum.
						data.mDurability += (1 + TFMath.percent(data.mDurability, 3.0));
						if(data.mDurability > data.mMaxDurability) {
							data.mDurability = data.mMaxDurability;
						}
					}

					changePhase(PHASE_COMMAND_END);
				}
				break;
			}
			case COMMAND_AVOID:
			{
				// 回避
				TFGlobal.getInstance().showMiniMessage(mMessages[5]);

				// The enemy turn reads this flag and lowers its own hit chance from 70 to 50.
				window.getDataProvider().mPlayerTeamAvoid.set(0, true);

				changePhase(PHASE_COMMAND_END);
				break;
			}
			case COMMAND_ESCAPE:
			{
				int result = Utility.random(100);
				// Escape succeeds when Utility.random(100) is below 10. The dialog's beforeKill
				// restarts the looping main music and game time when the dialog is removed.
				if(result < 10) {
					// 成功
					// dialog作成
					PushMessageDialog dialog = new PushMessageDialog(
													0,
													mMessages[4],
													new TFUIObjectCallback() {
														@Override
														public void beforeKill() {
															TFSoundManager.getInstance().play("bgm_main", true);
															TFGlobal.getInstance().startTime();
														}
													});
					dialog.toPositionCenter();
					GameObjectManager.getInstance().regist(dialog);
					changePhase(PHASE_BATTLE_END);
				}else{
					// 失敗
					TFGlobal.getInstance().showMiniMessage(mMessages[3]);

					changePhase(PHASE_COMMAND_END);
				}
				break;
			}
			}
			break;
		}
		case PHASE_COMMAND_AFTER:
			disableButtons();
			break;
		case PHASE_COMMAND_END:
			// カウンタ
			mCounter.count();
			// The turn is marked over once the counter reaches its limit; until then, this phase
			// repeats each frame.
			if(mCounter.isLimit()) {
				mIsEnd = true;
			}
			break;
		case PHASE_BATTLE_END:
			// Battle end closes the window only while the player ship still has durability.
			if(mShip.mDurability > 0) {
				// 終了
				window.endBattle();
				break;
			}
			break;
		}
	}

	@Override
	public void onDraw() {
		int size = mTeamData.size();
		for(int i=0; i<size; ++i) {
			if(mIconList.get(i).getShipData().mDurability == 0) {
				continue;
			}

			mIconList.get(i).onDraw();
			mLifeBarList.get(i).onDraw();
		}
	}

	// 選択前ならボタンを有効にする
	public void enableButtons() {
		mAttackButton.enable();
		mAvoidButton.enable();
		mEscapeButton.enable();
	}

	// 選択後ならボタンを無効にする
	public void disableButtons() {
		mAttackButton.disable();
		mAvoidButton.disable();
		mEscapeButton.disable();
	}

	// 戦闘終了
	@Override
	public void win() {
		BattleWindow window = (BattleWindow)mParentObject;
		BattleDataProvider provider = window.getDataProvider();

		// Experience is the sum of every enemy ship's mExp, and each player ship gains total/2
		// plus Utility.random(total/2), capped at 999; two tier-5 enemies give a total of 46, so
		// the gain is 23 plus the random part.
		int total = 0;
		int size = provider.mEnemyTeam.size();
		for(int i=0; i<size; ++i) {
			total += provider.mEnemyTeam.get(i).mExp;
		}

		// 経験値加算
		size = provider.mPlayerTeam.size();
		for(int i=0; i<size; ++i) {
			provider.mPlayerTeam.get(i).mExp += Utility.random(total/2) + total/2;

			if(provider.mPlayerTeam.get(i).mExp > 999) {
				provider.mPlayerTeam.get(i).mExp = 999;
			}
		}
		
		// dialog作成
		String message = String.format(mMessages[10], total);
		// The dialog reports the fleet total, not the amount actually added.
		PushMessageDialog dialog = new PushMessageDialog(0, message, null);
		dialog.toPositionCenter();
		GameObjectManager.getInstance().regist(dialog);

		PlayerParams.getInstance().countCrushTotal();
	}

	@Override
	public void onAnnihilation() {
		// Rewards are deferred: the Win effect's beforeKill calls win(), so experience and the
		// dialog come only when that effect is removed.
		GameObjectManager.getInstance().regist(
			new Win(
				new TFUIObjectCallback() {
					@Override
					public void beforeKill() {
						win();
					}
				}));
	}
}
