/*
 * Drives the title screen's NEW GAME, CONTINUE, link and ad buttons by tapping design-pixel
 * positions on the host, then checks the game's singletons and live object list. Private state is
 * read through the base class's reflection helpers. Waits are counted in frames, since the game
 * thread only acts between frames. The static helpers are shared with other test classes that need
 * the live map.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelia.app.objects.map.Castle;
import com.dallelia.app.objects.models.AutoGenerator;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.SaveData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.StatusBar;
import com.dallelia.app.objects.userinterface.button.NextDayButton;
import com.dallelia.app.objects.userinterface.button.SystemMenuButton;
import com.dallelia.app.objects.userinterface.window.DemandWindow;
import com.dallelia.app.objects.userinterface.window.TutorialWindow;
import com.dallelia.app.plugins.ui.TFDialog;
import com.dallelia.app.plugins.ui.TFDialogCallback;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.revolabinc.goodad.goodADSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.app_c.cloud.sdk.AppCCloud;

import org.junit.Test;

/** Jobs 5-7: NEW GAME, CONTINUE and the title buttons, from taps. */
public class TitleTest extends GameTest {

    /** Waits until the main map runs with its fade-in over, so it takes taps. */
    static void awaitMap(GameTest test) {
        // Polls for up to 300 frames until the scene is SceneMain and its fade has finished, so a
        // tap is not lost during the fade-in.
        test.await("SceneMain ready", () -> test.host.scene().equals("SceneMain")
                && !SceneManager.getInstance().getNowScene().isFade(), 300);
        // Two extra frames follow, because a newly registered object only joins the live list on a
        // later frame (see the dialog test below).
        test.host.frames(2);
    }

    /** The registered game objects of a class. */
    static <T> List<T> objects(Class<T> type) {
        // The app's own game thread runs alongside the test, so the scan holds the list's monitor,
        // and objects already marked killed but still in the list are skipped.
        List<GameObject> list = GameObjectManager.getInstance().getGameObjectList();
        List<T> found = new ArrayList<>();
        synchronized (list) {
            for (GameObject object : list) {
                if (type.isInstance(object) && !object.isKill()) {
                    found.add(type.cast(object));
                }
            }
        }
        return found;
    }

    /** The status bar's shown value (it eases toward the real one). */
    static int shown(String name) {
        // Takes the first live StatusBar, and throws if none is registered yet. Its fields ease
        // toward the real value, so callers poll them with await instead of asserting once.
        return (Integer) field(objects(StatusBar.class).get(0), name);
    }

    static int windowCount() {
        // Counts every window in the manager's list, not only the one on top.
        return ((List<?>) field(TFWindowManager.getInstance(), "mWindowList")).size();
    }

    @Test
    public void newGameBuildsTheWorldAndOpensTheMapWithTheTutorial() {
        newGame();
        awaitMap(this);
        PlayerParams player = PlayerParams.getInstance();
        // A new game starts on day 0 with 1500 gold and exactly one ship and one staff member,
        // each with ID 1.
        assertEquals(1500, player.getMoney());
        assertEquals(0, player.getDay());
        assertTrue(player.isHaveShip(1) && player.getShipCount() == 1);
        assertTrue(player.isHaveStaff(1) && player.getStaffCount() == 1);
        assertEquals(13, CastleManager.getInstance().getCount());
        assertTrue(TradeItemManager.getInstance().getCount() > 0);
        // Thirteen castle records, but twelve demand windows and a single Castle object are live
        // on the map.
        assertEquals(12, objects(DemandWindow.class).size());
        assertTrue(objects(Castle.class).size() == 1 && objects(NextDayButton.class).size() == 1
                && objects(SystemMenuButton.class).size() == 1);
        assertEquals(1, objects(TutorialWindow.class).size());
        assertEquals(12, windowCount());
        assertEquals("WideMessageWindow", host.topWindow());
        // The bar eases toward the real values, so this allows up to 100 frames for it to settle.
        await("status bar", () -> shown("mMoney") == 1500 && shown("mShip") == 1 && shown("mStaff") == 1, 100);
        assertTrue(isPlaying("bgm_main"));
    }

