/*
 * Drives the running game through its host with taps at fixed screen points, and reads private
 * fields by reflection, to check the main map: the tutorial pages, the next-day button and the day
 * count, castle menu bars, demand gauges, the settings and the system menu's save, target and
 * encyclopedia items. Most steps tap, then poll with await until a condition holds, because the
 * game reacts on its own frames. startWithoutTutorial marks the first tutorial as finished before
 * CONTINUE, so every test but the first reaches the map with no window on top, which
 * host.topWindow reports as "-".
 */
package com.dallelia.app;

import static com.dallelia.app.TitleTest.objects;
import static com.dallelia.app.TitleTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.models.TutorialManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.GameMainMenu;
import com.dallelia.app.objects.userinterface.MenuBar;
import com.dallelia.app.objects.userinterface.MiniMessageBar;
import com.dallelia.app.objects.userinterface.button.NextDayButton;
import com.dallelia.app.objects.userinterface.window.DemandWindow;
import com.dallelia.app.objects.userinterface.window.NowTargetWindow;
import com.dallelia.app.objects.userinterface.window.SettingWindow;
import com.dallelia.app.objects.userinterface.window.TradePediaWindow;
import com.dallelia.app.objects.userinterface.window.TutorialWindow;
import com.dallelia.app.plugins.ui.TFListViewItem;
import com.dallelia.app.plugins.ui.TFListViewItems;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.file.TFCSVData;
import com.dallelia.lib.file.TFCSVLoader;
import com.dallelia.lib.util.TFString;
import com.dallelia.tradelite.R;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** Jobs 8-10, 22 and 23: tutorial, days, castle menus, demand gauges and the system menu. */
public class MainMapTest extends GameTest {

    /** A player who has seen the tutorial and has no save: CONTINUE starts a new game without it. */
    private void startWithoutTutorial() {
        // Clearing first and then marking only TUTORIAL_FIRST as finished fixes the tutorial
        // state, whatever an earlier test left in the singleton.
        TutorialManager.getInstance().clear();
        TutorialManager.getInstance().finished(TutorialManager.TUTORIAL_FIRST);
        host.tap(350, 428);
        TitleTest.awaitMap(this);
        // Checks that no tutorial page came up.
        assertEquals("-", host.topWindow());
    }

    /**
     * Reads the first MiniMessageBar's mMessage, giving null rather than throwing when the bar
     * holds no message, so callers can compare the expected text with equals.
     */
    private String miniMessage() {
        TFString message = (TFString) field(objects(MiniMessageBar.class).get(0), "mMessage");
        return message == null ? null : message.getString();
    }

    private String[] strings(int id) {
        return host.activity.getResources().getStringArray(id);
    }

    /**
     * The save file under the app's files directory; the tests only check whether it exists.
     */
    private File save() {
        return new File(host.activity.getFilesDir(), "savedata0.svd");
    }

    /**
     * Waits up to 40 polls for the named window to be on top, then lets two more frames run before
     * the next tap.
     */
    private void openTop(int x, int y, String window) {
        host.tap(x, y);
        await(window, () -> host.topWindow().equals(window), 40);
        host.frames(2);
    }

    /** Taps a castle and returns the menu types of the bar it opened. */
    private int[] tapCastle(int x, int y) {
        // Waits for a MenuBar to appear, then reads its private mMenuList; the returned types keep
        // the bar's order, so index i of the array is the item at position i on the bar.
        host.tap(x, y);
        await("menu bar", () -> !objects(MenuBar.class).isEmpty(), 40);
        List<?> menus = (List<?>) field(objects(MenuBar.class).get(0), "mMenuList");
        int[] types = new int[menus.size()];
        for (int i = 0; i < types.length; ++i) {
            types[i] = ((GameMainMenu) menus.get(i)).getMenuType();
        }
        return types;
    }

    /**
     * A tap at the screen centre dismisses the bar; the wait needs the bar gone and no window on
     * top, so a later tap lands on the map.
     */
    private void closeBar() {
        host.tap(400, 240);
        await("bar closed", () -> objects(MenuBar.class).isEmpty() && host.topWindow().equals("-"), 20);
    }

