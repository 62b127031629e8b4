/*
 * Checks the app's start-up and life cycle through the host: the title scene with its images and
 * music, how raw touches become per-frame touch states and per-finger slots, and what Back,
 * destroy, pause and resume do to the game thread, the singletons, images, sounds and the music
 * volume. Probe joins the game's object list to record touch states on the game thread, and the
 * test reads them back under the same lock. Several checks read private fields by reflection
 * through field.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.graphics.TFImageManager;
import com.dallelia.lib.graphics.TFTexture;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.singleton.SingletonManager;
import com.dallelia.lib.sounds.TFSoundData;
import com.dallelia.lib.sounds.TFSoundManager;
import com.dallelia.tradelite.R;
import com.revolabinc.goodad.goodADSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 1-4: launch, touch, Back, pause and resume. */
public class StartTest extends GameTest {

    @Test
    public void launchShowsTheTitleWithItsImagesAndMusic() {
        // Launch alone must reach SceneTitle, with no tap made.
        assertEquals("SceneTitle", host.scene());
        for (String key : new String[] { "fullmap", "title_image", "title_mark", "press_start", "title_button" }) {
            assertNotNull(key, TFImageManager.getInstance().getImage(key));
        }
        assertTrue(isPlaying("bgm_title"));
    }

    /** Records, each game frame, which touch states hold at (400, 240). */
    static class Probe extends GameObject {
        /**
         * Filled on the game thread and read from the test thread, so both sides lock on the list.
         */
        final List<String> states = new ArrayList<>();

        @Override
        public void onExecute() {
            TFInput input = TFInput.getInstance();
            String frame = "";
            // States 1 to 4 are each tested on a 2 × 2 px box around (400, 240); a frame's entry
            // is the digits of those that hold, or empty.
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
        // The frames with no touch before and after are the empty entries trimmed below.
        host.frames(3);
        host.touch(MotionEvent.ACTION_DOWN, 400, 240);
        host.frames(4);
        host.touch(MotionEvent.ACTION_MOVE, 400, 240);
        host.frames(4);
        host.touch(MotionEvent.ACTION_UP, 400, 240);
        host.frames(4);
        // Leading and trailing commas come from empty frames; once they are trimmed, the record
        // must be one 1, one or more 2s, then one 4, with no 3 and no gap.
        String states = probe.joined().replaceAll("^(,)+", "").replaceAll("(,)+$", "");
        assertTrue(states, states.matches("1(,2)+,4"));
        // The position read back equals the one given to host.touch.
        assertEquals(400, TFInput.getInstance().getTouchPosx(0));
        assertEquals(240, TFInput.getInstance().getTouchPosy(0));
    }

    /** Fingers as (id, x, y) triples, at design pixels; the action is on the first. */
    private void fingers(int action, int... idxy) {
        // Three ints per finger, so (1, 100, 50, 2, 300, 200) makes two fingers with ids 1 and 2.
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
        // All pointers go into one event; pointer index i carries id ids[i].id, which need not
        // equal i.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        host.activity.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aFingerKeepsItsSlotAndPositionAfterAnEarlierFingerLifts() {
        TFInput input = TFInput.getInstance();
        // finger 0 lifted, fingers 1 and 2 still down at indices 0 and 1
        fingers(MotionEvent.ACTION_MOVE, 1, 100, 50, 2, 300, 200);
        // The finger's position lands in slot 1, its id, not in slot 0, its index in the event.
        assertEquals(100, ((int[]) field(input, "mRawPosx"))[1]);
        assertEquals(50, ((int[]) field(input, "mRawPosy"))[1]);
        // only finger 1 left, moving
        fingers(MotionEvent.ACTION_MOVE, 1, 120, 60);
        // With finger 2 gone, finger 1 keeps slot 1 and takes its new x of 120.
        assertEquals(1, ((int[]) field(input, "mRawState"))[1]);
        assertEquals(120, ((int[]) field(input, "mRawPosx"))[1]);
    }

    @Test
    public void backEndsTheGameLoopFinishesAndResetsTheSingletons() {
        TFGlobal global = TFGlobal.getInstance();
        // The live game thread is found before Back, so that its end can be checked afterwards.
        Thread loop = gameThread();
        host.back();
        assertFalse(loop.isAlive());
        assertTrue(host.activity.isFinishing());
        // A new TFGlobal instance shows that the singletons were reset.
        assertTrue(global != TFGlobal.getInstance());
        assertNull(SceneManager.getInstance().getNowScene());
    }

    @Test
    public void destroyWithoutBackEndsTheGameLoop() {
        // Finishing and closing the activity without Back must still stop the game thread; the
        // steps after it put the singletons and the host back in a fresh state.
        Thread loop = gameThread();
        host.activity.finish();             // the system finishes it; Back is never pressed
        host.close();
        assertFalse(loop.isAlive());
        SingletonManager.getInstance().resetAll();   // as Back would
        SingletonManager.resetInstance();
        host = new Host();                           // for quit() to close
    }

    @Test
    public void pauseReleasesAndResumeReloadsKeepingTheMusicVolume() {
        AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
        // The count of interstitial requests so far; one resume must add exactly one.
        int asked = goodADSDK.interstitialRequests;
        MediaPlayer music = player("bgm_title");
        // A sound that no scene owns, to check that pause releases it too.
        TFSoundManager.getInstance().loadSound("held", R.raw.cancel1);
        MediaPlayer held = player("held");
        host.pause();
        assertNull(TFImageManager.getInstance().getImage("title_image"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());   // released by its scene
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(held).getState());    // released with the rest
        // The music volume is changed while paused and must still read 7 after a resume and
        // another pause.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        host.resume();
        await("title reloaded", () -> TFImageManager.getInstance().getImage("title_image") != null, 40);
        assertTrue(isPlaying("bgm_title"));
        assertEquals(asked + 1, goodADSDK.interstitialRequests);
        host.pause();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void anImageLoadedThriceStaysUntilItsThirdRelease() {
        TFImageManager images = TFImageManager.getInstance();
        // The title scene has already loaded this image once, so with the two loads below it is
        // held three times.
        TFTexture texture = images.getImage("title_image");
        images.loadImage("title_image", R.drawable.title);
        images.loadImage("title_image", texture);
        images.releaseImage("title_image");
        images.releaseImage("title_image");
        // After two releases the same texture object is still held.
        assertSame(texture, images.getImage("title_image"));
        images.releaseImage("title_image");
        assertNull(images.getImage("title_image"));
    }

    @SuppressWarnings("unchecked")
    private static MediaPlayer player(String key) {
        // Reaches into TFSoundManager's private sound map for the MediaPlayer under the key.
        return ((Map<String, TFSoundData>) field(TFSoundManager.getInstance(), "mSoundList")).get(key).mSound;
    }

    private Thread gameThread() {
        // Searches every thread for a live GameThread and fails the test if none is running.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof com.dallelia.app.main.GameThread && thread.isAlive()) {
                return thread;
            }
        }
        throw new AssertionError("no game thread");
    }
}
