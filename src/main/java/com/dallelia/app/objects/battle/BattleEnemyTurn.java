/*
 * Runs the computer-controlled side of a battle: the constructor builds a random enemy fleet from
 * a strength tier, adds it to the window's BattleDataProvider and lays out icons with life bars.
 * Each enemy icon also serves as the player's attack-target button. On the enemy's turn, onExecute
 * steps each ship in turn through select, execute, after and end phases, advancing when the
 * counter expires or on a touch, and attacks the single player ship. The provider's enemy lists,
 * avoid flags and effect position are shared with BattlePlayerTurn through the window.
 */
package com.dallelia.app.objects.battle;

import android.graphics.Color;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.effect.Hit;
import com.dallelia.app.objects.models.BattleDataProvider;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.player.ShipIcon;
import com.dallelia.app.objects.userinterface.LifeBar;
import com.dallelia.app.objects.userinterface.window.BattleWindow;
import com.dallelia.app.objects.userinterface.window.PushMessageDialog;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.math.TFMath;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.TFCounter;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

import java.util.ArrayList;

public class BattleEnemyTurn extends BattleTurn {
	/**
	 * Strength tier; the constructor takes it from PlayerParams' target index, and values 0 to 18
	 * select the stat rows below.
	 */
	protected int mRank = 0;

	protected String[] mMessages = null;
	/**
	 * Position in mIconList of the ship whose action is being played; end() finishes the turn once
	 * it reaches the number of icons.
	 */
	protected int mActionIndex = 0;
	/**
	 * Paces the automatic actions: each onExecute call counts it, and one phase step happens when
	 * it reaches its limit or the screen is touched.
	 */
	protected TFCounter mCounter = null;

	public BattleEnemyTurn(int rank, GameObject parent_obj) {
		super(TURN_ENEMY);

		// 描画プライオリティ
		mDrawPriority = 20000;

		// 親のオブジェクトをセット
		mParentObject = parent_obj;

		// icon作成
		mIconList = new ArrayList<ShipIcon>();

		mLifeBarList = new ArrayList<LifeBar>();

		// ステータス作成
		String[] names = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.EnemyShipName);
		// These defaults stay in place for a tier outside 0 to 18, giving at most one ship with
		// zero stats, zero durability and zero experience.
		int count_max = 1;
		byte attack = 0;
		byte defense = 0;
		byte speed = 0;
		int durability = 0;
		int exp = 0;

		mRank = PlayerParams.getInstance().getTargetIndex();

