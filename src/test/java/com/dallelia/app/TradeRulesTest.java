/*
 * Checks the trade and ship-buying rules by opening menus through the MenuTest helpers, tapping
 * window positions and reading the mini message or the player's money and items. Each refusal is
 * forced by setting one value just past its limit, then the limit is relaxed until the action
 * succeeds. Travel days are tested directly on PlayerParams.calcMoveDay with worked numbers. The
 * ship cap is raised by advancing the player's target index.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.ShipSize;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.player.PlayerParams;

import org.junit.Test;

/** The rules the trade and ship menus rest on: buy refusals, sell prices, travel days, ship price and cap. */
public class TradeRulesTest extends MenuTest {

    @Test
    public void buyIsRefusedWithoutSelectionMoneyRoomUnder999OrSpace() {
        start(31);
        ShipData ship = dockAt(7);
        openBuy(7);
        // Buying with no item selected gives message 10.
        win(140, 348);
        assertEquals(cmd(10), mini());
        win(291, 36);                       // Rope: 20, weight 2
        win(218, 283);                      // 100 a time
        // 100 gold cannot pay for 100 ropes at 20 each, which gives message 11.
        pp.setMoney(100);
        win(140, 348);
        assertEquals(cmd(11), mini());
        pp.setMoney(99999);
        // 900 ropes are held already, and 900 + 100 would pass 999, which gives message 12.
        pp.haveItem(new HaveItem(1013, 900, 2, 1));
        win(140, 348);
        assertEquals(cmd(12), mini());
        pp.getHaveItemList().clear();
        // 100 ropes of weight 2 need 200 space, so 199 is one short and gives message 13.
        ship.mMaxSpace = 199;
        win(140, 348);
        assertEquals(cmd(13), mini());
        // None of the four refusals took money or added items.
        assertEquals(99999, pp.getMoney());
        assertEquals(0, pp.getHaveItemCount(1013));
        ship.mMaxSpace = 200;
        win(140, 348);
        // At exactly 200 space the buy goes through. It costs buyPrice for base 20 with staff 1,
        // times 100.
        assertEquals(99999 - buyPrice(20, StaffManager.getInstance().getByID(1)) * 100, pp.getMoney());
        assertEquals(100, pp.getHaveItemCount(1013, 1));
    }

    @Test
    public void sellPaysByDistanceAndDemandOfTheItemsTypeAndHalfWhereBought() {
        start(32);
        dockAt(9);
        CastleData here = CastleManager.getInstance().getByID(9);
        // Rope is a material and Wine is a food, so these two demands set their sell prices.
        here.mMaterialDemand = 40;
        here.mFoodDemand = 90;
        HaveItem other = new HaveItem(1013, 10, 2, 1);
        pp.haveItem(new HaveItem(1013, 10, 7, 1));   // Rope, material, 20
        pp.haveItem(new HaveItem(2007, 5, 2, 1));    // Wine, food, 60
        // The third HaveItem argument is the castle the goods came from, as the trailing comments
        // show (7, 2 and 9).
        pp.haveItem(new HaveItem(3001, 4, 9, 1));    // Pottery, 40, bought here
        pp.haveItem(other);
        open(9, town(3), "TradeWindow");
        win(139, 283);                      // 10 a time, as many as are held
        int money = pp.getMoney();
        win(291, 36);
        win(140, 348);
        // The Rope from castle 7 sold at castle 9 uses the material demand of 40, times the 10
        // sold.
        assertEquals(money += sellPrice(20, 7, 9, 40) * 10, pp.getMoney());
        // The Rope stack from castle 2 is a separate holding and keeps its 10.
        assertEquals(10, other.mCount);     // the Rope bought elsewhere stays
        win(291, 36);
        win(140, 348);
        assertEquals(money += sellPrice(60, 2, 9, 90) * 5, pp.getMoney());
        win(291, 36);
        win(140, 348);
        // Pottery bought at castle 9 and sold there pays half its base of 40: 20 × 4.
        assertEquals(money += 20 * 4, pp.getMoney());
        // The only Rope left is the untouched stack of 10 from castle 2.
        assertEquals(10, pp.getHaveItemCount(1013));
    }