    @Test
    public void tutorialPagesTurnOnTapsAndAContinuedGameSkipsThem() {
        newGame();
        TitleTest.awaitMap(this);
        // Twelve pages: each tap turns one page, and the count of open windows must fall by one
        // per tap, from 12 down to 1, with exactly one TutorialWindow shown at a time.
        for (int page = 12; page > 0; --page) {
            await("page", () -> objects(TutorialWindow.class).size() == 1, 20);
            assertEquals(page, TitleTest.windowCount());
            TutorialWindow shown = objects(TutorialWindow.class).get(0);
            host.tap(400, 240);
            // Waits for that very page object to leave the list, because the next TutorialWindow
            // replaces it and the count stays 1.
            await("page turned", () -> !objects(TutorialWindow.class).contains(shown), 20);
        }
        await("no page", () -> host.topWindow().equals("-"), 20);
        assertTrue(objects(TutorialWindow.class).isEmpty());
        // Finishing the tutorial writes tutorial.ttd, which the second half of the test relies on.
        assertTrue(new File(host.activity.getFilesDir(), "tutorial.ttd").exists());

        // In the system menu the item at y 272 returns to the title scene.
        openTop(726, 22, "SystemMenuWindow");
        host.tap(399, 272);
        await("title", () -> host.scene().equals("SceneTitle"), 200);
        // Dropping the singleton makes the skip seen after CONTINUE depend on what was written to
        // disk, not on state kept in memory from the pages just turned.
        TutorialManager.getInstance().resetInstance();
        host.frames(20);
        host.tap(350, 428);
        TitleTest.awaitMap(this);
        host.frames(5);
        assertTrue(objects(TutorialWindow.class).isEmpty());
        assertEquals("-", host.topWindow());
    }

    @Test
    public void theNextDayButtonStartsAndStopsTime() {
        startWithoutTutorial();
        NextDayButton button = objects(NextDayButton.class).get(0);
        // The button at (51, 441) starts time on one tap and stops it on the next; isNext is true
        // while time runs.
        host.tap(51, 441);
        await("playing", button::isNext, 20);
        await("two days", () -> PlayerParams.getInstance().getDay() >= 2, 400);
        host.tap(51, 441);
        await("stopped", () -> !button.isNext(), 20);
        int day = PlayerParams.getInstance().getDay();
        // 120 frames with time stopped must leave the day unchanged.
        host.frames(120);
        assertEquals(day, PlayerParams.getInstance().getDay());
    }

    @Test
    public void the50thDayPaysTheSalariesAndEveryTenthDaySaves() {
        startWithoutTutorial();
        PlayerParams player = PlayerParams.getInstance();
        // Day 48 puts the next two advances on day 49, where nothing is paid or saved, and on day
        // 50, a multiple of ten.
        setField(player, "mDay", 48);
        setField(player, "mTargetIndex", 1);
        int pay = StaffManager.getInstance().getByID(1).mOfficialPay;
        assertTrue(pay > 0);
        host.tap(51, 441);
        await("day 49", () -> player.getDay() == 49, 200);
        // On day 49 the money is still 1500 and no save has been written.
        assertEquals(1500, player.getMoney());
        assertFalse(save().exists());
        await("day 50", () -> player.getDay() == 50, 300);
        host.frames(2);
        // On day 50 one mOfficialPay of staff 1 is taken, so with a pay p the money reads 1500 -
        // p, and the save file now exists.
        assertEquals(1500 - pay, player.getMoney());
        assertTrue(save().exists());
        // The status bar's shown money is polled, since it may catch up on a later frame than the
        // model.
        await("status bar", () -> shown("mMoney") == 1500 - pay, 100);
    }

