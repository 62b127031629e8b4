/*
 * Runs each castle menu from the map with taps and checks the model it changes. Each test starts a
 * job with start and opens a window from a castle's menu by name. It picks cells with win and
 * submits on the BUTTON_Y row. It then reads money, goods, ships, staff or days through pp and the
 * managers. Several tests pin one rule: a submit is judged on the entry picked last, so a cheaper
 * first pick never lets a dearer second one through. Day-long results are reached with playUntil,
 * whose limits are in frames.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.window.PushMessageDialog;


import org.junit.Test;

/** Jobs 11-21: the castle menus, each run from the map by taps. */
public class CastleMenuTest extends MenuTest {

    @Test
    public void moveSendsIdleStaffToTheNextCastleInTheDaysShown() {
        start(11);
        StaffData staff = StaffManager.getInstance().getByID(1);
        // The ship control is set before calcMoveDay, so the expected days come from the same stat
        // the move uses.
        staff.mShipControl = 99;
        open(1, home(0), "MoveStaffWindow");
        win(46, 226);                       // the staff member
        // Days are computed from route length 10 and castle 1's weather before the submit, while
        // that weather is what the move will see.
        int days = pp.calcMoveDay(10, CastleManager.getInstance().getByID(1).mWeather, staff);
        win(TWO_0, BUTTON_Y);               // submit: route 0, castle 7
        closed();
        assertEquals(1, staff.mCommand);
        int from = pp.getDay();
        playUntil("arrival", () -> staff.mCastleID == 7, 40 * 40);
        // Arrival may come a day after the computed count, so days or days + 1 both pass.
        assertTrue(pp.getDay() - from >= days && pp.getDay() - from <= days + 1);
        // Command 1 marks the member as moving; it goes back to 0 on arrival.
        assertEquals(0, staff.mCommand);
    }

    @Test
    public void departureSailsAWaitingShipWithACaptainBurningFuel() {
        start(16);
        StaffData staff = StaffManager.getInstance().getByID(1);
        staff.mShipControl = 99;
        ShipData ship = ShipManager.getInstance().getByID(1);
        open(1, home(1), "DepartureSelectShipWindow");
        win(306, 41);                       // ship 1
        win(TWO_0, BUTTON_Y);
        await("staff window", () -> host.topWindow().equals("DepartureSelectStaffWindow"), 60);
        ticks(12);
        win(46, 226);
        // The captain's stats feed the travel days, so they are computed only after the captain is
        // picked.
        int days = pp.calcMoveDay(10, CastleManager.getInstance().getByID(1).mWeather, staff);
        win(TWO_0, BUTTON_Y);
        closed();
        assertEquals(1, ship.mStaffID);
        playUntil("arrival", () -> ship.mCastleID == 7, 40 * 40);
        // Fuel falls from its maximum by exactly the travel days, one per day at sea.
        assertEquals(ship.mMaxFuel - days, ship.mFuel);
        assertEquals(String.format(cmd(6), ship.mName, CastleManager.getInstance().getByID(7).mName), mini());
    }

    @Test
    public void buyLoadsGoodsAtTheCaptainsPriceTimesTheCount() {
        start(13);
        dockAt(7);
        openBuy(7);
        win(291, 36);                       // Rope, 20, sold at castle 7
        win(139, 283);                      // 10 a time
        win(140, 348);                      // buy
        // Rope's base 20 is priced by buyPrice for staff 1, the captain, and paid ten times for
        // the 10-at-a-time choice.
        assertEquals(1500 - buyPrice(20, StaffManager.getInstance().getByID(1)) * 10, pp.getMoney());
        assertEquals(10, pp.getHaveItemCount(1013, 1));
        // Bought goods keep castle 7 as their origin, which selling later uses for distance.
        assertEquals(7, pp.getHaveItemList().get(0).mCastleID);
    }

    @Test
    public void sellPaysByDistanceAndThatTownsDemand() {
        start(14);
        dockAt(9);
        // The goods' origin is castle 7, so sellPrice is taken from 7 to 9 with castle 9's demand.
        pp.haveItem(new HaveItem(1013, 10, 7, 1));
        open(9, town(3), "TradeWindow");
        win(291, 36);
        win(139, 283);
        win(140, 348);                      // sell
        int demand = CastleManager.getInstance().getByID(9).mMaterialDemand;
        assertEquals(1500 + sellPrice(20, 7, 9, demand) * 10, pp.getMoney());
        // All 10 are sold, leaving none in any slot.
        assertEquals(0, pp.getHaveItemCount(1013));
    }

    @Test
    public void shipBuyMakesAnUnownedShipThePlayersForItsPrice() {
        start(15);
        for (int i = 0; i < 7; ++i) {
            pp.nextTarget();
        }
        pp.setMoney(20000);
        ShipData ship = ShipManager.getInstance().getByID(2);
        open(1, home(2), "BuyShipWindow");
        win(306, 41);                       // ship 2
        win(TWO_0, BUTTON_Y);               // buy
        closed();
        assertTrue(pp.isHaveShip(2));
        // The charge is exactly calcBuyPrice for ship 2.
        assertEquals(20000 - ShipData.calcBuyPrice(ship), pp.getMoney());
    }

