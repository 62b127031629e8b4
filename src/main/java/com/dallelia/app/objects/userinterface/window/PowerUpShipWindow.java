/*
 * Lets the player spend money and 15 ship experience to raise one randomly chosen stat of a ship
 * picked in the dock list. Picking a ship sets mSelectedShipData, prices the upgrade and enables
 * the submit button, which starts disabled. Each submit checks money and experience, then adds
 * Utility.random(3) plus one to the stat and shows an UpEffect beside it; the button can be
 * pressed again. On kill, if any upgrade went through, the selected ship is handed to the
 * callback's onDestroy.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.effect.UpEffect;
import com.dallelia.app.objects.models.GameDataBase;
import com.dallelia.app.objects.models.GameDataParams;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.component.ShipSelectBox;
import com.dallelia.app.objects.userinterface.component.ShipStatusDrawer;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class PowerUpShipWindow extends DockWindow{

	/** 注文ボタン */
	protected BookWindowButton mSubmitButton = null;

	/** 確認済みフラグ */
	protected boolean mIsSubmit = false;

	/** 価格 */
	protected int mCost = 0;

	/**
	 * コンストラクタ
	 * @param castle_id
	 * @param callback
	 */
	public PowerUpShipWindow(int castle_id, BookWindowCallback callback){
		super(castle_id, callback);
		mIsSubmit = false;
	}

	@Override
	public void onInitialize(){
		mSubmitButton = new BookWindowButton(BookWindowButton.SUBMIT, new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject uiobject) {
				//ボタンが無効時は実行しない または船が選択されていない場合は処理しない
				if(!mSubmitButton.isEnable() || mSelectedShipData == null){
					return;
				}

				//金額不足
				calcPrice();
				if(PlayerParams.getInstance().getMoney() < mCost){
					String[] messages = TFGlobal.getInstance().getCommandMessages();
					TFGlobal.getInstance().showMiniMessage(messages[11]);
					mCost = 0;
					return;
				}

				//経験値不足
				if(mSelectedShipData.mExp < 15){
					String[] messages = TFGlobal.getInstance().getCommandMessages();
					TFGlobal.getInstance().showMiniMessage(messages[17]);
					return;
				}


				// Set before the stat changes, so kill reports the ship once any upgrade on this
				// window has succeeded.
				mIsSubmit = true;
				float x = 0;
				float y = 0;

				// random_status picks one of the five cases below; x and y hold the screen
				// position of that stat in the status panel, where the effect is placed.
				int random_status = Utility.random(5);
				int up_value = Utility.random(3) + 1;
				switch(random_status){
				case 0:
					//戦闘力
					int attack = mSelectedShipData.mAttack;
					attack += up_value;
					// Stats are stored as bytes and capped at 100, e.g. attack 98 with a gain of 3
					// gives 101, stored as 100.
					if(attack > 100){ attack = 100; }
					mSelectedShipData.mAttack = (byte)attack;

					x = mPosx + 25 + 55 + 5;
					y = mPosy + 165 + 71;
					break;
				case 1:
					//防御力
					int defense = mSelectedShipData.mDefense;
					defense += up_value;
					if(defense > 100){ defense = 100; }
					mSelectedShipData.mDefense = (byte)defense;

					x = mPosx + 25 + 170 + 5;
					y = mPosy + 165 + 71;
					break;
				case 2:
					//機動力
					int speed = mSelectedShipData.mSpeed;
					speed += up_value;
					if(speed > 100){ speed = 100; }
					mSelectedShipData.mSpeed = (byte)speed;

					x = mPosx + 25 + 55 + 5;
					y = mPosy + 165 + 103;
					break;
				case 3:
					//積載量
					if(mSelectedShipData.mMaxSpace < 10){
						// A capacity below 10 is first raised to 100 before the gain, e.g. 5
						// becomes 100 and then 102 with a gain of 2; the result is capped at
						// GameDataParams.INFINITY_9999. Fuel follows the same rule.
						mSelectedShipData.mMaxSpace = 100;
					}
					mSelectedShipData.mMaxSpace += up_value;
					if(mSelectedShipData.mMaxSpace > GameDataParams.INFINITY_9999){ mSelectedShipData.mMaxSpace = GameDataParams.INFINITY_9999; }

					x = mPosx + 25 + 55 + 5;
					y = mPosy + 165 + 135;
					break;
				case 4:
					//燃料
					if(mSelectedShipData.mMaxFuel < 10){
						mSelectedShipData.mMaxFuel = 100;
					}
					mSelectedShipData.mMaxFuel += up_value;
					if(mSelectedShipData.mMaxFuel > GameDataParams.INFINITY_9999){ mSelectedShipData.mMaxFuel = GameDataParams.INFINITY_9999; }

					x = mPosx + 25 + 55 + 5;
					y = mPosy + 165 + 166;
					break;
				}

				//所持金を減算して経験値も減らす
				PlayerParams.getInstance().addMoney(mCost * -1);
				mSelectedShipData.mExp -= 15;

				//上昇エフェクト
				UpEffect effect = new UpEffect(null);
				effect.setPos(x, y);
				GameObjectManager.getInstance().regist(effect);

				//効果音
				TFSoundManager.getInstance().playSE("se_ship_powerup");
			}
		});

		//最初は無効
		mSubmitButton.disable();
		registButton(mSubmitButton);

		//選択処理
		super.onInitialize();
		mSelectBoxCallback = new TFUIObjectCallback(){
			@Override
			public void onClick(TFUIObject uiobject) {
				ShipSelectBox selectbox = (ShipSelectBox)uiobject;
				int index = selectbox.getSelectIndex();
				mSelectedShipData = mShipList.get(index);
				calcPrice();

				//選択データが無い場合は無効
				if(mSelectedShipData != null){
					mSubmitButton.enable();
				}

				TFSoundManager.getInstance().playSE("se_select");
			}
		};
		mSelectBox.setCallback(mSelectBoxCallback);

		//ミニトーク
		String[] descriptions = TFGlobal.getInstance().getWindowDescriptions();
		TFGlobal.getInstance().showMiniMessage(descriptions[2]);
	}

	/**
	 * 終了
	 */
	@Override
	public void kill(){
		super.kill();
		if(mIsSubmit){
			ArrayList<GameDataBase> list = new ArrayList<GameDataBase>();
			list.add(mSelectedShipData);
			if(mBookWindowCallback != null){
				mBookWindowCallback.onDestroy(list);
			}
		}
	}

	public int getCastleID(){
		return mCastleID;
	}

	@Override
	public void onDraw(){
		super.onDraw();

		//価格
		int color = 0xFFFFFFFF;
		if(mCost > PlayerParams.getInstance().getMoney()){
			color = 0xFFFF0000;
		}
		ShipStatusDrawer.drawPrice((int)mPosx + 260 + 5, (int)mPosy + 290, mCost, color, mSkin.mAlpha);
	}

	/**
	 * 価格を求める
	 */
	public void calcPrice(){
		// Cost is a fifth of the ship's buy price using integer division, e.g. 1234 becomes 246.
		mCost = ShipData.calcBuyPrice(mSelectedShipData) / 5;
	}
}