    @Test
    public void castlesOpenTheMenusOfTheirTypeOnlyWhereThePlayerIsPresent() {
        startWithoutTutorial();
        String town = CastleManager.getInstance().getByID(2).mName;
        // Castle 2's name, a dash and ReserveResultMessage entry 16 make up the message; tapping
        // castle 2 while the player has nothing there shows it and opens no menu bar.
        String nobody = town + "-" + strings(R.array.ReserveResultMessage)[16];
        host.tap(37, 90);
        await("message", () -> nobody.equals(miniMessage()), 40);
        host.frames(3);
        assertTrue(objects(MenuBar.class).isEmpty());

        // Castle 1's bar holds the seven types 0, 1, 4, 5, 6, 7 and 9, and the mini message shows
        // castle 1's name.
        assertArrayEquals(new int[] { 0, 1, 4, 5, 6, 7, 9 }, tapCastle(580, 200));
        assertEquals(CastleManager.getInstance().getByID(1).mName, miniMessage());
        closeBar();

        // With ship 1 moved to castle 4, the castle at (114, 273) opens a bar of types 0, 1, 9 and
        // 12.
        ShipManager.getInstance().getByID(1).mCastleID = 4;
        assertArrayEquals(new int[] { 0, 1, 9, 12 }, tapCastle(114, 273));
        closeBar();

        // With staff 1 placed at castle 2, the tap that opened nothing before now opens types 0,
        // 1, 2, 3, 8 and 9, with the town's name as the message.
        StaffManager.getInstance().getByID(1).mCastleID = 2;
        assertArrayEquals(new int[] { 0, 1, 2, 3, 8, 9 }, tapCastle(37, 90));
        assertEquals(town, miniMessage());
    }

    @Test
    public void aMenuIsSelectedByTheFirstTapAndOpenedByTheSecond() {
        startWithoutTutorial();
        tapCastle(580, 200);
        // Item 4 of castle 1's bar has type 6, from the array checked in the castle test; its
        // centre x is 171 + 74 × 4 + 32 = 499, as home(4) in MenuTest gives, and the taps below
        // land there.
        GameMainMenu space = (GameMainMenu) ((List<?>) field(objects(MenuBar.class).get(0), "mMenuList")).get(4);
        host.tap(499, 438);
        await("selected", space::isSelected, 20);
        // The first tap only selects the item and shows MenuDescription entry 6, which matches its
        // type 6.
        await("description", () -> strings(R.array.MenuDescription)[6].equals(miniMessage()), 20);
        host.frames(2);
        // A second tap on the selected item opens its window and removes the bar.
        openTop(499, 438, "TradeItemSpaceWindow");
        assertTrue(objects(MenuBar.class).isEmpty());
    }

    @Test
    public void aDemandGaugeEnlargesOnATapAndRestoresOnTheNext() {
        startWithoutTutorial();
        DemandWindow gauge = objects(DemandWindow.class).get(0);
        // The original x is kept to check that the gauge returns to it.
        float x = gauge.getPosx();
        openTop((int) x + 20, (int) gauge.getPosy() + 10, "DemandWindow");
        // Enlarged, the gauge is 122 × 2.5 = 305 px wide; restored, it is 122 × 0.35 = 42.7 px.
        assertEquals(122 * 2.5f, gauge.getWidth(), 0.01f);
        host.tap(400, 240);
        await("restored", () -> host.topWindow().equals("-"), 20);
        assertEquals(x, gauge.getPosx(), 0.01f);
        assertEquals(122 * 0.35f, gauge.getWidth(), 0.01f);
    }

    @Test
    public void settingsAreKeptOnSubmitAndDroppedOnCancel() {
        startWithoutTutorial();
        PlayerParams player = PlayerParams.getInstance();
        // Pass 0 taps the button at x 480 and must leave the defaults, with demand shown and speed
        // 1; pass 1 taps x 330 and must keep demand off and speed 2.
        for (int submit = 0; submit < 2; ++submit) {
            openTop(726, 22, "SystemMenuWindow");
            openTop(399, 86, "SettingWindow");
            Object window = objects(SettingWindow.class).get(0);
            host.tap(200, 158);
            // The window's own mDemandValue and mGameSpeed change at once, before a button decides
            // whether PlayerParams takes them.
            await("demand off", () -> (Integer) field(window, "mDemandValue") == 0, 20);
            host.tap(200, 200);
            await("speed 2", () -> (Integer) field(window, "mGameSpeed") == 2, 20);
            host.tap(submit == 1 ? 330 : 480, 332);
            await("closed", () -> host.topWindow().equals("-"), 20);
            assertEquals(submit == 0, player.isConfigShowDemand());
            assertEquals(submit == 0 ? 1 : 2, player.getGameSpeed());
        }
        // With demand turned off on the submitted pass, a tap on a gauge no longer opens the
        // enlarged DemandWindow.
        DemandWindow gauge = objects(DemandWindow.class).get(0);
        host.tap((int) gauge.getPosx() + 20, (int) gauge.getPosy() + 10);
        host.frames(10);
        assertEquals("-", host.topWindow());
    }

