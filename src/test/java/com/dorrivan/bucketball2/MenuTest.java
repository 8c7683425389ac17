/*
 * Exercises the menu of a freshly launched game by touching its buttons at fixed points. It then
 * checks which Screen BucketBall holds, GameInfo.gameScreen, the saved Preferences and side
 * effects such as started intents or a System.exit. The rate-prompt and exit counters live in My
 * Preferences, while sound and scores live in PrefBuckeBall2. exitStatusOf turns System.exit into
 * a caught exception, so the exit path can be checked without ending the test's JVM.
 */
package com.dorrivan.bucketball2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorrivan.bucketball2.android.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** The menu's jobs, touched at their buttons' places in the launched game. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static final float[] START = {171, 398}, SCORES = {400, 350}, MORE_GAMES = {650, 300}, HELP = {300, 100},
            EXIT = {500, 100}, VOLUME = {747, 432}, RATE = {150, 115}, LATER = {400, 115}, NO_THANKS = {654, 107};

    GameHost host;

    @Before
    public void launch() {
        host = GameHost.launch();
    }

    void touch(float[] place) {
        host.touch(place[0], place[1]);
    }

    static Screen screen() {
        return BucketBall.getInstance().getScreen();
    }

    static Preferences myPrefs() {
        return Gdx.app.getPreferences("My Preferences");
    }

    @Test
    public void soundToggleIsSavedAndKeptAfterRestart() {
        // Turning sound off is saved to PrefBuckeBall2 and survives a relaunch, which still leaves
        // the music stopped. Turning it back on starts the music.
        touch(VOLUME);
        assertEquals(GameInfo.SOUND_OFF, (int) Assets.soundEnabled);
        assertEquals(GameInfo.SOUND_OFF, Gdx.app.getPreferences("PrefBuckeBall2").getInteger("sound_state", -1));
        assertFalse(Assets.bgMusic.isPlaying());

        host = GameHost.launch();
        assertEquals(GameInfo.SOUND_OFF, (int) Assets.soundEnabled);
        assertFalse(Assets.bgMusic.isPlaying());

        touch(VOLUME);
        assertEquals(GameInfo.SOUND_ON, (int) Assets.soundEnabled);
        assertTrue(Assets.bgMusic.isPlaying());
    }

    @Test
    public void fifthStartShowsRatePromptThenEverySixth() {
        List<String> shown = new ArrayList<>();
        // Eleven starts with back in between show the prompt on the 5th and 11th, that is, the
        // fifth start and then six starts later.
        for (int i = 1; i <= 11; i++) {
            touch(START);
            shown.add(screen().getClass().getSimpleName());
            host.activity.onBackPressed();
            host.frames(1);
        }
        assertEquals("[GameScreen, GameScreen, GameScreen, GameScreen, RateScreen, GameScreen, GameScreen, "
                + "GameScreen, GameScreen, GameScreen, RateScreen]", shown.toString());

        // Once already_rated is set, game_start_count stops changing and START always opens the
        // game.
        myPrefs().putInteger("already_rated", 1).flush();
        int count = myPrefs().getInteger("game_start_count");
        for (int i = 0; i < 6; i++) {
            touch(START);
            assertTrue(screen() instanceof GameScreen);
            host.activity.onBackPressed();
            host.frames(1);
        }
        assertEquals(count, myPrefs().getInteger("game_start_count"));
    }

    void openRatePrompt() {
        // Setting the stored count to 5 makes the next START open the rate prompt, as the assert
        // below checks.
        myPrefs().putInteger("game_start_count", 5).flush();
        touch(START);
        assertTrue(screen() instanceof RateScreen);
        assertEquals(GameInfo.GAME_SCREEN_RATE, GameInfo.gameScreen);
    }

    @Test
    public void ratePromptButtons() {
        openRatePrompt();
        // "Later" goes on to the game without storing already_rated, so the prompt can come back.
        touch(LATER);
        assertTrue(screen() instanceof GameScreen);
        assertFalse(myPrefs().contains("already_rated"));

        host.activity.onBackPressed();
        openRatePrompt();
        // "No thanks" also goes on to the game, but stores already_rated = 1.
        touch(NO_THANKS);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(1, myPrefs().getInteger("already_rated"));

        Preferences prefs = myPrefs();
        prefs.remove("already_rated");
        prefs.flush();
        host.activity.onBackPressed();
        openRatePrompt();
        // System.out is redirected to catch the "RateApp..." line and is put back in finally, even
        // if the touch throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            touch(RATE);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("RateApp..."));
        // Rating keeps the rate screen up and still marks the game as rated.
        assertTrue(screen() instanceof RateScreen);
        assertEquals(1, myPrefs().getInteger("already_rated"));
    }

    static List<String> lines(TextScreen screen) {
        List<String> lines = new ArrayList<>();
        // The cast holds because a TextScreen's text stage holds only Labels.
        for (Actor actor : screen.stage.getActors()) {
            lines.add(((Label) actor).getText().toString());
        }
        return lines;
    }

    @Test
    public void scoresShowTheFiveHighScoresInOrderAndBackReturnsToMenu() {
        // addScore keeps the five best in descending order, so 7, 42, 15, 99, 3 read back as 99,
        // 42, 15, 7, 3.
        for (int score : new int[]{7, 42, 15, 99, 3}) {
            Assets.addScore(score);
        }
        touch(SCORES);
        assertTrue(screen() instanceof HighscoresScreen);
        assertEquals(GameInfo.GAME_SCREEN_SCORES, GameInfo.gameScreen);
        assertEquals("[High scores, 1. 99, 2. 42, 3. 15, 4. 7, 5. 3]", lines((TextScreen) screen()).toString());

        host.activity.onBackPressed();
        host.frames(1);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void helpShowsHowToPlayAndBackReturnsToMenu() {
        touch(HELP);
        assertTrue(screen() instanceof HelpScreen);
        assertEquals(GameInfo.GAME_SCREEN_HELP, GameInfo.gameScreen);
        assertTrue(lines((TextScreen) screen()).contains("A ball that falls past the bucket ends the game."));

        host.activity.onBackPressed();
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void moreGamesOpensTheStudioPage() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/games"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity that resolves the VIEW intent for the games page, so the intent
        // can be started and recorded.
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(view, browser);

        touch(MORE_GAMES);
        // The started activity is only recorded once the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    @Test
    public void backOnGameAndRateReturnsToMenu() {
        touch(START);
        assertTrue(screen() instanceof GameScreen);
        host.activity.onBackPressed();
        assertTrue(screen() instanceof MenuScreen);

        openRatePrompt();
        host.activity.onBackPressed();
        assertTrue(screen() instanceof MenuScreen);
    }

    /**
     * Extends SecurityException because that is the exception checkExit may throw, so it escapes
     * System.exit without being wrapped.
     */
    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Runs action with System.exit turned into an ExitCalled; gives the exit status, or -1. */
    static int exitStatusOf(Runnable action) {
        // checkPermission allows everything, so the only call this manager blocks is exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            return -1;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            // The manager is removed in finally, so later code and tests can exit or change
            // permissions normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void exitCountsPressesAndEndsTheApp() {
        // Each EXIT press ends the app with status 0. The saved exit_count after successive
        // presses, with a relaunch between them, reads 2, 0, 1, 2.
        for (int expected : new int[]{2, 0, 1, 2}) {
            assertEquals(0, exitStatusOf(() -> touch(EXIT)));
            assertEquals(expected, myPrefs().getInteger("exit_count"));
            host = GameHost.launch();
        }
        // Back on the menu also ends the app with status 0.
        assertEquals(0, exitStatusOf(() -> host.activity.onBackPressed()));
    }
}
