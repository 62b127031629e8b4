package com.dallelia.app;

import static org.junit.Assert.assertTrue;

import com.dallelia.lib.sounds.TFSoundData;
import com.dallelia.lib.sounds.TFSoundManager;

import java.lang.reflect.Field;
import java.util.Map;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts GameFrame on the device stand-in before each test and quits it with Back after. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected Host host;

    @Before
    public void launch() {
        host = new Host();
        assertTrue(host.until(() -> host.scene().equals("SceneTitle"), 100));
        host.frames(5);
    }

    @After
    public void quit() {
        host.close();
    }

    /** Runs frames until the condition holds, failing after maxFrames. */
    protected void await(String what, java.util.function.BooleanSupplier condition, int maxFrames) {
        assertTrue(what, host.until(condition, maxFrames));
    }

    /** Taps NEW GAME on the title and waits for the main map. */
    protected void newGame() {
        host.tap(350, 260);
        await("SceneMain", () -> host.scene().equals("SceneMain"), 200);
        host.frames(5);
    }

    @SuppressWarnings("unchecked")
    protected static boolean isPlaying(String key) {
        try {
            Field list = TFSoundManager.class.getDeclaredField("mSoundList");
            list.setAccessible(true);
            TFSoundData data = ((Map<String, TFSoundData>) list.get(TFSoundManager.getInstance())).get(key);
            return data != null && data.mSound.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
