/*
 * Builds the game's screens and switches between them from one shared Game instance. create()
 * loads Assets, makes one SpriteBatch and the first menu and game screens. showGame, showMenu and
 * showRateScreen then swap in new screens. The platform layer reaches the current game screen
 * through suspendGame, resumeGame and gameScreenPause. The controllers must be set before
 * create(), because the menu keeps the reference it is given there.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BucketBall extends Game {

    public enum GameMode {
        MODE_BEGINER,
        MODE_NORMAL,
        MODE_EXPERT,
        MODE_NUM
    }

    public AdsController adsController;
    public GameController gameController;

    public GameScreen gameScreen;
    private MenuScreen menuScreen;

    public SpriteBatch batch;
    BitmapFont font;

    public void setAdsController(AdsController adsController)
    {
        this.adsController = adsController;
    }
    public void setGameController(GameController gameController)
    {
        this.gameController = gameController;
    }

    private static final boolean DEFINE_PREF = true;

    // Application is Singleton
    private static BucketBall instance = new BucketBall();
    public static BucketBall getInstance() {
        return instance;
    }

    private BucketBall()
    {
    }

    public void ExitGameScreen() {
        setScreen(menuScreen);
    }

	@Override
	public void create ()
	{
        // Assets must be loaded before the screens are built, because their constructors read
        // textures from it.
        Assets.load();
		batch = new SpriteBatch();
		font = new BitmapFont();

        // The one SpriteBatch is handed to each screen and is disposed in dispose().
        menuScreen = new MenuScreen(this, gameController, batch);
        gameScreen = new GameScreen(this);
        setScreen(menuScreen);
	}

    public void showMenu()
    {
        setScreen(new MenuScreen(this, gameController, batch));
    }

    public void showGame()
    {
        // The menu's stages are disposed before the game takes over. A fresh GameScreen is built
        // each time and stored, so suspendGame and resumeGame reach the current one.
        menuScreen.dispose();
        setScreen(gameScreen = new GameScreen(this));
    }

    public void showRateScreen()
    {
        // RateScreen.hide disposes its stages, so each prompt is a fresh one, as in showMenu.
        setScreen(new RateScreen(this, gameController, adsController, batch));
    }

    public void menuExitGame()
    {
        // Runs the same exit path as the menu's Exit button, on the menu created in create().
        menuScreen.ExitGame(2);
    }

    public void gameScreenPause()
    {
        gameScreen.pause();
    }

	@Override
	public void dispose()
    {
        super.dispose();
        batch.dispose();
        font.dispose();
        menuScreen.dispose();
        gameScreen.dispose();
    }

    public void suspendGame()
    {
        // gameScreen is first assigned in create(), so calls made before create() do nothing.
        if (gameScreen != null)
            gameScreen.suspendSound();
    }

    public void resumeGame()
    {
        if (gameScreen != null)
            gameScreen.resumeSound();
    }
}
