package com.dallelia.app;

import com.dallelia.app.objects.userinterface.button.NextDayButton;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.util.TFString;
import com.dallelia.lib.util.Utility;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** A new game past its tutorial, with the means to arrange the model and the dice. */
abstract class PastTutorialTest extends GameTest {

    /** NEW GAME, then each tutorial page turned with a tap. */
    protected void newGamePastTutorial() {
        newGame();
        await("fade-in over", () -> !SceneManager.getInstance().getNowScene().isFade(), 100);
        for (int page = 0; page < 12; ++page) {
            host.tap(300, 200);
        }
        await("tutorial over", () -> host.topWindow().equals("-"), 40);
    }

    /** Taps the next-day button, which starts or stops time. */
    protected void tapNextDay() {
        host.tap(51, 441);
    }

    protected static boolean timeRuns() {
        return ((NextDayButton) GameObjectManager.getInstance().getGameObjectByID(200)).isNext();
    }

    /** Whether the object runs in the game's list (the frame that registered it has ended). */
    protected static boolean running(GameObject object) {
        List<GameObject> list = GameObjectManager.getInstance().getGameObjectList();
        synchronized (list) {
            return list.contains(object);
        }
    }

    /** Dice whose rolls for each bound are given, in order (bound, value, bound, value...); others come from a seed. */
    protected static Random rolls(int... boundValue) {
        Map<Integer, ArrayDeque<Integer>> given = new HashMap<>();
        for (int i = 0; i < boundValue.length; i += 2) {
            given.computeIfAbsent(boundValue[i], bound -> new ArrayDeque<>()).add(boundValue[i + 1]);
        }
        return new Random(7) {
            @Override
            public synchronized int nextInt(int bound) {
                ArrayDeque<Integer> values = given.get(bound);
                return values == null || values.isEmpty() ? super.nextInt(bound) : values.poll();
            }
        };
    }

    /** The window on top and, for a message window, its text: "PushMessageDialog: text". */
    protected static String top() {
        Object window = TFWindowManager.getInstance().getTopWindow();
        if (window == null) {
            return "-";
        }
        String name = window.getClass().getSimpleName();
        String field = name.equals("PushMessageDialog") ? "mMessage" : name.equals("WideMessageWindow") ? "mMessageStr" : null;
        return field == null ? name : name + ": " + ((TFString) field(window, field)).getString();
    }
}
