package com.dorrivan.bucketball2.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The device's part of a start under Robolectric: gdx natives, the package's signatures, media
 * info, the GL surface and its frames, touches at virtual 800x480 coordinates (y up).
 */
public class GameHost {
    private static boolean nativesLoaded;

    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final GameFragment fragment;
    private final AndroidGraphics graphics;

    private GameHost() {
        if (!nativesLoaded) {
            new SharedLibraryLoader().load(System.getProperty("os.arch").equals("aarch64") ? "gdxarm64" : "gdx");
            GdxNativesLoader.disableNativesLoading = true;
            nativesLoaded = true;
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dorrivan.bucketball2.android").signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        fragment = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.GameView);
        graphics = (AndroidGraphics) fragment.getGraphics();
        graphics.onSurfaceCreated(GL, new EGLConfig() {
        });
        graphics.onSurfaceChanged(GL, 800, 480);
        frames(2);
    }

    /** Starts AndroidLauncher and runs its first frames. */
    public static GameHost launch() {
        return new GameHost();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            graphics.onDrawFrame(GL);
        }
    }

    /** A finger down at virtual (x, y), a frame, the finger up, a frame. */
    public void touch(float x, float y) {
        motion(MotionEvent.ACTION_DOWN, x, y);
        motion(MotionEvent.ACTION_UP, x, y);
    }

    private void motion(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 480 - y, 0));
        frames(1);
    }

    /** Waits for libGDX Timer tasks in real time, then runs a frame that executes them. */
    public void waitTimers(long millis) throws InterruptedException {
        Thread.sleep(millis);
        frames(1);
    }
}
