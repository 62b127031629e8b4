/*
 * A book-style window for buying or selling trade goods at one castle, with the mode fixed by the
 * constructor's type. A select box lists the given HaveItem entries. Clicking an entry records it
 * as the selection; in buy mode it also looks up the item, ship and staff data that onDraw uses
 * for the price, and in sell mode it caches a per-unit sell price. Three mutually exclusive
 * stack-count buttons choose the quantity, which getUnitValue reads. The buy or sell button then
 * checks the player's state and changes money and held items in PlayerParams, using the ship set
 * through setShipID.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.GameDataParams;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.models.TradeItemType;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowButton;
import com.dallelia.app.objects.userinterface.button.StackCountButton;
import com.dallelia.app.objects.userinterface.button.TradeItemBuyButton;
import com.dallelia.app.objects.userinterface.button.TradeItemSellButton;
import com.dallelia.app.objects.userinterface.component.TradeItemIconSelectBox;
import com.dallelia.app.objects.userinterface.component.TradeItemStatusDrawer;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.TFLinkedList;
import com.dallelia.lib.util.TFListElement;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;

public class TradeWindow extends BookWindow {
	public static final int	BUY		= 0x00;	// 買い物モード
	public static final int	SELL	= 0x01;	// 売却モード

	/**
	 * Chosen once in the constructor; it decides which branches the callbacks take and which
	 * status onDraw draws.
	 */
	protected int					mWindowType		= BUY;
	protected TradeItemIconSelectBox	mSelectBox		= null;
	/**
	 * Null until an entry is clicked, and set back to null when a sold stack is used up; while it
	 * is null, the buy and sell buttons only show a message.
	 */
	protected HaveItem				mNowSelectData	= null;
	/**
	 * Set only in buy mode; onDraw reads it in buy mode whenever mNowSelectData is non-null.
	 */
	protected TradeItemData			mNowSelectItemData	= null;
	protected ShipData				mShipData		= null;
	protected StaffData				mStaffData		= null;
	protected TFLinkedList<StackCountButton>	mStackButtonList	= null;
	protected int					mCastleID		= 0;
	protected int					mShipID			= 0;
	protected ArrayList<HaveItem>	mHaveItemList	= null;
	/**
	 * Per-unit sell price shown by onDraw in sell mode; it is 0 until an entry is clicked, and is
	 * recomputed on a selection, a stack-button click or a sale.
	 */
	protected int					mCacheSellPrice	= 0;

	public TradeWindow(int type, int castle_id, ArrayList<HaveItem> item_list) {
		super(null);
		mDrawInfo = new TFDrawInfo();
		mCastleID = castle_id;
		mWindowType = type;
		mStackButtonList = new TFLinkedList<StackCountButton>();
		mHaveItemList = item_list;
		mCacheSellPrice = 0;

		// 閉じるボタン
		registButton(new BookWindowButton(BookWindowButton.CLOSE,
			new TFUIObjectCallback() {
				@Override
				public void onClick(TFUIObject object) {
					TFSoundManager.getInstance().playSE("se_cancel");
					TradeWindow.this.close();
				}
			}
		));

		// アイテムの選択
		mSelectBox = new TradeItemIconSelectBox(4, 350,
				5, item_list, new TFUIObjectCallback() {
				@Override
				public void onClick(TFUIObject object) {
					TradeItemIconSelectBox selectbox
						= (TradeItemIconSelectBox) object;
					int index = selectbox.getSelectIndex();
					// The index refers to mHaveItemList; after a sale rebuilds that list, the
					// select box gets the same list so the indices still match.
					mNowSelectData = mHaveItemList.get(index);

					if (mWindowType == BUY) {
						mNowSelectItemData = TradeItemManager.getInstance().getByID(mNowSelectData.mTradeItemID);
						mShipData = ShipManager.getInstance().getByID(mShipID);
						// mStaffData may be null, and onDraw then shows the unadjusted base price.
						mStaffData = StaffManager.getInstance().getByID(mShipData.mStaffID);
					}

					if (mWindowType == SELL) {
						if (mNowSelectData != null) {
							TradeItemData item_data = TradeItemManager.getInstance().getByID(mNowSelectData.mTradeItemID);
							int money_value = updateShowSellPrice();
							// Selling at the castle the item came from pays half the base price
							// instead of the distance and demand price; for example, a base price
							// of 100 gives 50 per unit.
							if (mNowSelectData.mCastleID == mCastleID) {
								money_value = item_data.mBasePrice / 2;
							}
							mCacheSellPrice = money_value;
						}
					}

					TFSoundManager.getInstance().playSE("se_select");
				}
			}
		);
		mSelectBox.setPos(265, 10);
		registUIObject(mSelectBox);

		// 選択できるスタック数
		int value = 1;
		// value is multiplied by 10 after each button, so the buttons hold 1, 10 and 100; their x
		// positions step by the button width plus 15 from 28.
		for (int i = 0; i < 3; i++) {
			final StackCountButton stack_button
				= new StackCountButton(value, new TFUIObjectCallback() {
					@Override
					public void onClick(TFUIObject object) {
						StackCountButton target
							= (StackCountButton) object;

						// いったん全部の選択を解除し
						TFListElement<StackCountButton> element = mStackButtonList.getHead();
						if (element != null) {
							while (true) {
								element.mElement.unSelected();
								if (mStackButtonList.getTail() == element) {
									break;
								}
								element = element.mNext;
							}
						}

						// 選択されたものを選択状態にする
						target.selected();

						TFSoundManager.getInstance().playSE("se_select");

						// 売却ウインドウの場合、選択数の値によって売却額が変わる
						if (mWindowType == SELL) {
							// The cached value is a per-unit price; the quantity is only applied
							// when the sale is made.
							if (mNowSelectData != null) {
								TradeItemData item_data = TradeItemManager.getInstance().getByID(mNowSelectData.mTradeItemID);
								int money_value = updateShowSellPrice();
								if (mNowSelectData.mCastleID == mCastleID) {
									money_value = item_data.mBasePrice / 2;
								}
								mCacheSellPrice = money_value;
							}
						}
					}
				}
			);
			stack_button.setPos(28 + ((stack_button.getWidth() + 15) * i), 267);
			mStackButtonList.add(stack_button);
			registUIObject(stack_button);
			value *= 10;
			// The button for 1 starts selected, so getUnitValue finds a selection before any
			// click.
			if (i == 0) {
				stack_button.selected();
			}
		}

		if (type == BUY) {
			// 購入
			TradeItemBuyButton buy_button = new TradeItemBuyButton(new TFUIObjectCallback() {
				@Override
				public void onClick(TFUIObject object) {
					if (mNowSelectData == null) {
						TFGlobal.getInstance().showMiniMessage(
								TFGlobal.getInstance().getCommandMessages()[10]
						);
					}
					else {
						int value = getUnitValue();
						TradeItemData item_data = TradeItemManager.getInstance().getByID(mNowSelectData.mTradeItemID);
						ShipData ship_data = ShipManager.getInstance().getByID(mShipID);
						StaffData staff_data = StaffManager.getInstance().getByID(ship_data.mStaffID);
						float base_price = item_data.mBasePrice;
						if (staff_data != null) {
							// Stress is added before the money, count and space checks, so it is
							// added even when the purchase is then refused.
							staff_data.addStress(5);
							// The staff's ability and state adjust the unit price, and the result
							// is cut to an int; onDraw uses the same formula for the displayed
							// price.
							base_price = (int)StaffData.calcAbilityAfterPrice((int)base_price, staff_data.mAbility, staff_data.mState);
						}

						// Total cost is the unit price times the quantity; for example, 120 × 10 =
						// 1200.
						int buy_value = (int)base_price * value;
						if (PlayerParams.getInstance().getMoney() < buy_value) {
							TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[11]);
						}
						else {
							int now_have_count
								= PlayerParams.getInstance().getHaveItemCount(mNowSelectData.mTradeItemID, mShipID);
							// One item on one ship is capped at 999; holding 995 and buying 10 is
							// refused.
							if (now_have_count + value > 999) {
								TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[12]);
							}
							else {
								int use_value = ShipData.getUseSpace(ship_data);
								// Cargo weight must fit the ship; for example, weight 3 × 100
								// units plus 50 already used exceeds a maximum of 300.
								if (item_data.mWeight * value + use_value > ship_data.mMaxSpace) {
									TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[13]);
								}
								else {
									// The current castle is stored as the item's origin, which
									// later sales compare with mCastleID.
									HaveItem have_item
										= new HaveItem(mNowSelectData.mTradeItemID, value, mCastleID, mShipID);
									PlayerParams.getInstance().addMoney(buy_value * -1);
									PlayerParams.getInstance().haveItem(have_item);
									TFSoundManager.getInstance().playSE("se_submit");
								}
							}
						}
					}
				}
			});

			buy_button.setPos(28, 332);
			registUIObject(buy_button);
		}
		else {
			TradeItemSellButton sell_button = new TradeItemSellButton(new TFUIObjectCallback() {
				@Override
				public void onClick(TFUIObject object) {
					if (mNowSelectData == null) {
						TFGlobal.getInstance().showMiniMessage(
								TFGlobal.getInstance().getCommandMessages()[10]
						);
					}
					else {
						// 売値の計算
						TradeItemData item_data = TradeItemManager.getInstance().getByID(mNowSelectData.mTradeItemID);
						int value = getUnitValue();
						int money_value = updateShowSellPrice();
						float base_price = item_data.mBasePrice;
						if (mNowSelectData.mCastleID == mCastleID) {
							money_value = (int)base_price / 2;
						}
						// The quantity is clamped to the stack; choosing 100 on a stack of 30
						// sells 30.
						if (value > mNowSelectData.mCount) {
							value = mNowSelectData.mCount;
						}
						mCacheSellPrice = money_value;
						// Only the selected stack shrinks; it leaves the list when used up.
						mNowSelectData.mCount -= value;
						// Removal is tried only once the count reaches 0 or below; when it
						// succeeds, the selection is cleared and the list is rebuilt from items on
						// ships in port here.
						if (mNowSelectData.mCount <= 0 && PlayerParams.getInstance().getHaveItemList().remove(mNowSelectData)) {
							mNowSelectData = null;
							mSelectBox.resetFocus();
							ArrayList<Integer> ship_id_list
								= generateShipIDListBySellType(mCastleID);
							mHaveItemList = PlayerParams.getInstance().generateHaveItemList(ship_id_list);
							mSelectBox.updateItemList(mHaveItemList);
						}
						// Payment is the per-unit price times the clamped quantity, and the money
						// total is then capped at INFINITY_99999.
						PlayerParams.getInstance().addMoney(money_value * value);
						if (PlayerParams.getInstance().getMoney() > GameDataParams.INFINITY_99999) {
							PlayerParams.getInstance().setMoney(GameDataParams.INFINITY_99999);
						}
						TFSoundManager.getInstance().playSE("se_submit");
					}
				}
			});
			sell_button.setPos(28, 332);
			registUIObject(sell_button);
		}
	}

	@Override
	public void onDraw() {
		super.onDraw();

		TFGraphics g = TFGraphics.getInstance();

		mDrawInfo.clear();
		mDrawInfo.setSrcPos(128, 320).setSize(128, 32);
		g.drawFast("trade_item_status", mPosx + 15, mPosy + 232, mDrawInfo, 255);

		if (mWindowType == BUY) {
			int buy_price = 0;
			if (mNowSelectData != null) {
				// Recomputed every frame from the base price and the staff data cached at
				// selection time.
				buy_price = mNowSelectItemData.mBasePrice;
				if (mStaffData != null) {
					buy_price = (int)StaffData.calcAbilityAfterPrice(buy_price, mStaffData.mAbility, mStaffData.mState);
				}
			}
			TradeItemStatusDrawer.drawBuyStatus(mPosx + 25, mPosy + 15,
					mNowSelectData, mShipID, 255, TradeItemStatusDrawer.BUY, buy_price);
		}
		else {
			TradeItemStatusDrawer.drawSellStatus(mPosx + 25, mPosy + 15,
					mNowSelectData, 255, TradeItemStatusDrawer.SELL, mCacheSellPrice);
		}
	}

	public void setShipID(int ship_id) {
		mShipID = ship_id;
	}

	/**
	 * Returns the castle's demand field for the item type; any other type gives 0.
	 */
	private int getDemand(CastleData data, int type) {
		int demand = 0;
		switch (type) {
		case TradeItemType.WEAPON:
			demand = data.mWeaponDemand;
			break;

		case TradeItemType.MATERIAL:
			demand = data.mMaterialDemand;
			break;

		case TradeItemType.FOOD:
			demand = data.mFoodDemand;
			break;

		case TradeItemType.GOODS:
			demand = data.mGoodsDemand;
			break;
		}
		return demand;
	}

	/**
	 * Returns the value of the first selected stack button, or 0 if none is selected; the head is
	 * dereferenced directly, so the list must not be empty.
	 */
	private int getUnitValue() {
		int value = 0;
		TFListElement<StackCountButton> element = mStackButtonList.getHead();
		while (true) {
			if (element.mElement.isSelected()) {
				value = element.mElement.getValue();
				break;
			}
			if (mStackButtonList.getTail() == element) break;
			element = element.mNext;
		}
		return value;
	}

	/**
	 * Computes a per-unit price from the base price, the distance between the item's origin castle
	 * and this castle, and this castle's demand for the item type; it returns 0 with no selection.
	 */
	protected int updateShowSellPrice() {
		int ret = 0;
		if (mNowSelectData != null) {
			CastleData src_castle = CastleManager.getInstance().getByID(mNowSelectData.mCastleID);
			CastleData dst_castle = CastleManager.getInstance().getByID(mCastleID);
			double distance = 0;
			// If either castle is missing, distance stays 0, and without this castle the demand
			// stays 50.
			if (src_castle != null && dst_castle != null) {
				distance = Utility.calcDistance(
					src_castle.mPosx,
					src_castle.mPosy,
					dst_castle.mPosx,
					dst_castle.mPosy
				);
			}
			TradeItemData item_data = TradeItemManager.getInstance().getByID(mNowSelectData.mTradeItemID);
			double demand = 50.0f;
			if (dst_castle != null) {
				demand = getDemand(dst_castle, item_data.mType);
			}
			ret = TradeItemData.calcSellPrice(item_data.mBasePrice, distance, demand);
		}
		return ret;
	}

	/**
	 * Adds the ship ID once per held item whose ship is in port at the castle, so an ID can repeat.
	 */
	public static ArrayList<Integer> generateShipIDListBySellType(int castle_id) {
		int size = PlayerParams.getInstance().getHaveItemList().size();
		ArrayList<Integer> ship_id_list = new ArrayList<Integer>();
		for (int i = 0; i < size; i++) {
			HaveItem have_item_data = PlayerParams.getInstance().getHaveItemList().get(i);
			ShipData ship_data  = ShipManager.getInstance().getByID(have_item_data.mShipID);
			// A ship counts as in port when its castle matches and its position is (-1, -1).
			if (ship_data.mCastleID == castle_id && ship_data.mPosx == -1 && ship_data.mPosy == -1) {
				ship_id_list.add(have_item_data.mShipID);
			}
		}
		return ship_id_list;
	}
}
