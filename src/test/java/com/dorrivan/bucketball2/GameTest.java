/*
 * Drives a launched game through GameHost touches, frames and timer waits, then reads GameScreen's
 * fields and the saved preferences. Each test starts at the menu. startLevel turns a level number
 * into a tile touch and waits past the start delay. ballsInPlay replaces every ball so that one
 * frame gives a known catch or miss. Touch positions are the constants at the top.
 */
package com.dorrivan.bucketball2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;
import com.dorrivan.bucketball2.android.GameHost;
import com.qhad.ads.sdk.adcore.Qhad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level in the launched game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    static final float[] SWAP_LEFT = {75, 50}, SWAP_RIGHT = {225, 50}, PAUSE = {35, 444}, RESUME = {133, 240},
            SOUND = {400, 240}, QUIT = {666, 240}, WIN = {400, 60}, GAME_OVER = {400, 100};

    GameHost host;
    GameScreen game;

    @Before
    public void launch() {
        host = GameHost.launch();
        // Marking the game as rated keeps START from ever opening the rate prompt, which MenuTest
        // shows appears on the fifth start.
        MenuTest.myPrefs().putInteger("already_rated", 1).flush();
    }

    void touch(float[] place) {
        host.touch(place[0], place[1]);
    }

    /** Starts a game from the menu and touches level's tile; waits for the 0.5 s start. */
    GameScreen startLevel(int level) throws InterruptedException {
        // Back from a game screen returns to the menu, so each call starts from the same place.
        if (!(BucketBall.getInstance().getScreen() instanceof MenuScreen)) {
            host.activity.onBackPressed();
        }
        host.touch(MenuTest.START[0], MenuTest.START[1]);
        game = (GameScreen) BucketBall.getInstance().getScreen();
        // Tiles form a grid of 5 columns by 4 rows, with level 0 at the top left. Level 11, for
        // example, is column 1 and row 2, so the touch lands at (240, 180). Only indices 0 to 19
        // land on the grid.
        host.touch(160 * (level % 5) + 80, 120 * (3 - level / 5) + 60);
        // A 600 ms wait passes the 0.5 s start delay, so an open level is running on return and a
        // locked one is still ready.
        host.waitTimers(600);
        return game;
    }

    /** Puts one ball of colour at (x, y), the only one, and runs a frame. */
    void ballAt(float x, float y, int color) {
        ballsInPlay(ball(x, y, color));
    }

    /** Makes these the only balls in play and runs a frame. */
    void ballsInPlay(RectBall... balls) {
        game.balls.clear();
        game.balls.addAll(balls);
        // Resetting the spawn clock to now stops a new ball from spawning during this frame, so
        // only the given balls take part.
        game.lastItemTime = TimeUtils.nanoTime();
        host.frames(1);
    }

    static RectBall ball(float x, float y, int color) {
        RectBall ball = new RectBall();
        ball.set(x, y, 64, 64);
        ball.colorIdx = color;
        return ball;
    }

    void catchBall(int color) {
        // Puts the ball at the bucket's x and 40 above its y, so the next frame finds the two
        // overlapping.
        ballAt(game.bucket.getX(), game.bucket.getY() + 40, color);
    }

    static Preferences prefs() {
        return Gdx.app.getPreferences("PrefBuckeBall2");
    }

    @Test
    public void pickerOpensLevelsZeroAndTenAndThoseAfterAPassedOne() throws InterruptedException {
        // Levels 0 and 10 are open from the start. Locked levels 1 and 11 stay in GAME_READY.
        // Marking level 10 passed opens level 11.
        assertEquals(GameScreen.GAME_READY, startLevel(1).state);
        assertEquals(GameScreen.GAME_READY, startLevel(11).state);
        assertEquals(GameScreen.GAME_RUNNING, startLevel(10).state);
        assertEquals(GameScreen.GAME_RUNNING, startLevel(0).state);

        Assets.levelInfo[10].passed = true;
        assertEquals(GameScreen.GAME_RUNNING, startLevel(11).state);
    }

    @Test
    public void bucketFollowsAFingerRightOfTheColumnWithinBounds() throws InterruptedException {
        startLevel(0);
        float y = game.bucket.getY();
        // The bucket's x is the touch x minus 32, clamped to 300 to 736. So 500 gives 468, 790
        // gives 758 clamped to 736, and 310 or 200 both give 300. The y never changes.
        host.touch(500, 300);
        assertEquals(468, game.bucket.getX(), 0);
        host.touch(790, 300);
        assertEquals(736, game.bucket.getX(), 0);
        host.touch(310, 300);
        assertEquals(300, game.bucket.getX(), 0);
        host.touch(200, 300);
        assertEquals(300, game.bucket.getX(), 0);
        assertEquals(y, game.bucket.getY(), 0);
    }

    @Test
    public void swapsRotateTheBucketsWithAHalfSecondLock() throws InterruptedException {
        startLevel(0);
        assertEquals(1, game.getCenterBucketColor());
        // The centre colour starts at 1. The second right swap falls within the half-second lock
        // and is ignored, so the colour ends at 2, not 0.
        touch(SWAP_RIGHT);
        touch(SWAP_RIGHT);
        assertEquals(2, game.getCenterBucketColor());
        host.waitTimers(600);
        assertEquals("bucket/bcktBlue.png", game.bucket.toDraw.getTextureData().toString());

        // Two left swaps again move only one step, from 2 to 1. After a wait, a third left swap
        // gives 0. The bucket's texture follows the centre colour once the lock has passed.
        touch(SWAP_LEFT);
        touch(SWAP_LEFT);
        host.waitTimers(600);
        assertEquals(1, game.getCenterBucketColor());
        assertEquals("bucket/bcktGreen.png", game.bucket.toDraw.getTextureData().toString());
        touch(SWAP_LEFT);
        host.waitTimers(600);
        assertEquals(0, game.getCenterBucketColor());
        assertEquals("bucket/bcktRed.png", game.bucket.toDraw.getTextureData().toString());
    }

    @Test
    public void ballsSpawnFallAndScore() throws InterruptedException {
        startLevel(0);
        assertEquals(1, game.balls.size);
        float y = game.balls.first().y;
        host.frames(1);
        assertEquals(1, game.balls.size);
        assertTrue(game.balls.first().y < y);
        // Moving the spawn clock back by one interval makes the next frame spawn a second ball.
        game.lastItemTime -= (long) game.deltaTimeBetweenItems;
        host.frames(1);
        assertEquals(2, game.balls.size);

        catchBall(game.getCenterBucketColor());
        assertEquals(1, game.lastScore);
        // One catch raises the speed factor to 100.2 and cuts the spawn interval to 2e9 − 100.2 ×
        // 1e5 = 1 989 980 000 ns.
        assertEquals(100.2f, game.itemSpeedFactor, 1e-4);
        assertEquals(2e9 - 100.2f * 100000, game.deltaTimeBetweenItems, 100);

        // In level 0 each wrong colour costs a point, and the score never drops below zero: 1,
        // then 0, then 0.
        catchBall(0);
        catchBall(2);
        assertEquals(0, game.lastScore);
        assertEquals(GameScreen.GAME_RUNNING, game.state);
        // A ball under the bucket at y 100 counts as a miss and ends the game.
        ballAt(game.bucket.getX(), 100, game.getCenterBucketColor());
        assertEquals(GameScreen.GAME_OVER, game.state);
        assertEquals(0, game.lastScore);

        startLevel(10);
        // From level 10 on, a single wrong colour ends the game.
        catchBall(0);
        assertEquals(GameScreen.GAME_OVER, game.state);
    }

    @Test
    public void winMarksTheLevelPassedOpensTheNextAndIsKeptAfterRestart() throws InterruptedException {
        startLevel(0);
        // 9 plus one catch reaches level 0's target of 10. This wins the level, saves levelPassed0
        // and records 10 as the top score.
        game.lastScore = 9;
        catchBall(game.getCenterBucketColor());
        assertEquals(GameScreen.GAME_WIN, game.state);
        assertTrue(Assets.levelInfo[0].passed);
        assertTrue(prefs().getBoolean("levelPassed0"));
        assertEquals(10, Assets.highscores[0]);

        // Touching the win button counts a session and goes back to the picker. Level 1's tile at
        // (240, 420) is now open.
        touch(WIN);
        assertEquals(1, Assets.cntSessions);
        assertEquals(GameScreen.GAME_READY, game.state);
        host.touch(240, 420);
        host.waitTimers(600);
        assertEquals(GameScreen.GAME_RUNNING, game.state);

        // A fresh launch reloads the passed flags from preferences, and only level 0 is passed.
        host = GameHost.launch();
        assertTrue(Assets.levelInfo[0].passed);
        assertFalse(Assets.levelInfo[1].passed);
    }

    @Test
    public void gameOverSavesTheScoreAndReturnsToMenu() throws InterruptedException {
        startLevel(0);
        game.lastScore = 7;
        ballAt(700, 100, 0);
        assertEquals(GameScreen.GAME_OVER, game.state);
        // The score of a lost game is saved as score0, and a relaunch loads it back into
        // highscores.
        assertEquals(7, prefs().getInteger("score0"));
        touch(GAME_OVER);
        assertTrue(BucketBall.getInstance().getScreen() instanceof MenuScreen);
        assertEquals(1, Assets.cntSessions);

        host = GameHost.launch();
        assertEquals(7, Assets.highscores[0]);
    }

    @Test
    public void aMissEndsTheFrameSoALaterCatchNeitherScoresNorWins() throws InterruptedException {
        startLevel(0);
        game.lastScore = 9;
        // The miss comes first in the list. It ends the frame, so the catch after it neither adds
        // a point nor wins at 10.
        ballsInPlay(ball(700, 100, 0), ball(game.bucket.getX(), game.bucket.getY() + 40, game.getCenterBucketColor()));
        assertEquals(GameScreen.GAME_OVER, game.state);
        assertEquals(9, game.lastScore);
        assertFalse(Assets.levelInfo[0].passed);
    }

    @Test
    public void everyThirdSessionShowsTheInterstitial() throws InterruptedException {
        // Qhad's request list is static and could still hold entries from earlier tests, so it is
        // cleared before counting.
        Qhad.requests.clear();
        for (int session = 1; session <= 3; session++) {
            startLevel(0);
            ballAt(700, 100, 0);
            touch(GAME_OVER);
            // Only the third finished session, across three sessions, triggers the interstitial.
            assertEquals(session == 3, Qhad.requests.contains("interstitial QIHOO_INTER_ID"));
        }
    }

    @Test
    public void pauseResumesTogglesSoundAndQuits() throws InterruptedException {
        startLevel(0);
        touch(PAUSE);
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        // The sound toggle on the pause screen stores 1 in sound_state and stops the music.
        touch(SOUND);
        assertEquals(1, (int) Assets.soundEnabled);
        assertEquals(1, prefs().getInteger("sound_state"));
        assertFalse(Assets.bgMusic.isPlaying());
        touch(RESUME);
        assertEquals(GameScreen.GAME_RUNNING, game.state);

        // An app-level pause moves a running game to GAME_PAUSED. On a locked level that never
        // started, the state stays GAME_READY.
        BucketBall.getInstance().pause();
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        touch(QUIT);
        assertTrue(BucketBall.getInstance().getScreen() instanceof MenuScreen);

        startLevel(1);
        BucketBall.getInstance().pause();
        assertEquals(GameScreen.GAME_READY, game.state);
        startLevel(0);
        BucketBall.getInstance().gameScreenPause();
        assertEquals(GameScreen.GAME_PAUSED, game.state);

        // suspendGame stores the current sound setting and sets soundEnabled to 1. resumeGame puts
        // back the value stored by the latest suspend, 0 in this case.
        BucketBall.getInstance().suspendGame();
        Assets.soundEnabled = 0;
        BucketBall.getInstance().suspendGame();
        assertEquals(1, (int) Assets.soundEnabled);
        BucketBall.getInstance().resumeGame();
        assertEquals(0, (int) Assets.soundEnabled);
    }
}