    @Test
    public void dockListsTheOwnedShipsAtTheCastle() {
        start(16);
        pp.haveShip(3);
        pp.haveShip(4);
        ShipManager.getInstance().getByID(4).mCastleID = 7;
        pp.haveShip(5);
        // Ships 3, 4 and 5 are owned, but 4 is moved to castle 7 and 5 is put at sea.
        ShipManager.getInstance().getByID(5).setPos(300, 300);  // at sea from castle 1
        open(1, home(3), "DockWindow");
        win(306 + 53, 41);                  // the second cell
        assertEquals(3, ((ShipData) field(top(), "mSelectedShipData")).mID);
        // Only ship 1 and ship 3 are at castle 1, so the list holds two and the second cell, 53
        // pixels right, is ship 3.
        assertEquals(2, ((java.util.List<?>) field(top(), "mShipList")).size());
    }

    @Test
    public void spaceListsAllHeldGoods() {
        start(17);
        pp.haveShip(3);
        ShipManager.getInstance().getByID(3).mCastleID = 7;
        pp.haveItem(new HaveItem(1013, 10, 7, 1));
        // This second entry belongs to ship 3, not ship 1, yet still appears; the cell 48 pixels
        // right of the first selects it.
        HaveItem second = new HaveItem(2007, 5, 7, 3);
        pp.haveItem(second);
        open(1, home(4), "TradeItemSpaceWindow");
        win(291 + 48, 36);
        assertEquals(second, field(top(), "mNowSelectData"));
    }

    @Test
    public void infoCompanyTripPaysTheFeeNarrowsTheGaugesAndEndsAfter60Days() throws Exception {
        start(18);
        pp.nextTarget();
        pp.setMoney(5000);
        open(1, home(5), "InfoCompanyWindow");
        win(305, 105);                      // company 4: level 1, fee 1600
        win(47, 227);                       // staff 1
        win(TWO_0, BUTTON_Y);
        closed();
        int from = pp.getDay();
        // The contract takes 5 days to start, and the money then reads 5000 - 1600 = 3400.
        playUntil("contract", () -> pp.getNowAgreementInCompanyID() == 4, 12 * 40);
        assertEquals(5, pp.getDay() - from);
        assertEquals(3400, pp.getMoney());
        int contracted = pp.getDay();
        playUntil("next day", () -> pp.getDay() > contracted, 2 * 40);
        assertEquals(6, Math.abs((int) field(find(700), "mDiffValue")));
        // 60 days on from the contract's start, the next day ends it
        setField(pp, "mDay", (int) field(pp, "mInfoCompanyBeginDay") + 60);
        playUntil("end", () -> pp.getNowAgreementInCompanyID() == 0, 2 * 40);
    }

    @Test
    public void infoCompanySubmitNeedsTheFeeOfTheCompanyPickedLast() {
        start(18);
        pp.nextTarget();
        pp.setMoney(1000);
        open(1, home(5), "InfoCompanyWindow");
        // Company 1 is selected by default, so staff is picked while the fee is 100.
        win(47, 227);                       // staff 1, with company 1 (fee 100) selected
        // Picking company 4 last makes its fee of 1600, over the 1000 held, the one the submit
        // checks.
        win(305, 105);                      // company 4: fee 1600, over the money
        win(TWO_0, BUTTON_Y);               // submit
        // The refused submit leaves the window open and gives the staff no command.
        assertEquals("InfoCompanyWindow", host.topWindow());
        assertEquals(0, StaffManager.getInstance().getByID(1).mCommand);
    }

    @Test
    public void searchTakesItsDaysAndBringsAFind() {
        start(19);
        dockAt(7);
        StaffData staff = StaffManager.getInstance().getByID(1);
        staff.mItemSearch = 99;
        open(7, town(4), "SearchWindow");
        win(47, 227);                       // staff 1
        // Picking normal succeeds, but the submit is refused with cmd(23) until target 5 is
        // reached.
        win(395, 186);                      // normal: locked below target 5
        win(TWO_0, BUTTON_Y);
        assertEquals(cmd(23), mini());
        // After five targets the same selection submits, without picking again.
        for (int i = 0; i < 5; ++i) {
            pp.nextTarget();
        }
        win(TWO_0, BUTTON_Y);
        closed();
        assertEquals(10, staff.mWorkDays);
        int from = pp.getDay();
        playUntil("result", () -> top() instanceof PushMessageDialog && staff.mCommand == 0, 14 * 40);
        // The search takes exactly its 10 work days before the find is reported.
        assertEquals(10, pp.getDay() - from);
        assertEquals(String.format(cmd(8), staff.mName, "Old Relic"), text(top(), "mMessage"));
        // The find adds 5 of item 1 to ship 1.
        assertEquals(5, pp.getHaveItemCount(1, 1));
    }

