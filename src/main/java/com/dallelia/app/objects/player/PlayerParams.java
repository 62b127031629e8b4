/*
 * Holds the player's game state (money, day counter, owned ship and staff IDs, carried goods,
 * settings, the target list, the information-company contract and the crush count) and runs the
 * daily simulation. nextDay is the main entry point. It advances the day, autosaves on every tenth
 * day and checks the current target on its due day. It then runs, in a fixed order, system events,
 * a random event, newly issued staff commands, ship and staff movement, searches, business trips,
 * demand drift and battle rolls. Multi-day tasks live on the StaffData records held by
 * StaffManager, whose mCommand, mWorkDays and mWorkValue fields carry each task from one day to
 * the next. save and load share one binary layout, and the list builders combine the ID lists with
 * manager records.
 */
package com.dallelia.app.objects.player;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.events.GameEvent;
import com.dallelia.app.objects.events.GameEventFactory;
import com.dallelia.app.objects.map.Castle;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.GameConfig;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.InfoCompanyData;
import com.dallelia.app.objects.models.InfoCompanyManager;
import com.dallelia.app.objects.models.NextTarget;
import com.dallelia.app.objects.models.PathwayManager;
import com.dallelia.app.objects.models.SaveData;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffCommand;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.models.StaffSearch;
import com.dallelia.app.objects.models.StaffSkill;
import com.dallelia.app.objects.models.StaffState;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.models.Weather;
import com.dallelia.app.objects.userinterface.window.BattleWindow;
import com.dallelia.app.objects.userinterface.window.DemandWindow;
import com.dallelia.app.objects.userinterface.window.PushMessageDialog;
import com.dallelia.app.objects.userinterface.window.WideMessageWindow;
import com.dallelia.app.plugins.fade.TFFadeOut;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.app.scene.GameScene;
import com.dallelia.app.scene.SceneMain;
import com.dallelia.app.scene.SceneTitle;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;
import com.dallelia.lib.singleton.SingletonBase;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayerParams extends SingletonBase {
	/**
	 * Created lazily by getInstance and set back to null by resetInstance, so the next getInstance
	 * call builds a fresh object.
	 */
	protected static PlayerParams mInstance = null;
	
	protected int mMoney = 0;
	protected int mDay = 0;
	/**
	 * Owned ship IDs; haveShip keeps them unique. The ShipData records themselves stay in
	 * ShipManager and are matched by mID.
	 */
	protected ArrayList<Integer> mHaveShipID = null;
	protected ArrayList<Integer> mHaveStaffID = null;
	/**
	 * When true, any ship or staff arrival calls TFGlobal.stopTime. Within this class only clear
	 * writes it.
	 */
	protected boolean mIsStopSetting = true;
	/**
	 * Set by happenBattle and read later by the announcement dialog's beforeKill callback to open
	 * the BattleWindow for that ship.
	 */
	protected ShipData mNowBattleShipData = null;
	/**
	 * Each entry is a stack keyed by trade item, ship and castle; haveItem merges into an existing
	 * stack rather than adding a duplicate key.
	 */
	protected ArrayList<HaveItem> mHaveItems = null;
	protected GameConfig mGameConfig = null;
	protected ArrayList<NextTarget> mTargetList = null;
	/**
	 * Must stay a valid index into mTargetList, because getNowTarget reads it directly; nextDay
	 * clamps it after the last target.
	 */
	protected int mTargetIndex = 0;
	/**
	 * 0 means no contract is active.
	 */
	protected int mNowAgreementInCompanyID = 0;
	/**
	 * Day the contract started; executeSystemEvent ends the contract once more than 60 days have
	 * passed since then.
	 */
	protected int mInfoCompanyBeginDay = 0;
	protected int mCrushTotalCount = 0;
	/**
	 * Makes the autosave in nextDay fire once per multiple-of-ten day; cleared again on the next
	 * day that is not a multiple of ten.
	 */
	protected boolean mIsSaved = false;
	
	/**
	 * Only the collections and the config are created here; scalar fields keep their declared
	 * defaults. Instances come from getInstance.
	 */
	protected PlayerParams() {
		this.mHaveShipID = new ArrayList<Integer>();
		this.mHaveStaffID = new ArrayList<Integer>();

		this.mHaveItems = new ArrayList<HaveItem>();
		this.mGameConfig = new GameConfig();
		this.mTargetList = new ArrayList<NextTarget>();
	}
	
	/**
	 * シングルトンパターン
	 * @return
	 */
	public static PlayerParams getInstance() {
		// The first call creates the instance and registers it with SingletonManager.
		if(mInstance == null) {
			mInstance = new PlayerParams();
			SingletonManager.getInstance().regist(mInstance);
		}
		return mInstance;
	}
	
	/**
	 * リセットする
	 */
	@Override
	public void resetInstance() {
		// Clears and drops every collection except mTargetList, then nulls the static instance.
		this.mHaveShipID.clear();
		this.mHaveShipID = null;
		this.mHaveStaffID.clear();
		this.mHaveStaffID = null;
		this.mHaveItems.clear();
		this.mHaveItems = null;
		this.mGameConfig = null;

		mInstance = null;
	}

	/**
	 * パラメータを初期化する
	 */
	public void clear() {
		// Resets for a new game in place. The lists keep their identity, so references previously
		// returned by getHaveItemList, getHaveShipIDList and the other getters still see the live
		// data.
		this.mMoney = 0;
		this.mDay = 0;
		this.mHaveShipID.clear();
		this.mHaveStaffID.clear();
		this.mIsStopSetting = true;
		this.mNowBattleShipData = null;
		this.mHaveItems.clear();
		
		// Default settings for a new game: speed 1 and demand display on.
		this.mGameConfig.mGameSpeed = 1;
		this.mGameConfig.mIsShowDemand = true;

		this.mTargetList.clear();
		this.mTargetIndex = 0;

		this.mNowAgreementInCompanyID = 0;
		this.mInfoCompanyBeginDay = 0;
		this.mCrushTotalCount = 0;
	}
	
	/**
	 * セーブ用
	 */
	public void save(TFBinaryWriter writer) {
		// The write order here is the save-file layout. load reads the fields in exactly the same
		// sequence, so a new field must be added at the same position in both methods.
		writer.writeInt(this.mMoney);
		writer.writeInt(this.mDay);
		writer.writeInt(this.mCrushTotalCount);
		//予備領域
		for(int i = 0; i < 80; i++) {
			// load skips exactly these 80 bytes, so the block can later hold new data without
			// shifting the fields that follow.
			writer.writeByte((byte)0);
		}

		// Each list is stored as an int count followed by its elements, so an empty list costs
		// only the count.
		int size = this.mHaveShipID.size();
		writer.writeInt(size);
		for(int i = 0; i < size; i++) {
			writer.writeInt(this.mHaveShipID.get(i));
		}
		size = this.mHaveStaffID.size();
		writer.writeInt(size);
		for(int i = 0; i < size; i++) {
			writer.writeInt(this.mHaveStaffID.get(i));
		}
		size = this.mHaveItems.size();
		writer.writeInt(size);
		for(int i = 0; i < size; i++) {
			HaveItem have_item_data = this.mHaveItems.get(i);
			// Four ints per stack, in the same order that load assigns them.
			writer.writeInt(have_item_data.mTradeItemID);
			writer.writeInt(have_item_data.mCount);
			writer.writeInt(have_item_data.mCastleID);
			writer.writeInt(have_item_data.mShipID);
		}
		int demand = 0;
		// The boolean is stored as 1 or 0; load treats only 1 as true.
		if(this.mGameConfig.mIsShowDemand) demand = 1;
		writer.writeInt(demand);
		writer.writeInt(this.mGameConfig.mGameSpeed);
		
		// Only the index is stored, not the targets themselves, so mTargetList must be filled by
		// other code before getNowTarget is used after a load.
		writer.writeInt(this.mTargetIndex);

		writer.writeInt(this.mNowAgreementInCompanyID);
		writer.writeInt(this.mInfoCompanyBeginDay);
	}
	
	/**
	 * ロード用
	 */
	public void load(TFBinaryReader reader) {
		// Overwrites the fields in place and clears each list before refilling it, so loading onto
		// an existing game leaves no stale entries.
		this.mMoney = reader.readInt();
		this.mDay = reader.readInt();
		this.mCrushTotalCount = reader.readInt();
		// Skips the 80 reserved bytes written by save.
		for(int i = 0; i < 80; i++) {
			reader.readByte();
		}

		int size = reader.readInt();
		this.mHaveShipID.clear();
		for(int i = 0; i < size; i++) {
			this.mHaveShipID.add(reader.readInt());
		}
		size = reader.readInt();
		this.mHaveStaffID.clear();
		for(int i = 0; i < size; i++) {
			this.mHaveStaffID.add(reader.readInt());
		}
		size = reader.readInt();
		this.mHaveItems.clear();
		for(int i = 0; i < size; i++) {
			HaveItem have_item_data = new HaveItem();
			have_item_data.mTradeItemID = reader.readInt();
			have_item_data.mCount = reader.readInt();
			have_item_data.mCastleID = reader.readInt();
			have_item_data.mShipID = reader.readInt();
			this.mHaveItems.add(have_item_data);
		}
		int demand = reader.readInt();
		// Any stored value other than 1 reads as false.
		this.mGameConfig.mIsShowDemand = (demand == 1);
		this.mGameConfig.mGameSpeed = reader.readInt();
		
		this.mTargetIndex = reader.readInt();

		this.mNowAgreementInCompanyID = reader.readInt();
		this.mInfoCompanyBeginDay = reader.readInt();
	}
	
	/**
	 * お金を設定
	 */
	public void setMoney(int value) {
		this.mMoney = value;
	}
	
	/**
	 * お金を取得
	 */
	public int getMoney() {
		return this.mMoney;
	}
	
	/**
	 * お金を追加する
	 * @param money
	 */
	public void addMoney(int money) {
		// Accepts negative amounts and has no lower bound; payday and fuel refills can push money
		// below zero.
		this.mMoney += money;
	}
	
	/** 
	 * 使用容積量の計算
	 * @return
	 */
	public int getUseSpace() {
		// Sums weight × count over every stack, whatever its ship or castle. For example, 3 units
		// of weight 4 plus 2 units of weight 5 gives 22.
		int value = 0;
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			HaveItem have_item = this.mHaveItems.get(i);
			TradeItemData item = TradeItemManager.getInstance().getByID(have_item.mTradeItemID);
			value += item.mWeight * have_item.mCount;
		}
		return value;
	}
	
	/** スタッフの数 */
	public int getStaffCount() {
		return this.mHaveStaffID.size();
	}

	/** 船の数 */
	public int getShipCount() {
		return this.mHaveShipID.size();
	}
	
	/**
	 * 現在の契約会社IDを返す 
	 * @return
	 */
	public int getNowAgreementInCompanyID() {
		return this.mNowAgreementInCompanyID;
	}
	
	/**
	 * 現在の契約会社IDをクリアする
	 */
	public void resetNowAgreementInCompanyID() {
		this.mNowAgreementInCompanyID = 0;
	}
	
	/**
	 * Day取得
	 * @return Day
	 */
	public int getDay() {
		return this.mDay;
	}
	
	/**
	 * Dayをリセット
	 */
	public void resetDay() {
		this.mDay = 0;
	}
	
	/**
	 * Dayを進める
	 */
	public void nextDay() {
		// The day is incremented before any check, so autosave, target and system-event checks all
		// see the new day.
		this.mDay++;
		
		//オートセーブ
		if(this.mDay % 10 == 0) {
			// Saves on days 10, 20, 30 and so on. The flag blocks a second save if the same
			// multiple-of-ten day is reached again before a non-multiple day clears it.
			if(!this.mIsSaved) {
				SaveData.save("savedata0.svd");
				this.mIsSaved = true;
			}
		}
		if(this.mDay % 10 != 0) {
			this.mIsSaved = false;
		}

		// The target is judged only once its due day has arrived. getNowTarget needs a non-empty
		// list, because ArrayList.get throws on an out-of-range index.
		NextTarget target = getNowTarget();
		if(target != null && target.mDay <= this.mDay) {
			if(!isNowTargetConditions()) {
				// Failure: the window's callback switches to the title scene and starts a
				// fade-out.
				String[] other_messages = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.OtherMessage);
				
				//失敗
				WideMessageWindow window = new WideMessageWindow(other_messages[2], 0, new TFUIObjectCallback() {
					@Override
					public void onClick(TFUIObject object) {
						//シーンをタイトルに戻す
						SceneManager.getInstance().setNextScene(new SceneTitle());
						
						// The callback assumes the current scene is a GameScene.
						GameScene scene = (GameScene)SceneManager.getInstance().getNowScene();
						scene.setFadeInstance(new TFFadeOut());
						scene.startFadeOut();
					}					
				});
				window.toPositionCenter();
				GameObjectManager.getInstance().regist(window);

			} else {
				// Success moves on to the next target.
				this.mTargetIndex++;
				// Passing the last target clamps the index back to the final entry, so
				// getNowTarget stays in range afterwards. For example, with 5 targets the index
				// goes from 4 to 5 and is reset to 4.
				if(this.mTargetIndex >= this.mTargetList.size()) {
					//クリア
					this.mTargetIndex = this.mTargetList.size() - 1;
					
					String[] window_description = TFGlobal.getInstance().getWindowDescriptions();

					WideMessageWindow window = new WideMessageWindow(window_description[3], 0, new TFUIObjectCallback() {
						@Override
						public void onClick(TFUIObject object) {
							GameScene scene = (GameScene)SceneManager.getInstance().getNowScene();
							// The clear callback assumes the running scene is a SceneMain, which
							// provides toEnding.
							SceneMain main = (SceneMain)scene;
							main.toEnding();
						}					
					});
					window.toPositionCenter();
					GameObjectManager.getInstance().regist(window);
				} else {
					NextTarget next_target = getNowTarget();
					String[] other_messages = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.OtherMessage);
					// The announcement of the next goal starts with its day and money, then adds
					// one line each for a crush requirement and an item requirement when they are
					// set, showing the player's current progress.
					String next_target_message = String.format(other_messages[1], next_target.mDay, next_target.mMoney);
					if(next_target.mCrushCount > 0) {
						int now_crushcount = PlayerParams.getInstance().getCrushTotal();
						String crush_tmp_message = String.format(other_messages[3], next_target.mDay, next_target.mCrushCount, now_crushcount); 
						next_target_message += "\r\n" + crush_tmp_message;
					}
					if(next_target.mItemID > 0) {
						int item_count = PlayerParams.getInstance().getHaveItemCount(next_target.mItemID);
						TradeItemData item_data = TradeItemManager.getInstance().getByID(next_target.mItemID);
						String item_tmp_message = String.format(other_messages[4], next_target.mDay, item_data.mName, next_target.mItemCount, item_count);
						next_target_message += "\r\n" + item_tmp_message;
					}
					// The empty callback only lets the window be dismissed.
					WideMessageWindow window = new WideMessageWindow(next_target_message, 0, new TFUIObjectCallback() {
						@Override
						public void onClick(TFUIObject object) {

						}					
					});
					window.toPositionCenter();
					GameObjectManager.getInstance().regist(window);
				}
			}
		}
		
		// Order matters: executeCommand turns commands issued since the last day into their
		// running states before the update methods below advance them, so movement, searches and
		// trips start on the same day.
		executeSystemEvent();	//システムイベント
		executeEvent();
		executeCommand();
		updatePlayerShipPositions();
		updatePlayerStaffPositions();	//自機スタッフの移動
		updatePlayerStaffSearchs();
		updatePlayerBusinessTrip();
		updateDemand();
		happenBattle();
	}
	
	/**
	 * 現在設定中のターゲットを達成しているかの判定
	 * @return
	 */
	public boolean isNowTargetConditions() {
		// A money or crush requirement of zero or less counts as already met, and an item
		// requirement applies only when mItemID is positive. For example, a target of 1000 money,
		// crush 0 and item 0 passes as soon as money reaches 1000.
		boolean result = false;

		NextTarget target = getNowTarget();
		if(target.mMoney <= 0 || this.getMoney() >= target.mMoney) {
			if(target.mCrushCount <= 0 || getCrushTotal() >= target.mCrushCount) {
				if(target.mItemID > 0) {
					int count = getHaveItemCount(target.mItemID);
					if(count < target.mItemCount) {
						return result;
					}
				}
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * 持ち物に追加する
	 * @param item
	 */
	public void haveItem(HaveItem item) {
		// An incoming stack merges into an existing one only when item, ship and castle all match,
		// and the merged count is capped at 999. Otherwise the given object itself is stored,
		// uncapped, so the caller's HaveItem becomes the live entry.
		boolean result = false;
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			HaveItem have_item = this.mHaveItems.get(i);
			if(have_item.mTradeItemID == item.mTradeItemID &&
			   have_item.mShipID == item.mShipID &&
			   have_item.mCastleID == item.mCastleID) {
				have_item.mCount += item.mCount;
				if(have_item.mCount > 999) have_item.mCount = 999;
				result = true;
				break;
			}
		}
		if(!result) {
			this.mHaveItems.add(item);
		}
	}
	
	/**
	 * 指定のIDの商品をcount個だけ差し引く
	 * 予め所持しているかチェックしない。count以上持っていなくても減算されるので注意。
	 * @param item_id
	 * @param count
	 * @return 全部使い切った場合は true をそれ以外は false をかえす
	 */
	public boolean removeHaveItem(int ship_id, int item_id, int count) {
		// Returns true only when the matched entry ran out and was removed; it returns false both
		// when some units remain and when nothing matched.
		boolean result = false;
		int index = -1;
		
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			// An entry matches on the item ID together with either the given ship or ship 0. count
			// is subtracted from the first matching entry only. When it drops to zero or below,
			// that entry is removed and true is returned.
			if(this.mHaveItems.get(i).mTradeItemID == item_id &&
			   (this.mHaveItems.get(i).mShipID == ship_id ||
			    this.mHaveItems.get(i).mShipID == 0)) {
				this.mHaveItems.get(i).mCount -= count;
				if(this.mHaveItems.get(i).mCount <= 0) {
					index = i;
					result  = true;
				}
				break;
			}
		}
		
		// Removal happens after the loop using the saved index, so the list is never changed while
		// the loop indexes into it.
		if(result) {
			this.mHaveItems.remove(index);
		}
		
		return result;
	}
	
	/**
	 * 船内の商品をすべて差し引く
	 * @param ship_id
	 * @return
	 */
	public int removeHaveItem(int ship_id) {
		// Removes every stack on the ship and returns the number of stacks removed, not units.
		int count = 0;
		Iterator<HaveItem> it = this.mHaveItems.iterator();
		while(it.hasNext()) {
			HaveItem have_item = it.next();
			if(have_item != null) {
				if(have_item.mShipID == ship_id) {
					it.remove();
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * 所持個数を取得
	 * @param item_id
	 * @param ship_id
	 * @return
	 */
	public int getHaveItemCount(int item_id, int ship_id) {
		// Returns the count of the first stack matching both item and ship. Stacks that differ
		// only by castle are not added together; 0 means none was found.
		int count = 0;
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			if(this.mHaveItems.get(i).mTradeItemID == item_id &&
			   this.mHaveItems.get(i).mShipID == ship_id) {
				count = this.mHaveItems.get(i).mCount;
				break;
			}
		}
		return count;
	}
	
	/**
	 * 全ての所持個数を取得
	 * @param item_id
	 * @return
	 */
	public int getHaveItemCount(int item_id) {
		// Totals the item across all ships and castles; isNowTargetConditions uses this total for
		// item targets.
		int count = 0;
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			if(this.mHaveItems.get(i).mTradeItemID == item_id) {
				count += this.mHaveItems.get(i).mCount;
			}
		}
		return count;
	}
	
	/**
	 * 指定の船IDの使用スペースを返す
	 * @param ship_id
	 * @return
	 */
	public int getHaveItemUseSpace(int ship_id) {
		// Cargo weight on one ship; updatePlayerShipPositions derives each day's fuel use from it.
		int space = 0;

		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			if(this.mHaveItems.get(i).mShipID == ship_id) {
				TradeItemData item_data = TradeItemManager.getInstance().getByID(this.mHaveItems.get(i).mTradeItemID);
				space += this.mHaveItems.get(i).mCount * item_data.mWeight;
			}
		}
		
		return space;
	}
	
	/**
	 * 所持品のリストを返す 
	 */
	public ArrayList<HaveItem> getHaveItemList() {
		// Returns the live list; changes made by callers alter the player's holdings directly.
		return this.mHaveItems;
	}
	
	/**
	 * 船に登録されている荷物のリストを取得する
	 * @param ship_id
	 * @return
	 */
	public ArrayList<HaveItem> generateHaveItemList(int ship_id) {
		// The new list holds the same HaveItem objects, not copies, so changing a count through it
		// changes the player's holdings.
		ArrayList<HaveItem> have_items = new ArrayList<HaveItem>();
		
		HaveItem have_data = null;
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			have_data = this.mHaveItems.get(i);
			if(have_data.mShipID == ship_id) {
				have_items.add(have_data);
			}
		}
		
		return have_items;
	}
	
	/**
	 * 指定の船達に積まれている船内商品の取得
	 * @param ship_id_list
	 * @return
	 */
	public ArrayList<HaveItem> generateHaveItemList(ArrayList<Integer> ship_id_list) {
		ArrayList<HaveItem> have_items = new ArrayList<HaveItem>();
		
		HaveItem have_data = null;
		int size = this.mHaveItems.size();
		for(int i = 0; i < size; i++) {
			have_data = this.mHaveItems.get(i);
			// indexOf compares Integer values by equals, so the autoboxed mShipID matches by
			// value.
			if(ship_id_list.indexOf(have_data.mShipID) != -1) {
				have_items.add(have_data);
			}
		}
		
		return have_items;
	}
	
	/**
	 * 船の登録
	 * @param id
	 * @return
	 */
	public boolean haveShip(int id) {
		// Returns false for an ID that is already owned, so the list never holds duplicates.
		if(this.mHaveShipID.indexOf(id) != -1) return false;
		return this.mHaveShipID.add(id);
	}
	
	/**
	 * 指定のIDを保有しているか調べる
	 * @param id
	 * @return
	 */
	public boolean isHaveShip(int id) {
		if(this.mHaveShipID.indexOf(id) == -1) return false;
		return true;
	}
	
	/**
	 * 保有している船のIDリストを排出
	 * @return
	 */
	public ArrayList<Integer> getHaveShipIDList() {
		return this.mHaveShipID;
	}
	
	/**
	 * 該当の拠点にある船のリストを作成する
	 * @param castle_id 指定しない場合は0 を指定
	 * @return
	 */
	public ArrayList<ShipData> generateHaveShipDataList(int castle_id) {
		// Results follow ShipManager order; castle_id 0 selects ships at every castle.
		ArrayList<ShipData> list = new ArrayList<ShipData>();

		ShipData ship = null;
		int size = ShipManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			ship = ShipManager.getInstance().get(i);
			if(castle_id == 0 || ship.mCastleID == castle_id) {
				if(this.mHaveShipID.indexOf(ship.mID) != -1) {
					list.add(ship); 
				}
			}
		}

		return list;
	}

	/**
	 * 待機・船主の船のリストを作成する
	 * @param castle_id 指定しない場合は0 を指定
	 * @return
	 */
	public ArrayList<ShipData> generateWaitHaveShipDataList(int castle_id) {
		ArrayList<ShipData> list = new ArrayList<ShipData>();

		ShipData ship = null;
		int size = ShipManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			ship = ShipManager.getInstance().get(i);
			if(castle_id == 0 || ship.mCastleID == castle_id) {
				if(this.mHaveShipID.indexOf(ship.mID) != -1) {
					// A position of (-1, -1) marks a ship that is not on the map. Arrival sets it,
					// and happenBattle skips such ships.
					if(ship.mPosx == -1 && ship.mPosy == -1) {
						list.add(ship); 
					}
				}
			}
		}

		return list;
	}

	/**
	 * 所有していないShipDataの取得
	 * @return
	 */
	public ArrayList<ShipData> generateNotHaveShipDataList() {
		ArrayList<ShipData> list = new ArrayList<ShipData>();

		ShipData ship = null;
		int size = ShipManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			ship = ShipManager.getInstance().get(i);
			// Ignores castles and returns every unowned ship.
			if(this.mHaveShipID.indexOf(ship.mID) == -1) {
				list.add(ship);
			}
		}

		return list;
	}
	
	/**
	 * スタッフの追加
	 * @param id
	 * @return
	 */
	public boolean haveStaff(int id) {
		// Same duplicate guard as haveShip.
		if(this.mHaveStaffID.indexOf(id) != -1) return false;
		return this.mHaveStaffID.add(id);
	}

	/**
	 * 指定のスタッフを削除する
	 * @param id
	 * @return
	 */
	public boolean removeHaveStaff(int id) {
		boolean is_success = false;

		// The index from indexOf is passed to remove(int), which removes by position and avoids
		// the remove(Object) overload taking an Integer.
		int index = this.mHaveStaffID.indexOf(id);
		if(index == -1) {
			//スタッフがいない
			is_success = false;
		} else {
			this.mHaveStaffID.remove(index);
			is_success = true;
		}
		
		return is_success;
	}

	/**
	 * 指定IDのスタッフが雇用されているか確認する
	 * @param id
	 * @return
	 */
	public boolean isHaveStaff(int id) {
		if(this.mHaveStaffID.indexOf(id) == -1) return false;
		return true;
	}
	
	/**
	 * 保有しているスタッフのIDリストを排出
	 * @return
	 */
	public ArrayList<Integer> getHaveStaffIDList() {
		return this.mHaveStaffID;
	}

	/**
	 * 該当の拠点にいるスタッフのリストを作成する
	 * @param castle_id 指定しない場合は0 を指定
	 * @return
	 */
	public ArrayList<StaffData> generateHaveStaffDataList(int castle_id) {
		ArrayList<StaffData> list = new ArrayList<StaffData>();

		StaffData staff = null;
		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			staff = StaffManager.getInstance().get(i);
			if(castle_id == 0 || staff.mCastleID == castle_id) {
				if(this.mHaveStaffID.indexOf(staff.mID) != -1) {
					list.add(staff); 
				}
			}
		}

		return list;
	}

	/**
	 * 待機・船主を返す
	 * @param castle_id 指定しない場合は0 を指定
	 * @return
	 */
	public ArrayList<StaffData> generateWaitHaveStaffDataList(int castle_id) {
		ArrayList<StaffData> list = new ArrayList<StaffData>();

		StaffData staff = null;
		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			staff = StaffManager.getInstance().get(i);
			if(castle_id == 0 || staff.mCastleID == castle_id) {
				if(this.mHaveStaffID.indexOf(staff.mID) != -1) {
					// Idle staff are those whose command is NONE.
					if(staff.mCommand == StaffCommand.NONE) {
						list.add(staff);
					}
				}
			}
		}

		return list;
	}

	/**
	 * 所有していないStaffDataの取得
	 * @return
	 */
	public ArrayList<StaffData> generateNotHaveStaffDataList(int castle_id) {
		ArrayList<StaffData> list = new ArrayList<StaffData>();

		StaffData staff = null;
		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			staff = StaffManager.getInstance().get(i);
			if(castle_id == 0 || staff.mCastleID == castle_id) {
				if(this.mHaveStaffID.indexOf(staff.mID) == -1) {
					list.add(staff);
				}
			}
		}

		return list;
	}
	
	
	/**
	 * 会社との契約
	 * @param id
	 */
	public void setInfoCompanyID(int id) {
		// Also records the start day that executeSystemEvent uses for the 60-day expiry.
		this.mNowAgreementInCompanyID = id;
		this.mInfoCompanyBeginDay = this.mDay;
	}
	
	/**
	 * システムイベント
	 */
	public void executeSystemEvent() {
		//給料日
		if(this.mDay % 50 == 0) {
			// Every 50th day the official pay of all owned staff is deducted in one sum. For
			// example, pays of 100, 150 and 200 take 450, even if money goes negative.
			PushMessageDialog dialog = new PushMessageDialog(0, TFGlobal.getInstance().getCommandMessages()[18]);
			dialog.toPositionCenter();
			
			int total = 0;
			for(int i = 0; i < this.mHaveStaffID.size(); i++) {
				StaffData data = StaffManager.getInstance().getByID(this.mHaveStaffID.get(i));
				total += data.mOfficialPay; 
			}
			PlayerParams.getInstance().addMoney(total * -1);
		}
		
		//離職スタッフ
		for(int i = 0; i < this.mHaveStaffID.size(); i++) {
			// Owned staff with stress above 70 who are idle may leave when Utility.random(10)
			// exceeds 7. The pay doubling stays on the StaffData record, and i-- makes the loop
			// revisit the index that the removal shifted.
			StaffData data = StaffManager.getInstance().getByID(this.mHaveStaffID.get(i));
			if(data.mStress > 70 && data.mCommand == StaffCommand.NONE) {
				if(Utility.random(10) > 7) {
					String message = String.format(TFGlobal.getInstance().getCommandMessages()[20], data.mName);
					PushMessageDialog dialog = new PushMessageDialog(0, message);
					dialog.toPositionCenter();
					data.mOfficialPay *= 2;
					removeHaveStaff(data.mID);
					i--;
				}
			}
			
			//ストレス値は元に戻ろうとする
			if(Utility.random(100) < 80) {
				// On most days stress drops by a random amount and is floored at 0, so it never
				// goes negative.
				int dec_value = Utility.random(8) + 2; 
				if(data.mStress >= dec_value) {
					data.mStress -= dec_value;
				} else {
					data.mStress = 0;
				}
			}
		}

		//60日で契約終了
		int diff_day = this.mDay - this.mInfoCompanyBeginDay;
		// The contract ends on the first day more than 60 days after it began. For example, a
		// contract started on day 20 ends on day 81.
		if(this.mInfoCompanyBeginDay > 0 && diff_day > 60) {
			this.mNowAgreementInCompanyID = 0;
			this.mInfoCompanyBeginDay = 0;
			
			PushMessageDialog dialog = new PushMessageDialog(0, TFGlobal.getInstance().getCommandMessages()[21]);
			dialog.toPositionCenter();
		}

		int happen_value = this.mDay % 70;
	}
	
	/**
	 * イベントの実行
	 */
	public void executeEvent() {
		// Builds event type 0 and runs its message before its effect.
		GameEvent event = GameEventFactory.create(0);
		event.executeMessage();
		event.executeEvent();
	}
	
	/**
	 * 実行中の命令を実行する
	 */
	public void executeCommand() {
		// Walks every staff record in StaffManager, hired or not, and moves one-shot commands into
		// their running states, which the update methods then advance.
		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			StaffData data = StaffManager.getInstance().get(i);
			
			CastleData castle_data = CastleManager.getInstance().getByID(data.mCastleID);

			switch(data.mCommand) {
			case StaffCommand.NONE:
				// Idle staff lose one stress per day, and an injured or sick one may recover.
				data.addStress(-1);

				//体調不良の場合回復率があがる
				if(data.mState == StaffState.INJURY || 
				   data.mState == StaffState.SICK) {
					if(Utility.random(100) < 40) {
						data.mState = StaffState.NORMAL;
					}
				}
				break;
			case StaffCommand.MOVE:
				// Staff movement starts by placing the staff member at the castle's centre and
				// registering an icon.
				StaffIcon icon = new StaffIcon(StaffIcon.RATE, data);
				data.setPos(
						(int)(castle_data.mPosx + Utility.calcCenter(Castle.WIDTH, icon.getWidth())),
						(int)(castle_data.mPosy + Utility.calcCenter(Castle.HEIGHT, icon.getHeight())));
				GameObjectManager.getInstance().regist(icon);
				
				data.mCommand = StaffCommand.STAFF_MOVING;
				break;
			case StaffCommand.DEPARTURE:
				// For a departure, mWorkValue holds the ship ID. The ship is centred on the castle
				// and its icon is registered before the ship starts moving.
				ShipData ship_data = ShipManager.getInstance().getByID(data.mWorkValue);
				ShipIcon ship_icon = new ShipIcon(ShipIcon.RATE, data, ship_data);
				ship_icon.syncShipPos();	//位置合わせ
				ship_data.setPos(
						(int)(castle_data.mPosx + Utility.calcCenter(Castle.WIDTH, ship_icon.getWidth())),
						(int)(castle_data.mPosy + Utility.calcCenter(Castle.HEIGHT, ship_icon.getHeight())));

				GameObjectManager.getInstance().regist(ship_icon);
				
				data.mCommand = StaffCommand.SHIP_MOVING;
				break;
			case StaffCommand.INFO:
				// INFO and SEARCH only change state here; their work happens in
				// updatePlayerBusinessTrip and updatePlayerStaffSearchs.
				data.mCommand = StaffCommand.BUSINESS_TRIP;
				break;
			case StaffCommand.SEARCH:
				data.mCommand = StaffCommand.SEARCHING; 
				break;
			}
		}
	}
	
	/**
	 * 自機スタッフ用 船の移動アップデート
	 */
	public void updatePlayerShipPositions() {
		//病気・怪我の発生フラグ
		boolean is_sick_lock = false;

		//自機のスタッフ
		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			StaffData data = StaffManager.getInstance().get(i);
			if(data.mCommand == StaffCommand.SHIP_MOVING) {
				// For a moving ship, mWorkValue is the ship ID, mWorkValue2 the start castle and
				// mWorkValue3 the destination.
				ShipData ship = ShipManager.getInstance().getByID(data.mWorkValue);
				
				CastleData start_castle = CastleManager.getInstance().getByID(data.mWorkValue2);
				CastleData to_castle = CastleManager.getInstance().getByID(data.mWorkValue3);

				int pathway_cost = PathwayManager.getInstance().getCost(start_castle.mID, to_castle.mID);
				// The heading is taken from the current position, but the step length is the full
				// start-to-destination distance divided by the path cost, so the ship moves the
				// same amount every day. For example, distance 300 with cost 10 gives 30 pixels
				// per day.
				double direction = Utility.calcDirection(ship.mPosx + 21, ship.mPosy + 21, to_castle.mPosx + 20, to_castle.mPosy + 20);
				double distance = Utility.calcDistance(start_castle.mPosx + 21, start_castle.mPosy + 21, to_castle.mPosx + 20, to_castle.mPosy + 20);
				double x = Math.cos(direction) * (distance / pathway_cost);
				double y = Math.sin(direction) * (distance / pathway_cost);
				ship.setPos((int)(ship.mPosx + x), (int)(ship.mPosy + y));
				
				// The position is advanced before this check, so a trip with mWorkDays N moves N +
				// 1 steps before arriving.
				if(data.mWorkDays == 0) {
					data.clearCommand();
					ship.setPos(-1, -1);
					
					String message = String.format(TFGlobal.getInstance().getCommandMessages()[6], ship.mName, to_castle.mName);
					TFGlobal.getInstance().showMiniMessage(message);
					
					data.mCastleID = to_castle.mID;
					ship.mCastleID = to_castle.mID;
					// Arriving at castle 1 unassigns the staff member from the ship.
					if(to_castle.mID == 1) {
						ship.mStaffID = 0;
					}

					// A fuel deficit on arrival costs 500 money and refills the tank.
					if(ship.mFuel < 0) {
						PlayerParams.getInstance().addMoney(-500);
						ship.mFuel = ship.mMaxFuel;
					}
					
					//耐久力を回復
					ship.mDurability = ship.mMaxDurability;	//修理

					//時間停止
					if(mIsStopSetting) {
						TFGlobal.getInstance().stopTime();
					}
				} else 
				if(data.mWorkDays > 0) {
					// On travel days, the day count goes down and stress goes up.
					data.mWorkDays--;
					
					data.addStress(1);

					// Fuel burned is cargo space divided by 3, with a minimum of 1. For example,
					// 10 units of cargo space burn 3, and 2 units burn 1.
					int use_fuel = getHaveItemUseSpace(ship.mID);
					use_fuel /= 3;	//計算に補正
					if(use_fuel <= 0) use_fuel = 1;
					ship.mFuel -= use_fuel;
					
					//病気にかかる
					if(!is_sick_lock) {
						// 10%の確率で移動時に風邪をひく
						if(StaffData.SICK_RATE > Utility.random(100)) {
							data.mState = StaffState.SICK;
							// The lock limits new sickness to one staff member per call, however
							// many ships are moving.
							is_sick_lock = true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * 自機スタッフ用 移動アップデート
	 */
	public void updatePlayerStaffPositions() {
		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			StaffData data = StaffManager.getInstance().get(i);
			if(data.mCommand == StaffCommand.STAFF_MOVING) {
				// The moving staff record is looked up through mWorkValue. This mirrors ship
				// movement, with 16-pixel offsets for the staff icon.
				StaffData staff = StaffManager.getInstance().getByID(data.mWorkValue);
				
				CastleData start_castle = CastleManager.getInstance().getByID(data.mWorkValue2);
				CastleData castle = CastleManager.getInstance().getByID(data.mWorkValue3);

				int pathway_cost = PathwayManager.getInstance().getCost(start_castle.mID, castle.mID);
				double direction = Utility.calcDirection(staff.mPosx + 16, staff.mPosy + 16, castle.mPosx + 20, castle.mPosy + 20);
				double distance = Utility.calcDistance(start_castle.mPosx + 16, start_castle.mPosy + 16, castle.mPosx + 20, castle.mPosy + 20);
				double x = Math.cos(direction) * (distance / pathway_cost);
				double y = Math.sin(direction) * (distance / pathway_cost);
				staff.setPos((int)(staff.mPosx + x), (int)(staff.mPosy + y));

				// As with ships, arrival takes the staff member off the map and sets the new
				// castle on both records.
				if(data.mWorkDays == 0) {
					data.clearCommand();
					staff.setPos(-1, -1);
					
					String message = String.format(TFGlobal.getInstance().getCommandMessages()[6], staff.mName, castle.mName);
					TFGlobal.getInstance().showMiniMessage(message);
					
					data.mCastleID = castle.mID;
					staff.mCastleID = castle.mID;
					
					//時間停止
					if(mIsStopSetting) {
						TFGlobal.getInstance().stopTime();
					}
				} else 
				if(data.mWorkDays > 0) {
					data.mWorkDays--;
					
					data.addStress(1);
					// Stress is capped at 100 while travelling.
					if(data.mStress > 100) {
						data.mStress = 100;
					}
				}
			}
		}
	}
	
	/**
	 * 自機スタッフ用 調査アップデート
	 */
	public void updatePlayerStaffSearchs() {
		String[] command_messages = TFGlobal.getInstance().getCommandMessages();

		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			StaffData data = StaffManager.getInstance().get(i);
			if(data.mCommand == StaffCommand.SEARCHING) {
				int stress = 2;
				// The search resolves when mWorkDays reaches 1 or less.
				if(data.mWorkDays <= 1) {
					int rate = 0;
					int injury_rate = 0;	//怪我率
					// Harder searches have a lower base success rate, a higher injury chance and
					// more stress. An unknown difficulty keeps rate 0, injury 0 and stress 2.
					switch(data.mWorkValue) {
					case StaffSearch.EASY:
						rate = 80;
						injury_rate = 10;
						stress = 3;
						break;
					case StaffSearch.NORMAL:
						rate = 60;
						injury_rate = 20;
						stress = 7;
						break;
					case StaffSearch.HARD:
						rate = 45;
						injury_rate = 35;
						stress = 10;
						break;
					}
					
					//アイテムサーチ値を累積に追加
					int item_search_value = data.mItemSearch;
					if(data.mState == StaffState.INJURY || data.mState == StaffState.SICK) {
						item_search_value /= 2;
					}
					// The bonus is item search / 5 using integer division, after halving for
					// injury or sickness. For example, 43 gives 8, so an EASY search needs a roll
					// below 88; when injured, 43 becomes 21 and the bonus is 4.
					float add_rate = item_search_value / 5;	//小数点は切り捨て
					rate += add_rate;
					
					String show_message = "";
					// The success roll is compared against the adjusted rate.
					if(Utility.random(100) < rate) {
						ArrayList<Integer> ship_list = new ArrayList<Integer>();
						for(int j = 0; j < ShipManager.getInstance().getCount(); j++) {
							ShipData ship = ShipManager.getInstance().get(j);
							if(ship.mCastleID == data.mCastleID && isHaveShip(ship.mID)) {
								ship_list.add(ship.mID);
							}
						}
						// A found item goes onto a random owned ship at the staff member's castle. When
						// no ship is there, one of the three abilities is raised instead, each
						// capped at 100.
						if(ship_list.size() > 0) {
							HaveItem have_item = TradeItemManager.getInstance().generateSearchRandomItem(data.mWorkValue);
							have_item.mShipID = ship_list.get(Utility.random(ship_list.size()));
							PlayerParams.getInstance().haveItem(have_item);
	
							TradeItemData item_data = TradeItemManager.getInstance().getByID(have_item.mTradeItemID);
							show_message = String.format(command_messages[8], data.mName, item_data.mName);
						} else {
							int up_type = Utility.random(3);
							switch(up_type) {
							case 0:
								data.mAbility++;
								if(data.mAbility > 100) data.mAbility = 100;
								break;
							case 1:
								data.mShipControl++;
								if(data.mShipControl > 100) data.mShipControl = 100;
								break;
							case 2:
								data.mItemSearch++;
								if(data.mItemSearch > 100) data.mItemSearch = 100;
								break;
							}
							show_message = String.format(command_messages[19], data.mName);
						}
					} else {
						show_message = String.format(command_messages[9], data.mName);
					}

					//怪我を負う
					if(injury_rate > Utility.random(100)) {
						data.mState = StaffState.INJURY;
					}

					//調査終了
					PushMessageDialog dialog = new PushMessageDialog(data.mGraphic, show_message);
					dialog.toPositionCenter();
					
					// After clearCommand, the lines below still subtract a day and add this
					// search's stress for the final day.
					data.clearCommand();
				}
				// Runs on every searching day. Ordinary days add 2 stress; the final day adds the
				// difficulty's value instead.
				data.mWorkDays--;
				data.addStress(stress);
			}
		}
	}
	/**
	 * 自機スタッフ用 出張アップデート
	 */
	public void updatePlayerBusinessTrip() {
		String[] command_messages = TFGlobal.getInstance().getCommandMessages();

		int size = StaffManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			StaffData data = StaffManager.getInstance().get(i);
			if(data.mCommand == StaffCommand.BUSINESS_TRIP) {
				// On the final day, mWorkValue holds the target company's ID.
				if(data.mWorkDays <= 1) {
					InfoCompanyData company_data = InfoCompanyManager.getInstance().getByID(data.mWorkValue);
					// The contract is made only if money covers its cost. mWorkValue is cleared
					// only on success, and the command is cleared either way.
					if(company_data.mContractValue <= PlayerParams.getInstance().getMoney()) {
						PlayerParams.getInstance().addMoney(-company_data.mContractValue);
						PlayerParams.getInstance().setInfoCompanyID(data.mWorkValue);
						PushMessageDialog dialog = new PushMessageDialog(data.mGraphic, command_messages[14]);
						dialog.toPositionCenter();
						
						data.clearCommand();
						data.mWorkValue = 0;
					} else {
						PushMessageDialog dialog = new PushMessageDialog(data.mGraphic, command_messages[15]);
						dialog.toPositionCenter();
						
						data.clearCommand();
					}
				}
				
				// As in searches, this also runs on the final day after the command is cleared.
				data.mWorkDays--;
				data.addStress(2);
			}
		}
	}

	/**
	 * 需要の更新
	 */
	public void updateDemand() {
		int size = CastleManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			CastleData castle_data = CastleManager.getInstance().get(i);
			// Each castle changes on roughly one day in three, based on Utility.random(3)
			// returning 0.
			if(Utility.random(3) == 0) {
				for(int j = 0; j < 4; j++) {
					int dir = 1;
					if(Utility.random(2) == 1) dir = -1;
					int add_value = Utility.random(5) + 1;
					
					int now_value = 0;
					switch(j) {
					case 0:
						now_value = castle_data.mWeaponDemand;
						break;
					case 1:
						now_value = castle_data.mMaterialDemand;
						break;
					case 2:
						now_value = castle_data.mGoodsDemand;
						break;
					case 3:
						now_value = castle_data.mFoodDemand;
						break;
					}
					
					// Each of the four demands moves up or down by 1 to 5 and is clamped to
					// 0..100. For example, 98 + 5 becomes 100, and 2 − 4 becomes 0.
					now_value += add_value * dir;
					if(now_value < 0) now_value = 0;
					if(now_value > 100) now_value = 100;
					
					switch(j) {
					case 0:
						// The clamp keeps the value within byte range before the cast.
						castle_data.mWeaponDemand = (byte)now_value;
						break;
					case 1:
						castle_data.mMaterialDemand = (byte)now_value;
						break;
					case 2:
						castle_data.mGoodsDemand = (byte)now_value;
						break;
					case 3:
						castle_data.mFoodDemand = (byte)now_value;
						break;
					}
				}
			}
		}
		
		//需要ウィンドウが開かれている場合は再指定
		ArrayList<GameObject> obj_list = GameObjectManager.getInstance().getGameObjectList();
		// Any open demand window is told to refresh its difference display against the new values.
		size = obj_list.size();
		for(int i = 0; i < size; i++) {
			if(obj_list.get(i).getID() == TFObjectID.DEMAND) {
				DemandWindow demand_window = (DemandWindow)obj_list.get(i);
				demand_window.updateDiffValue();
			}
		}
	}
	
	/** 移動して到着する日を計算 
	 * @return*/ 
	public byte calcMoveDay(int move_day, byte weather, StaffData staff) {
		// Days = move_day × weather rate ÷ (1 + control / 100). For example, 10 days in rain with
		// control 50 gives 13 / 1.5 = 8.67, stored as 8; if the staff member is sick, control
		// becomes 25, giving 10.4, stored as 10.
		float rate = 1.0f;
		float control_tmp = 0.0f;
		if(staff != null) {
			//船の操作力を計算に補正
			control_tmp = staff.mShipControl;
			//病気・怪我の場合操作力が半減
			if(staff.mState == StaffState.INJURY ||
			   staff.mState == StaffState.SICK) {
				control_tmp /= 2;
			}
		}
		
		// With no staff, the divisor is 1.
		control_tmp = control_tmp / 100 + 1;
		switch(weather) {
		case Weather.SUNNY:
			break;
		case Weather.CLOUDINESS:
			rate = 1.1f;
			break;
		case Weather.RAIN:
			rate = 1.3f;
			break;
		}
		
		float total = move_day * rate / control_tmp;
		// A zero or negative base is raised to 1 before the skill reduction.
		if(total <= 0) total = 1;

		//電波ヨットの場合2日短縮する
		if(staff != null && staff.mSkill == StaffSkill.SHIPCONTROL_MASTER) {
			// The skill takes 2 days off, but never below 1.
			total -= 2;
			if(total <= 0) total = 1;
		}

		// The byte cast truncates the fraction.
		return (byte)total;
	}
	
	
	//戦闘の発生
	public void happenBattle() {

		// Only owned ships that are on the map can be attacked, and the loop stops at the first
		// hit, so there is at most one battle per day.
		int size = ShipManager.getInstance().getCount();
		for(int i = 0; i < size; i++) {
			ShipData ship = ShipManager.getInstance().get(i);
			if(ship.mPosx == -1 &&
			   ship.mPosy == -1) continue;
			if(!this.isHaveShip(ship.mID)) continue;
			if(Utility.random(5) == 0) {
				// Stored so that the dialog's callback, which runs later, opens the window for
				// this ship.
				this.mNowBattleShipData = ship;

				String message = String.format(TFGlobal.getInstance().getCommandMessages()[7], this.mNowBattleShipData.mName);

				PushMessageDialog dialog = new PushMessageDialog(0, message, new TFUIObjectCallback() {
					@Override
					public void beforeKill() {
						// The BattleWindow opens only when the announcement dialog is about to be
						// removed.
						BattleWindow window = new BattleWindow(PlayerParams.this.mNowBattleShipData, null);
						window.toPositionCenter();
						GameObjectManager.getInstance().regist(window);
					}
				});
				dialog.toPositionCenter();
				
				break;
			}
		}
	}
	
	/**
	 * コンフィグ：需要表示を変更
	 * @param flg
	 */
	public void changeConfigShowDemand(boolean flg) {
		this.mGameConfig.mIsShowDemand = flg;
	}
	
	/** コンフィグ：需要表示を取得 */
	public boolean isConfigShowDemand() {
		return this.mGameConfig.mIsShowDemand;
	}
	
	/** コンフィグ：ゲームスピード変更 */
	public void setGameSpeed(int speed) {
		this.mGameConfig.mGameSpeed = speed;
	}

	public int getGameSpeed() {
		return this.mGameConfig.mGameSpeed;
	}

	/**
	 * 現在進行中のTargetを取得する
	 * @return
	 */
	public NextTarget getNowTarget() {
		// Has no bounds check; the caller must keep mTargetIndex inside the list.
		return this.mTargetList.get(this.mTargetIndex);
	}

	/**
	 * ターゲットのリストを返す
	 * @return
	 */
	public ArrayList<NextTarget> getTargetList() {
		return this.mTargetList;
	}
	
	/**
	 * 次のターゲットへ
	 */
	public void nextTarget() {
		// Unlike nextDay, this does not clamp, so calling it on the last target leaves
		// getNowTarget out of range.
		this.mTargetIndex++;
	}
	
	/**
	 * Target Indexを取得
	 * @return
	 */
	public int getTargetIndex() {
		return this.mTargetIndex;
	}
	
	/** クラッシュの合計値を追加 */
	public void countCrushTotal() {
		// Feeds the crush requirement checked by isNowTargetConditions.
		this.mCrushTotalCount++;
	}
	
	/** クラッシュ数の合計値のリセット */
	public void resetCountCrushTotal() {
		this.mCrushTotalCount = 0;
	}
	
	/** クラッシュ数の取得 */
	public int getCrushTotal() {
		return this.mCrushTotalCount;
	}

}
