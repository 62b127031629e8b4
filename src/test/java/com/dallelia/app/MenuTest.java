package com.dallelia.app;

import static org.junit.Assert.assertTrue;


import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.NextDayButton;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

import java.util.Random;
import java.util.function.BooleanSupplier;

/** Helpers for playing the castle menus by taps. */
public abstract class MenuTest extends GameTest {

    /** Top left of a centred 512 x 388 book window. */
    static final int WX = 144, WY = 46;
    /** Centres of menu item i on the bar of the home town (x0 171), a town (x0 208), the neutral district (x0 282). */
    static int home(int i) { return 171 + 74 * i + 32; }
    static int town(int i) { return 208 + 74 * i + 32; }
    static int neutral(int i) { return 282 + 74 * i + 32; }
    static final int BAR_Y = 438;
    /** Centres of the first and second of two window buttons, relative to the window. */
    static final int TWO_0 = 174 + 36, TWO_1 = 266 + 36, BUTTON_Y = 378 + 24;

    protected PlayerParams pp;
    protected NextDayButton dayButton;
    private final Ticks ticks = new Ticks();

    /** Counts the game thread's frames, which run apart from the host's. */
    static class Ticks extends GameObject {
        volatile int count;

        @Override
        public void onExecute() {
            ++count;
        }
    }

    /** NEW GAME, then the tutorial pages turned with taps; the random numbers seeded. */
    protected void start(long seed) {
        newGame();
        GameObjectManager.getInstance().regist(ticks);
        await("tutorial gone", () -> {
            if (!host.topWindow().equals("-")) {
                tap(400, 240);
            }
            return host.topWindow().equals("-");
        }, 300);
        pp = PlayerParams.getInstance();
        dayButton = (NextDayButton) find(200);
        dice(new Random(seed));
    }

    /** Waits for the game thread to run frames, however slow it is. */
    protected void ticks(int frames) {
        int end = ticks.count + frames;
        await("game frames", () -> ticks.count >= end, 200);
    }

    /** A tap (Host waits until the game has seen it down and up), then two game frames to react. */
    protected void tap(int x, int y) {
        host.tap(x, y);
        ticks(2);
    }

    /** An object by ID; the game thread may change the list meanwhile, so it retries. */
    protected GameObject find(int id) {
        for (int i = 0; i < 100; ++i) {
            try {
                GameObject object = GameObjectManager.getInstance().getGameObjectByID(id);
                if (object != null) {
                    return object;
                }
            } catch (RuntimeException changing) {
                // read again
            }
            host.frame();
        }
        throw new AssertionError("no object " + id);
    }

    /** Taps a castle, then a menu item twice, and waits for the window it opens. */
    protected void open(int castleId, int itemX, String window) {
        var castle = CastleManager.getInstance().getByID(castleId);
        tap(castle.mPosx + 20, castle.mPosy + 20);
        ticks(2);
        tap(itemX, BAR_Y);
        ticks(2);
        tap(itemX, BAR_Y);
        await(window, () -> host.topWindow().equals(window), 60);
        ticks(12);
    }

    /** A tap inside the book window. */
    protected void win(int dx, int dy) {
        tap(WX + dx, WY + dy);
        ticks(2);
    }

    /** Waits for the book windows to close: nothing or a message is left on top. */
    protected void closed() {
        await("window closed", () -> host.topWindow().matches("-|PushMessageDialog"), 60);
    }

    /** Runs days with the next-day button (speed 3), closing messages, until the condition holds. */
    protected void playUntil(String what, BooleanSupplier done, int maxFrames) {
        pp.setGameSpeed(3);
        int frames = 0;
        while (!done.getAsBoolean()) {
            assertTrue(what + " by day " + pp.getDay() + " under " + host.topWindow(), frames < maxFrames && !host.topWindow().equals("BattleWindow"));
            if (!host.topWindow().equals("-")) {
                tap(400, 20);
                frames += 4;
            } else if (!dayButton.isNext()) {
                tap(51, 441);
                frames += 4;
            } else {
                host.frame();
                frames++;
            }
        }
        if (dayButton.isNext() && host.topWindow().equals("-")) {
            tap(51, 441);
        }
    }

    /** The mini message bar's text, or "". */
    protected String mini() {
        return text(find(300), "mMessage");
    }

    /** A TFString field of an object, as text. */
    static String text(Object object, String name) {
        Object value = field(object, name);
        return value == null ? "" : ((TFString) value).getString();
    }

    static String cmd(int i) {
        return TFGlobal.getInstance().getCommandMessages()[i];
    }

    /** Ship 1 and staff 1, its captain, in port at a castle. */
    protected ShipData dockAt(int castleId) {
        ShipData ship = ShipManager.getInstance().getByID(1);
        ship.mCastleID = castleId;
        ship.mStaffID = 1;
        StaffManager.getInstance().getByID(1).mCastleID = castleId;
        return ship;
    }

    /** BUY at a castle: the window opens, ship 1 is picked and the trade window comes up. */
    protected void openBuy(int castleId) {
        open(castleId, town(2), "BuyTradeItemSelectShipWindow");
        win(306, 41);
        win(TWO_0, BUTTON_Y);
        await("trade window", () -> host.topWindow().equals("TradeWindow"), 60);
        ticks(12);
    }

    /** The captain's unit price: base / (1 + ability / 100). */
    static int buyPrice(int base, StaffData captain) {
        return (int) (base / (1 + captain.mAbility / 100f));
    }

    /** The unit sell price: base + (distance / 20) x (1 + demand / 150), at least base + 1. */
    static int sellPrice(int base, int from, int to, int demand) {
        CastleData a = CastleManager.getInstance().getByID(from), b = CastleManager.getInstance().getByID(to);
        int value = (int) (base + (int) (Math.hypot(a.mPosx - b.mPosx, a.mPosy - b.mPosy) / 20) * (1 + demand / 150.0));
        return Math.max(value, base + 1);
    }

    /** The window on top, or null. */
    protected Object top() {
        return com.dallelia.app.plugins.ui.TFWindowManager.getInstance().getTopWindow();
    }
}