		// Tiers share stat rows. Each row gives the largest fleet size, a fixed attack, defense,
		// speed and experience, and durability as a base plus a random bonus; for example, tiers 5
		// and 6 use 100 plus Utility.random(50).
		switch(mRank) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// 1隻
			count_max = 1;
			attack = 3 + 1;
			defense = 1;
			speed = 1 - 0;
			durability = Utility.random(40) + 60;
			exp = 15;
			break;
		case 5:
		case 6:
			// 2隻
			count_max = 2;
			attack = (byte)(5 + 1);
			defense = 2;
			speed = 3 - 0;
			durability = Utility.random(50) + 100;
			exp = 23;
			break;
		case 7:
		case 8:
		case 9:
			// 2隻
			count_max = 2;
			attack = (byte)(7 + 2);
			defense = 3;
			speed = 4 - 0;
			durability = Utility.random(50) + 150;
			exp = 36;
			break;
		case 10:
		case 11:
		case 12:
			// 3隻
			count_max = 3;
			attack = (byte)(8 + 2);
			defense = 5;
			speed = 7 - 0;
			durability = Utility.random(100) + 200;
			exp = 48;
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			// 4隻
			count_max = 4;
			attack = (byte)(11 + 2);
			defense = 7;
			speed = 9 - 0;
			durability = Utility.random(150) + 300;
			exp = 64;
			break;
		case 17:
		case 18:
			// 5隻
			count_max = 5;
			attack = (byte)(17 + 1);
			defense = 9;
			speed = 9 - 0;
			durability = Utility.random(130) + 350;
			exp = 70;
			break;
		}

		BattleWindow window = (BattleWindow)mParentObject;
		BattleDataProvider provider = window.getDataProvider();
		// Fleet size is Utility.random(count_max) + 1. Every ship in one fleet shares the same
		// stats and rolled durability, and names are taken from EnemyShipName in order, so that
		// array needs at least as many entries as there are ships.
		int size = Utility.random(count_max) + 1;
		for(int i=0; i<size; ++i) {
			ShipData ship = new ShipData(
							0,
							names[i],
							attack,
							defense,
							speed,
							durability,
							0,
							0,
							0,
							(byte)0,
							exp,
							(byte)0, (byte)0
							);
			// Durability starts full, and the avoid healing caps against this maximum.
			ship.mMaxDurability = durability;
			mTeamData.add(ship);
			// mTeamData, mEnemyTeam and mEnemyTeamAvoid grow together, so one index names the same
			// ship in each list; the icon loop below reads mEnemyTeam.get(i), which matches these
			// ships only while the list held no earlier ones.
			provider.mEnemyTeam.add(ship);
			provider.mEnemyTeamAvoid.add(false);
		}

		// 表示icon作成
		for(int i=0; i<size; ++i) {
			// icon作成
			final ShipIcon icon = new ShipIcon(ShipIcon.BATTLE_RATE,
											null,
											provider.mEnemyTeam.get(i),
											new TFUIObjectCallback() {
												@Override
												public void onClick(TFUIObject object) {
													// Clicking an enemy icon picks it as the player's
													// attack target, but only when that ship still has
													// durability and the window's current turn is the
													// player's, in command select, with attack already
													// chosen.
													BattleWindow window = (BattleWindow)mParentObject;
													BattleDataProvider provider = window.getDataProvider();
													BattleTurn turn = window.getNowTurn();

													ShipIcon icon = (ShipIcon)object;
													ShipData ship_data = icon.getShipData();
													if(ship_data.mDurability <= 0) {
														return ;
													}

													if(turn.getTurnType() != TURN_PLAYER) {
														return ;
													}
													if(turn.getPhase() != PHASE_COMMAND_SELECT) {
														return ;
													}
													if(turn.getSelectCommand() != COMMAND_ATTACK) {
														return ;
													}

													// エフェクト位置と攻撃対象をセット
													provider.mEffectPosx = (int)(icon.getPosx() - Utility.calcCenter(Hit.WIDTH, icon.getWidth()));
													provider.mEffectPosy = (int)(icon.getPosy() - Utility.calcCenter(Hit.HEIGHT, icon.getHeight()));
													// This index in mEnemyTeam and the effect position
													// set just above tell BattlePlayerTurn which ship to
													// strike and where to centre the hit effect.
													provider.mSelectPlayerIndex = provider.mEnemyTeam.indexOf(ship_data);

													// Moves the player turn to execution directly; its
													// own select phase would also do so once the index
													// is not -1.
													turn.changePhase(PHASE_COMMAND_EXECUTE);
												}
											}
											);
			// Icons sit in a row with 20-pixel gaps and none after the last, so the row is
			// size*(width+20)-20 wide and calcCenter centres it in the parent. With three 80-wide
			// icons, the row is 280 wide and the third icon starts 200 to the right of the first.
			float offsetx = Utility.calcCenter(mParentObject.getWidth(), size*(icon.getWidth() + 20.0f) - 20.0f);
			float posx = mParentObject.getPosx() + i*(icon.getWidth() + 20.0f) + offsetx;
			// Enemies sit higher, at y 185, than the player ship at y 300.
			int posy = 185;
			icon.setPos(posx, posy);

			mIconList.add(icon);

			LifeBar bar = new LifeBar(provider.mEnemyTeam.get(i), Color.RED);
			bar.setPos(icon.getPosx() + Utility.calcCenter(icon.getWidth(), bar.getWidth()), icon.getPosy() + icon.getHeight());
			mLifeBarList.add(bar);
		}

		// mini message
		String[] battle_messages = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.BattleMessage);
		TFGlobal.getInstance().showMiniMessage(battle_messages[1]);

		mMessages = TFGlobal.getInstance().getBattleMessage();

		// タイマー作成
		mCounter = new TFCounter(8 + 2);
	}

	@Override
	public void initializeTurn() {
		// Clears every enemy avoid flag and the shared provider state, then rewinds the counter
		// and starts again with the first ship.
		mPhase = PHASE_COMMAND_SELECT;
		mSelectCommand = COMMAND_NONE;

		BattleWindow window = (BattleWindow)mParentObject;

		ArrayList<Boolean> avoid_list = window.getDataProvider().mEnemyTeamAvoid;
		int size = avoid_list.size();
		for(int i=0; i<size; ++i) {
			avoid_list.set(i, false);
		}

		window.getDataProvider().reset();

		TFGlobal.getInstance().showMiniMessage(mMessages[9]);

		mIsEnd = false;

		mCounter.reset();

		mActionIndex = 0;
	}

	@Override
	public void onExecute() {
		BattleWindow window = (BattleWindow)mParentObject;
		ArrayList<ShipIcon> icon_list = window.getPairTurn().getIconList();

		// 位置調整
		int size = mTeamData.size();
		// Positions are recomputed each frame from the parent's current position, so icons and
		// bars follow the window if it moves.
		for(int i=0; i<size; ++i) {
			ShipIcon icon = mIconList.get(i);
			LifeBar bar = mLifeBarList.get(i);

			float offsetx = Utility.calcCenter(mParentObject.getWidth(), size*(icon.getWidth() + 20.0f) - 20.0f);
			float posx = mParentObject.getPosx() + i*(icon.getWidth() + 20.0f) + offsetx;
			icon.setPosx(posx);
			icon.onExecute();

			bar.setPos(icon.getPosx() + Utility.calcCenter(icon.getWidth(), bar.getWidth()), icon.getPosy() + icon.getHeight());
			bar.onExecute();
		}

		// Layout keeps running after the turn ends; only the action steps stop.
		if(mIsEnd || mCounter == null) {
			return ;
		}

		// 行動の切り替え
		boolean is_next = false;
		mCounter.count();

		// input
		if(TFInput.getInstance().isTouch(1)) {
			mCounter.reset();
			is_next = true;
		}

		if(mCounter.isLimit()) {
			mCounter.reset();
			is_next = true;
		}
		if(!is_next) {
			return ;
		}

		// もしHPが0ならば何もしないで終わる
		if(mIconList.get(mActionIndex).getShipData().mDurability <= 0) {
			++mActionIndex;
			end();
			if(!mIsEnd) {
				return ;
			}
		}

		// 何もなければ通常処理
		switch(mPhase) {
		// Select always chooses attack, so the next step goes straight to execution.
		case PHASE_COMMAND_SELECT:
			// 攻撃のみ
			mSelectCommand = COMMAND_ATTACK;

			changePhase(PHASE_COMMAND_EXECUTE);
			break;
		case PHASE_COMMAND_EXECUTE:
			// 選択行動を取る
			switch(mSelectCommand) {
			case COMMAND_ATTACK:
			{
				// 回避するかチェック
				boolean is_avoid = window.getDataProvider().mPlayerTeamAvoid.get(0);
				boolean is_hit = false;
				int value = 70;
				if(is_avoid) {
					value = 50;
				}

				if(Utility.random(100) < value) {
					is_hit = true;
				}
				ShipIcon target_icon = icon_list.get(0);

				// damage() from BattleTurn is called after executeHit, and its returned value is
				// shown in message 7 together with the attacker's and target's names.
				if(is_hit) {
					// 攻撃エフェクト追加
					executeHit(
							target_icon.getPosx() - Utility.calcCenter(Hit.WIDTH, target_icon.getWidth()),
							target_icon.getPosy() - Utility.calcCenter(Hit.HEIGHT, target_icon.getHeight()),
							window.getDataProvider().mPlayerTeam
							);

					// ダメージ量を計算
					int damage = damage(mIconList.get(mActionIndex).getShipData(), target_icon.getShipData());

					String message = String.format(mMessages[7], mIconList.get(mActionIndex).getShipData().mName, target_icon.getShipData().mName, damage);
					TFGlobal.getInstance().showMiniMessage(message);
				}else{
					String message = String.format(mMessages[6], target_icon.getShipData().mName);
					TFGlobal.getInstance().showMiniMessage(message);

					// 回避が発動してたら回復する
					if(is_avoid){
						target_icon.getShipData().mDurability += TFMath.percent(target_icon.getShipData().mDurability, 3.0) + 1.0;
						if(target_icon.getShipData().mDurability > target_icon.getShipData().mMaxDurability) {
							target_icon.getShipData().mDurability = target_icon.getShipData().mMaxDurability;
						}
					}

					changePhase(PHASE_COMMAND_END);
				}
				break;
			}
			case COMMAND_AVOID:
				end();
				break;
			case COMMAND_ESCAPE:
				end();
				break;
			}

			// 選択完了
			changePhase(PHASE_COMMAND_AFTER);
			break;
		case PHASE_COMMAND_AFTER:
			changePhase(PHASE_COMMAND_END);
			break;
		case PHASE_COMMAND_END:
		{
			// 次の船の行動へ
			++mActionIndex;
			end();
			if(mIsEnd) {
				break;
			}

			changePhase(PHASE_COMMAND_SELECT);
			break;
		}
		}
	}

	@Override
	public void onDraw() {
		int size = mTeamData.size();
		for(int i=0; i<size; ++i) {
			// Only ships whose durability is exactly zero are hidden; their slots keep their
			// places in the row.
			if(mIconList.get(i).getShipData().mDurability == 0) {
				continue;
			}

			mIconList.get(i).onDraw();
			mLifeBarList.get(i).onDraw();
		}
	}

	@Override
	public void onAnnihilation() {
		BattleWindow window = (BattleWindow)mParentObject;

		// ユーザの船
		ShipData data = window.getDataProvider().mPlayerTeam.get(0);

		ArrayList<HaveItem> have_item_list = new ArrayList<>();
		int i;
		for(i=0; i<PlayerParams.getInstance().getHaveItemList().size(); ++i) {
			HaveItem have_item = PlayerParams.getInstance().getHaveItemList().get(i);
			if(have_item.mShipID == data.mID) {
				have_item_list.add(have_item);
			}
		}

		// The matching entries are gathered first, so the scan of the held-item list finishes
		// before any removeHaveItem call.
		for(i=0; i<have_item_list.size(); ++i) {
			HaveItem have_item = have_item_list.get(i);

			TradeItemData item_data = TradeItemManager.getInstance().getByID(have_item.mTradeItemID);

			float ratio = 0.3f;
			int remove_count = (int)(have_item.mCount*ratio);
			if(remove_count == 0) {
				remove_count = 1;
			}
			PlayerParams.getInstance().removeHaveItem(data.mID, item_data.mID, remove_count);
		}

		// dialog作成
		String message = String.format(mMessages[11]);
		PushMessageDialog dialog = new PushMessageDialog(0, message, null);
		dialog.toPositionCenter();

		mIsEnd = true;

		// HP回復
		data.mDurability = data.mMaxDurability;

		window.endBattle();

		TFGlobal.getInstance().startTime();
	}

	/**
	 * Sets mIsEnd once mActionIndex has passed the last icon; only initializeTurn clears the flag
	 * again.
	 */
	protected void end() {
		if(mIconList.size() <= mActionIndex) {
			mIsEnd = true;
		}
	}
}