    @Test
    public void continueBringsBackTheGameTheGameSaved() {
        // Builds a world, changes it, saves it, then rebuilds it. The values asserted after
        // CONTINUE can therefore only have come back from the file.
        new AutoGenerator().generateFull();
        PlayerParams player = PlayerParams.getInstance();
        player.setMoney(4321);
        setField(player, "mDay", 17);
        player.haveShip(2);
        player.haveStaff(2);
        int item = TradeItemManager.getInstance().get(0).mID;
        player.haveItem(new HaveItem(item, 7, 1, 1));
        // This is the file that CONTINUE loads, as the later asserts show.
        assertTrue(SaveData.save("savedata0.svd"));
        new AutoGenerator().generateFull();

        // At (350, 428) on the 800 x 480 design screen is the CONTINUE button.
        host.tap(350, 428);
        awaitMap(this);
        assertEquals(4321, player.getMoney());
        assertEquals(17, player.getDay());
        assertTrue(player.isHaveShip(2) && player.isHaveStaff(2) && player.getShipCount() == 2);
        assertEquals(7, player.getHaveItemCount(item));
        // Here 200 frames are allowed, since the eased values start from the rebuilt world's
        // figures.
        await("status bar", () -> shown("mMoney") == 4321 && shown("mShip") == 2 && shown("mStaff") == 2, 200);
    }

    @Test
    public void continueWithoutASaveStartsANewGame() {
        // No save is written in this test, so CONTINUE falls back to the new game's values: 1500
        // gold, ship 1 and 13 castles.
        host.tap(350, 428);
        awaitMap(this);
        assertEquals(1500, PlayerParams.getInstance().getMoney());
        assertTrue(PlayerParams.getInstance().isHaveShip(1));
        assertEquals(13, CastleManager.getInstance().getCount());
    }

    @Test
    public void linkButtonsAskFirstThenYesViewsTheUrlAndNoOnlyCloses() {
        // The left link button. In its dialog, (550, 320) is No and (250, 320) is Yes, as the null
        // intent after No and the VIEW intent after Yes show.
        host.tap(42, 352);
        await("dialog", () -> host.topWindow().equals("TFDialog"), 20);
        host.tap(550, 320);
        await("closed", () -> host.topWindow().equals("-"), 20);
        assertNull(host.nextStartedActivity());

        host.tap(758, 352);
        await("dialog", () -> host.topWindow().equals("TFDialog"), 20);
        host.tap(250, 320);
        await("closed", () -> host.topWindow().equals("-"), 20);
        Intent intent = host.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The message argument prints the actual URL if the prefix check fails.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://play.google.com/"));
        assertEquals("SceneTitle", host.scene());
    }

    @Test
    public void aDialogButtonRunsTheCallersAfterKill() {
        AtomicBoolean afterKill = new AtomicBoolean();
        // The dialog is built directly rather than from a title button, so that only its button
        // and callback are exercised.
        TFDialog dialog = new TFDialog("?", TFDialog.DIALOG_TYPE_YESNO, 400, 200, new TFDialogCallback() {
            @Override
            public void afterKill() {
                afterKill.set(true);
            }
        });
        GameObjectManager.getInstance().regist(dialog);
        // its buttons see a touch only once a frame has moved it in from the pending list
        await("dialog", () -> GameObjectManager.getInstance().getGameObjectList().contains(dialog), 20);
        // The same position as the No button above. Either answer closes the dialog and should run
        // afterKill.
        host.tap(550, 320);
        await("closed", () -> host.topWindow().equals("-"), 20);
        // Only 5 frames are allowed once the window is gone, since afterKill is expected to run
        // with the close.
        await("afterKill", afterKill::get, 5);
    }

    @Test
    public void adButtonGoesToTheAdStandIns() {
        // The two SDK counters are summed, since the ad button may call either one. The test only
        // requires exactly one request in total.
        int before = goodADSDK.interstitialRequests + AppCCloud.AdPart.webActivityRequests;
        host.tap(758, 432);
        await("ad", () -> goodADSDK.interstitialRequests + AppCCloud.AdPart.webActivityRequests == before + 1, 20);
        // The counter is checked again after five more frames, so that one tap proves to make no
        // repeated request.
        host.frames(5);
        assertEquals(before + 1, goodADSDK.interstitialRequests + AppCCloud.AdPart.webActivityRequests);
        assertEquals("-", host.topWindow());
    }
}