    @Test
    public void staffHirePaysOnceAndDismissPaysOnce() {
        start(20);
        StaffData hired = StaffManager.getInstance().getByID(2);
        hired.mCastleID = 1;
        open(1, home(6), "StaffWindow");
        win(47, 227);                       // staff 2, the first not owned here
        win(164, BUTTON_Y);                 // hire
        closed();
        assertTrue(pp.isHaveStaff(2));
        // Hiring charges the official pay once.
        assertEquals(1500 - hired.mOfficialPay, pp.getMoney());
        // The hire message must be gone before the window can be opened again.
        await("message gone", () -> host.topWindow().equals("-"), 120);
        open(1, home(6), "StaffWindow");
        win(338, 225);                      // the second owned one: staff 2
        win(256, BUTTON_Y);                 // dismiss
        closed();
        assertTrue(!pp.isHaveStaff(2));
        // Dismissing charges the same pay a second time: 1500 - 2 * pay.
        assertEquals(1500 - 2 * hired.mOfficialPay, pp.getMoney());
    }

    @Test
    public void staffHireNeedsThePayOfTheStaffPickedLastAndStaysInTheWindowsTown() {
        start(20);
        dockAt(7);
        StaffData cheap = StaffManager.getInstance().getByID(2), dear = StaffManager.getInstance().getByID(3);
        cheap.mCastleID = 7;
        // With 1500 held, staff 2 at 500 is affordable and staff 3 at 5000 is not.
        cheap.mOfficialPay = 500;
        dear.mCastleID = 7;
        dear.mOfficialPay = 5000;
        open(7, town(5), "StaffWindow");
        win(47, 227);                       // staff 2
        win(97, 227);                       // staff 3, paid over the money
        win(164, BUTTON_Y);                 // hire
        // The hire is judged on staff 3, picked last, so nothing is paid and the window stays.
        assertEquals("StaffWindow", host.topWindow());
        assertEquals(1500, pp.getMoney());
        // Picking staff 2 again makes it the last pick, and the hire goes through.
        win(47, 227);
        win(164, BUTTON_Y);
        closed();
        assertTrue(pp.isHaveStaff(2));
        // The hired member stays in castle 7, the town the window was opened from.
        assertEquals(7, cheap.mCastleID);
    }

    @Test
    public void staffDismissNeedsThePayOfTheStaffPickedLast() {
        start(20);
        pp.haveStaff(2);
        pp.haveStaff(3);
        StaffManager.getInstance().getByID(2).mCastleID = 1;
        StaffManager.getInstance().getByID(2).mOfficialPay = 500;
        StaffManager.getInstance().getByID(3).mCastleID = 1;
        StaffManager.getInstance().getByID(3).mOfficialPay = 5000;
        open(1, home(6), "StaffWindow");
        win(338, 225);                      // staff 2
        win(386, 225);                      // staff 3, paid over the money
        // The dismiss is judged on staff 3's 5000, over the 1500 held, so both staff stay and no
        // money moves.
        win(256, BUTTON_Y);                 // dismiss
        assertEquals("StaffWindow", host.topWindow());
        assertTrue(pp.isHaveStaff(3));
        assertEquals(1500, pp.getMoney());
    }

    @Test
    public void shipPowerUpRaisesAStatForMoneyAndExp() {
        start(21);
        ShipData ship = ShipManager.getInstance().getByID(1);
        ship.mCastleID = 4;
        ship.mExp = 20;
        var castle = CastleManager.getInstance().getByID(4);
        // The tap lands 20 pixels inside castle 4's position to open its menu.
        tap(castle.mPosx + 20, castle.mPosy + 20);
        tap(neutral(3), BAR_Y);
        tap(neutral(3), BAR_Y);
        // Below target 1 the power-up is refused with cmd(24).
        assertEquals(cmd(24), mini());      // not before target 1
        pp.nextTarget();
        tap(neutral(3), BAR_Y);
        await("window", () -> host.topWindow().equals("PowerUpShipWindow"), 60);
        ticks(12);
        win(306, 41);
        // The cost is a fifth of the ship's buy price, read before the stats change.
        int cost = ShipData.calcBuyPrice(ship) / 5;
        int stats = ship.mAttack + ship.mDefense + ship.mSpeed + ship.mMaxSpace + ship.mMaxFuel;
        win(TWO_0, BUTTON_Y);
        int rise = ship.mAttack + ship.mDefense + ship.mSpeed + ship.mMaxSpace + ship.mMaxFuel - stats;
        // One power-up raises the five stats' total by 1 to 3.
        assertTrue(rise >= 1 && rise <= 3);
        assertEquals(1500 - cost, pp.getMoney());
        // Exp 20 falls to 5, so each power-up spends 15 exp.
        assertEquals(5, ship.mExp);
        win(TWO_0, BUTTON_Y);
        // With 5 exp left, a second power-up is refused with cmd(17).
        assertEquals(cmd(17), mini());      // exp 5
        ship.mExp = 15;
        pp.setMoney(0);
        win(TWO_0, BUTTON_Y);
        // Exp 15 is enough, but with no money the refusal is cmd(11) and the exp is not spent.
        assertEquals(cmd(11), mini());
        assertEquals(15, ship.mExp);
    }
}
