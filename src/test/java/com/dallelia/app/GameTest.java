package com.dallelia.app;

import static org.junit.Assert.assertTrue;

import com.dallelia.lib.sounds.TFSoundData;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.lib.util.Utility;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;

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

    /** A field of an object, declared in its class or a super class. */
    protected static Object field(Object object, String name) {
        try {
            return declared(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void setField(Object object, String name, Object value) {
        try {
            declared(object.getClass(), name).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field declared(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Puts a Random into Utility, where all the game's randomness comes from. */
    protected static void dice(Random random) {
        try {
            declared(Utility.class, "mRandomInstance").set(null, random);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static boolean isPlaying(String key) {
        TFSoundData data = ((Map<String, TFSoundData>) field(TFSoundManager.getInstance(), "mSoundList")).get(key);
        return data != null && data.mSound.isPlaying();
    }
}