    @Test
    public void shipsAtSeaAndBusyStaffAreNotOffered() {
        start(33);
        ShipData ship = dockAt(7);
        pp.haveItem(new HaveItem(1013, 10, 7, 1));
        ship.setPos(300, 300);              // sailing from castle 7 with its captain
        // Marking staff 1 with command 101 makes the captain busy, so the search window offers no
        // staff below.
        StaffManager.getInstance().getByID(1).mCommand = 101;
        open(7, town(2), "BuyTradeItemSelectShipWindow");
        win(306, 41);
        // Tapping the ship row selects nothing, because the only ship is away from the castle.
        assertNull(field(top(), "mSelectedShipData"));
        win(TWO_1, BUTTON_Y);
        closed();
        // A few frames pass so the closed window is gone before the next one opens.
        ticks(5);
        open(7, town(3), "TradeWindow");
        win(291, 36);
        assertNull(field(top(), "mNowSelectData"));
        win(256, BUTTON_Y);
        closed();
        ticks(5);
        open(7, town(4), "SearchWindow");
        win(47, 227);
        assertNull(field(top(), "mSelectStaffData"));
    }

    @Test
    public void travelDaysGrowWithWeatherAndShrinkWithShipControl() {
        pp = PlayerParams.getInstance();
        StaffData staff = new StaffData();
        // Weather 0 keeps 10 days, weather 1 gives 11 and weather 2 gives 13, with no captain.
        assertEquals(10, pp.calcMoveDay(10, (byte) 0, null));
        assertEquals(11, pp.calcMoveDay(10, (byte) 1, null));
        assertEquals(13, pp.calcMoveDay(10, (byte) 2, null));
        staff.mShipControl = 50;
        // A ship control of 50 cuts 10 days to 6, and to 8 in weather 2.
        assertEquals(6, pp.calcMoveDay(10, (byte) 0, staff));
        assertEquals(8, pp.calcMoveDay(10, (byte) 2, staff));
        staff.mState = 1;                   // sick: half the control
        // When sick, the control counts as 25, so 10 days become 8.
        assertEquals(8, pp.calcMoveDay(10, (byte) 0, staff));
        staff.mSkill = 5;                   // two days off
        // Skill 5 takes two more days off (8 → 6). A 2-day trip comes to 1.
        assertEquals(6, pp.calcMoveDay(10, (byte) 0, staff));
        assertEquals(1, pp.calcMoveDay(2, (byte) 0, staff));
    }

    @Test
    public void shipPriceAndTheShipCapByTarget() {
        start(35);
        ShipData ship = ShipManager.getInstance().getByID(2);
        ship.mAttack = 3;
        ship.mDefense = 4;
        ship.mSpeed = 2;
        ship.mMaxFuel = 200;
        ship.mMaxSpace = 150;
        // The three terms are asserted as 100, 900 and 1050. Making the ship LARGE changes only
        // the first term, to 500, for 2450.
        assertEquals(100 + 900 + 1050, ShipData.calcBuyPrice(ship));
        ship.mSize = ShipSize.LARGE;
        assertEquals(500 + 900 + 1050, ShipData.calcBuyPrice(ship));
        // 2449 is one short of 2450, so the buy button does nothing.
        pp.setMoney(2449);
        open(1, home(2), "BuyShipWindow");
        win(306, 41);
        win(TWO_0, BUTTON_Y);               // too dear: the button is off
        assertTrue(!pp.isHaveShip(2));
        pp.setMoney(5000);
        win(306, 41);
        win(TWO_0, BUTTON_Y);
        // With 5000 gold the money is enough, but the ship cap refuses with message 26.
        assertEquals(cmd(26), mini());      // one ship below target 7
        for (int i = 0; i < 7; ++i) {
            pp.nextTarget();
        }
        for (int id = 3; id <= 10; ++id) {
            // Ship 1 plus ships 3 to 10 make nine, so after seven targets ship 2 becomes the
            // tenth.
            pp.haveShip(id);                // nine ships
        }
        win(TWO_0, BUTTON_Y);
        closed();
        assertTrue(pp.isHaveShip(2));
        // Exactly the LARGE price of 2450 was paid.
        assertEquals(5000 - 2450, pp.getMoney());
        await("message gone", () -> host.topWindow().equals("-"), 120);
        pp.setMoney(99999);
        open(1, home(2), "BuyShipWindow");
        win(306, 41);                       // ship 11
        win(TWO_0, BUTTON_Y);
        // With ten ships held, ship 11 is refused until four more targets are reached.
        assertEquals(cmd(26), mini());      // ten ships below target 11
        for (int i = 0; i < 4; ++i) {
            pp.nextTarget();
        }
        win(TWO_0, BUTTON_Y);
        closed();
        assertTrue(pp.isHaveShip(11));
    }
}
