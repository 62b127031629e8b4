package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.inputs.TFInput;
import com.revolabinc.goodad.goodADSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 1-4: launch, touch, Back, pause and resume. */
public class StartTest extends GameTest {

    @Test
    public void launchShowsTheTitleWithItsImagesAndMusic() {
        assertEquals("SceneTitle", host.scene());
        for (String key : new String[] { "fullmap", "title_image", "title_mark", "press_start", "title_button" }) {
            assertNotNull(key, TFImageManager.getInstance().getImage(key));
        }
        assertTrue(isPlaying("bgm_title"));
    }

    /** Records, each game frame, which touch states hold at (400, 240). */
    static class Probe extends GameObject {
        final List<String> states = new ArrayList<>();

        @Override
        public void onExecute() {
            TFInput input = TFInput.getInstance();
            String frame = "";
            for (int state = 1; state <= 4; ++state) {
                if (input.isTouch(state, 399f, 239f, 401f, 241f)) {
                    frame += state;
                }
            }
            synchronized (states) {
                states.add(frame);
            }
        }

        String joined() {
            synchronized (states) {
                return String.join(",", states);
            }
        }
    }

    @Test
    public void aTouchIsDownOnceThenHeldThenUpOnceAtItsDesignPosition() {
        Probe probe = new Probe();
        GameObjectManager.getInstance().regist(probe);
        host.frames(3);
        host.touch(MotionEvent.ACTION_DOWN, 400, 240);
        host.frames(4);
        host.touch(MotionEvent.ACTION_MOVE, 400, 240);
        host.frames(4);
        host.touch(MotionEvent.ACTION_UP, 400, 240);
        host.frames(4);
        String states = probe.joined().replaceAll("^(,)+", "").replaceAll("(,)+$", "");
        assertTrue(states, states.matches("1(,2)+,4"));
        assertEquals(400, TFInput.getInstance().getTouchPosx(0));
        assertEquals(240, TFInput.getInstance().getTouchPosy(0));
    }

    /** Fingers as (id, x, y) triples, at design pixels; the action is on the first. */
    private void fingers(int action, int... idxy) {
        int count = idxy.length / 3;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; ++i) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = idxy[3 * i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = idxy[3 * i + 1];
            coords[i].y = idxy[3 * i + 2];
        }
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        host.activity.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aFingerKeepsItsSlotAndPositionAfterAnEarlierFingerLifts() {
        TFInput input = TFInput.getInstance();
        // finger 0 lifted, fingers 1 and 2 still down at indices 0 and 1
        fingers(MotionEvent.ACTION_MOVE, 1, 100, 50, 2, 300, 200);
        assertEquals(100, ((int[]) field(input, "mRawPosx"))[1]);
        assertEquals(50, ((int[]) field(input, "mRawPosy"))[1]);
        // only finger 1 left, moving
        fingers(MotionEvent.ACTION_MOVE, 1, 120, 60);
        assertEquals(1, ((int[]) field(input, "mRawState"))[1]);
        assertEquals(120, ((int[]) field(input, "mRawPosx"))[1]);
    }

    @Test
    public void backEndsTheGameLoopFinishesAndResetsTheSingletons() {
        TFGlobal global = TFGlobal.getInstance();
        Thread loop = gameThread();
        host.back();
        assertFalse(loop.isAlive());
        assertTrue(host.activity.isFinishing());
        assertTrue(global != TFGlobal.getInstance());
        assertNull(SceneManager.getInstance().getNowScene());
    }

    @Test
    public void pauseReleasesAndResumeReloadsKeepingTheMusicVolume() {
        AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
        int asked = goodADSDK.interstitialRequests;
        host.pause();
        assertNull(TFImageManager.getInstance().getImage("title_image"));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        host.resume();
        await("title reloaded", () -> TFImageManager.getInstance().getImage("title_image") != null, 40);
        assertTrue(isPlaying("bgm_title"));
        assertEquals(asked + 1, goodADSDK.interstitialRequests);
        host.pause();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private Thread gameThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof com.dallelia.app.main.GameThread && thread.isAlive()) {
                return thread;
            }
        }
        throw new AssertionError("no game thread");
    }
}
