package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.window.WideMessageWindow;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.core.TFScene;
import com.dallelia.lib.util.TFString;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 25: targets judged on their day, and the ending after the last. */
public class TargetTest extends PastTutorialTest {

    /** A new game on the day before the target at index, with this money and defeat count; then time runs to its day. */
    private void dayBefore(int index, int money, int crush) {
        newGamePastTutorial();
        PlayerParams player = PlayerParams.getInstance();
        setField(player, "mTargetIndex", index);
        setField(player, "mDay", player.getTargetList().get(index).mDay - 1);
        setField(player, "mCrushTotalCount", crush);
        player.setMoney(money);
        player.setGameSpeed(3);
        tapNextDay();
        await("the target's day", () -> message() != null, 200);
    }

    /** The text of the target's message window (on a payday the pay dialog waits above it), or null. */
    @SuppressWarnings("unchecked")
    private static String message() {
        for (Object window : new ArrayList<>((List<Object>) field(TFWindowManager.getInstance(), "mWindowList"))) {
            if (window instanceof WideMessageWindow) {
                TFString text = (TFString) field(window, "mMessageStr"); // null until its constructor has set it
                return text == null ? null : text.getString();
            }
        }
        return null;
    }

    @Test
    public void aTargetMetShowsTheNextTarget() {
        dayBefore(7, 10000, 50); // day 320: 10000 gold and 50 defeats
        String item = TradeItemManager.getInstance().getByID(3018).mName;
        assertEquals("Next: by day 360 get 13000 gold.\r\nDay 360: sink 75 pirates (50)\r\nDay 360: "
                + item + " x1 (now 0)", message());
        assertEquals(8, PlayerParams.getInstance().getTargetIndex());
        host.tap(300, 200);
        await("message closed", () -> host.topWindow().equals("-"), 20);
        assertEquals("SceneMain", host.scene());
    }

    @Test
    public void aTargetMissedFailsAndATapGoesBackToTheTitle() {
        dayBefore(7, 10000, 49);
        assertEquals("You missed the target. Game over.", message());
        host.tap(300, 200);
        await("title", () -> host.scene().equals("SceneTitle"), 100);
        assertTrue(isPlaying("bgm_title"));
    }

    @Test
    public void theLastTargetMetShowsTheEndingWhoseStaffRollEndsInTheTitle() {
        dayBefore(17, 98000, 350); // day 1500: 98000 gold and 350 defeats
        assertEquals("Every target is cleared!\nThe town thanks you, boss.", message());
        host.tap(300, 200);
        await("ending", () -> host.scene().equals("SceneEnding"), 100);
        TFScene ending = SceneManager.getInstance().getNowScene();
        await("ending music", () -> isPlaying("bgm_ending"), 40);
        for (int phase = 1; phase <= 6; ++phase) {
            host.tap(300, 200); // ignored until the roll has ended
            assertEquals("SceneEnding", host.scene());
            Object counter = field(ending, "mCounter");
            int next = phase;
            await("staff roll phase " + phase, () -> {
                if ((int) field(ending, "mPhase") < next) {
                    setField(counter, "mCounter", 599); // the 600 frames of a phase, shortened
                }
                return (int) field(ending, "mPhase") == next;
            }, 40);
        }
        host.tap(300, 200);
        await("title", () -> host.scene().equals("SceneTitle"), 100);
    }
}
