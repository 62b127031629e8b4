/*
 * Stand-in for the Android device that runs GameFrame: Robolectric hosts the activity, and this
 * class plays the parts Robolectric lacks. It is the GL thread's surface (it queues the
 * renderer's surface and frame calls on the view, as a device's GL thread makes them), the
 * screen (touches and keys go in through the activity) and the media player's codec. The app's
 * own GameThread runs the logic, as on a phone.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dallelia.app.main.GameFrame;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.SceneManager;
import com.dallelia.lib.core.TFGLSurfaceView;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.system.TFMain;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Host {

    /** One drawn frame every 50 ms, the game's own 20 frames a second. */
    public static final long FRAME_MS = 50;

    public final GameFrame activity;
    private final ActivityController<GameFrame> controller;
    private final TFGLSurfaceView view;
    private final GLSurfaceView.Renderer renderer;
    private final GL10 gl = GLStandIn.create();
    private boolean paused = false;
    private volatile Throwable failure = null;

    public Host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (failure == null) {
                failure = error;
            }
        });
        controller = Robolectric.buildActivity(GameFrame.class).create().start().resume().visible();
        activity = controller.get();
        view = activity.getGLSurfaceView();
        try {
            Field field = TFMain.class.getDeclaredField("mRenderer");
            field.setAccessible(true);
            renderer = (GLSurfaceView.Renderer) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        createSurface();
    }

    /** A new surface: the GL context is made (again) and sized, as after a start or resume. */
    private void createSurface() {
        int width = view.getWidth();
        int height = view.getHeight();
        onGLThread(() -> {
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, width, height);
        });
    }

    /** Runs a job on the view's GL thread and waits until it has run. */
    private void onGLThread(Runnable job) {
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(() -> {
            try {
                job.run();
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the GL thread is stuck");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        check();
    }

    private void check() {
        if (failure != null) {
            throw new IllegalStateException("the game failed", failure);
        }
    }

    /** One frame: the renderer draws (unless paused) and the main thread's messages run. */
    public void frame() {
        long start = SystemClock.uptimeMillis();
        if (!paused && !activity.isFinishing()) {
            onGLThread(() -> renderer.onDrawFrame(gl));
        }
        shadowOf(Looper.getMainLooper()).idle();
        check();
        long rest = FRAME_MS - (SystemClock.uptimeMillis() - start);
        if (rest > 0) {
            try {
                Thread.sleep(rest);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; ++i) {
            frame();
        }
    }

    /** Runs frames until the condition holds; false when it did not within maxFrames. */
    public boolean until(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames; ++i) {
            if (condition.getAsBoolean()) {
                return true;
            }
            frame();
        }
        return condition.getAsBoolean();
    }

    /** A touch at design pixels; the device's display is the 800 x 480 design size. */
    public void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Down, held until the game thread has seen it, then up, until the game has seen that. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        until(() -> touchState() == 1 || touchState() == 2, 100);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        until(() -> touchState() == 3 || touchState() == 4, 100);
        frame();
    }

    /** The state the game thread last sampled for the first finger. */
    private static int touchState() {
        try {
            Field state = TFInput.class.getDeclaredField("mState");
            state.setAccessible(true);
            return ((int[]) state.get(TFInput.getInstance()))[0];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        onGLThread(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void pause() {
        controller.pause();
        paused = true;
        onGLThread(() -> { });
    }

    public void resume() {
        controller.resume();
        paused = false;
        createSurface();
    }

    public String scene() {
        Object scene = SceneManager.getInstance().getNowScene();
        return scene == null ? "-" : scene.getClass().getSimpleName();
    }

    public String topWindow() {
        Object window = TFWindowManager.getInstance().getTopWindow();
        return window == null ? "-" : window.getClass().getSimpleName();
    }

    /** The next activity the app asked Android to start, or null. */
    public Intent nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Quits through Back, as a player does, if the game still runs, then ends the activity. */
    public void close() {
        if (!activity.isFinishing()) {
            back();
        }
        controller.pause().stop().destroy();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