    @Test
    public void systemMenuSavesShowsTheTargetAndCloses() {
        startWithoutTutorial();
        openTop(726, 22, "SystemMenuWindow");
        // The item at y 158 saves and closes the menu, leaving SaveComplete in the mini message.
        host.tap(350, 158);
        await("closed", () -> host.topWindow().equals("-"), 20);
        assertEquals(host.activity.getString(R.string.SaveComplete), miniMessage());
        assertTrue(save().exists());

        openTop(726, 22, "SystemMenuWindow");
        openTop(399, 210, "NowTargetWindow");
        TFString text = (TFString) field(objects(NowTargetWindow.class).get(0), "mNowTarget");
        // In a new game the target text is OtherMessage entry 0 formatted with 30 and 100.
        assertEquals(String.format(strings(R.array.OtherMessage)[0], 30, 100), text.getString());
        host.tap(400, 240);
        await("closed", () -> host.topWindow().equals("-"), 20);

        openTop(726, 22, "SystemMenuWindow");
        // The item at y 396 only closes the menu.
        host.tap(399, 396);
        await("closed", () -> host.topWindow().equals("-"), 20);
    }

    @Test
    public void theTradeEncyclopediaListsTheTitlesAndShowsATappedEntry() {
        startWithoutTutorial();
        openTop(726, 22, "SystemMenuWindow");
        openTop(399, 334, "TradePediaWindow");
        // Each CSV row holds a title in column 0 and the entry's body in column 1; the list is
        // checked against them row by row.
        List<TFCSVData> rows = TFCSVLoader.load(host.activity, "tradepedia.csv");
        TradePediaWindow window = objects(TradePediaWindow.class).get(0);
        GameObject list = (GameObject) field(window, "mToCListView");
        List<?> items = (List<?>) field(list, "mListviewData");
        assertEquals(8, items.size());
        for (int i = 0; i < rows.size(); ++i) {
            TFListViewItem title = ((TFListViewItems) items.get(i)).mItemList.get(0);
            assertEquals(rows.get(i).mDataList.get(0), title.mItemName.getString());
        }
        host.frames(12);
        // The row pitch and gap are read after the window has run 12 frames; the taps below are
        // placed from them.
        int pitch = (Integer) field(list, "mCalcHeight");
        int gap = (Integer) field(list, "mDistance");
        // Row r spans pitch px from posy + pitch - gap / 2 + r * pitch (under the header row).
        host.tap((int) list.getPosx() + 50, (int) list.getPosy() + pitch - gap / 2 + 2 * pitch + pitch / 2);
        TFString body = (TFString) field(field(window, "mMessageBox"), "mMessages");
        // Tapping row 2 shows column 1 of CSV row 2 in the message box.
        await("entry 2", () -> rows.get(2).mDataList.get(1).equals(body.getString()), 20);

        // The 8 titles fit on the page of 12; 4 to a page lets the list page on its down arrow.
        setField(list, "mShowCount", 4);
        // onInitialize rebuilds the list so that the new mShowCount of 4 takes effect.
        list.onInitialize();
        // bottom is the list's lower edge; the down arrow is tapped 18 px right of the list's
        // width and 8 px below that edge.
        int bottom = (int) list.getPosy() + (Integer) field(list, "mListviewHeight") + pitch - 5;
        host.tap((int) list.getPosx() + (Integer) field(list, "mListviewWidth") + 18, bottom + 8);
        // One page down moves mScrollCount from 0 to 4, the index of the first entry on the second
        // page.
        await("next page", () -> (Integer) field(list, "mScrollCount") == 4, 20);
        // Row 1 of the second page is entry 4 + 1 = 5.
        host.tap((int) list.getPosx() + 50, (int) list.getPosy() + pitch - gap / 2 + pitch + pitch / 2);
        await("entry 5", () -> rows.get(5).mDataList.get(1).equals(body.getString()), 20);
    }
}
