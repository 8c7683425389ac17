/*
 * Runs the main menu: a background stage, a button stage that takes input, and twelve animated
 * stars drawn on top. Each button plays the click sound and then does one of these: opens the
 * scores or help screen, starts a game (sometimes through the rating prompt), toggles sound, or
 * hands more games or exit to the GameController. Counters stored in "My Preferences" decide when
 * the rating prompt appears. An exit request is completed in resume().
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen implements Screen
{
    final BucketBall game;

    OrthographicCamera camera;
    SpriteBatch batch;
    Vector3 touchPos;

    private GameController gameController;

    /**
     * Set by ExitGame. resume() checks it and asks the platform to exit once the application comes
     * back.
     */
    private boolean isExitPressed;

    private TextureActor startGame;
    private TextureActor btnShowScores;
    private TextureActor btnMoreGames;
    private TextureActor btnHelp;
    private TextureActor exitGame;


    private SoundButtonActor  btnSound;
    private Stage stage;
    private Stage bgStage;
    private BackTextureActor bkTexture;

    /**
     * Positions are fixed in the constructor. Each star keeps its own animation time, which
     * renderStars advances.
     */
    public final List<Star> stars;

    public MenuScreen(final BucketBall gam, GameController gameController, SpriteBatch batch) {
        game = gam;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrWnew, Assets.scrHnew);

        this.batch = batch;

        touchPos = new Vector3();

        this.gameController = gameController;
        isExitPressed = false;

        Texture t = Assets.menuStartGame;
        startGame = new TextureActor(t);
        // The height is subtracted because actor positions are the lower-left corner, so the
        // button's top edge sits at y 430.
        startGame.setPosition( 75, 430 - t.getHeight());
        startGame.setSize(t.getWidth(), t.getHeight());
        startGame.addListener(new GoToGameListener());

        btnShowScores = new TextureActor(Assets.menuScore);
        btnShowScores.setPosition(330, 199);
        btnShowScores.setSize(221, 231);

        btnShowScores.addListener(new ShowScoreListener());

        btnMoreGames = new TextureActor(Assets.menuMoreGames);
        btnMoreGames.setPosition(510, 130);
        btnMoreGames.setSize(204, 215);
        btnMoreGames.addListener(new MoreGameListener());

        btnHelp      = new TextureActor(Assets.menuHelp);
        btnHelp.setPosition(250, 56);
        btnHelp.setSize(180, 189);
        btnHelp.addListener(new HelpListener());

        exitGame = new TextureActor(Assets.menuExit);
        exitGame.setPosition(420, 74);
        exitGame.setSize(147, 156);
        exitGame.addListener(new ExitGameListener(gameController));

        // volume button goes into the top right corner
        if (Assets.soundEnabled == GameInfo.SOUND_ON)
            t = Assets.btnVolumeOn;
        else
            t = Assets.btnVolumeOff;

        btnSound  = new SoundButtonActor();
        btnSound.setSize(96, 96);
        // The position uses the current volume texture's size, placing the button 5 px from the
        // right edge and flush with the top.
        btnSound.setPosition(Assets.scrWnew - t.getWidth() - 5, Assets.scrHnew - t.getHeight());
        btnSound.addListener(new VolumeInputListener());
        
        // Both stages share the game's batch and stretch the fixed virtual size over the window.
        // show() gives input only to the button stage.
        stage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
        bgStage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);

        bkTexture = new BackTextureActor(Assets.bgTexture);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);

        stage.addActor(startGame);
        stage.addActor(btnShowScores);
        stage.addActor(btnMoreGames);
        stage.addActor(exitGame);
        stage.addActor(btnHelp);
        stage.addActor(btnSound);

        stars = new ArrayList<Star>();
        /* 12 stars */
        float[][] startCoor = {
                { 30,40 }, { 160,80 }, { 400,35 }, { 510,30 }, { 620,90 }, { 710,65},
                { 715,290 }, { 600,360 }, { 560,390 }, { 310,395 }, { 40,395 }, { 10,200 }
        };

        for (int i = 0; i < startCoor.length; i++) {
            Star star = new Star(startCoor[i][0], startCoor[i][1]);
            stars.add(star);
        }
    }

    private void renderStars(float deltaTime) {
        for (int i = 0, len = stars.size(); i < len; i++) {
            Star star = stars.get(i);
            star.update(deltaTime);
            TextureRegion keyFrame = Assets.animStar.getKeyFrame(star.stateTime, 0);
            batch.draw(keyFrame, star.position.x, star.position.y);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        // Draws the background first, then the buttons, then the stars inside their own begin/end,
        // so the stars appear above the buttons.
        bgStage.act(delta);
        bgStage.draw();

        stage.act(delta);
        stage.draw();

        batch.begin();
        renderStars(delta);
        batch.end();
    }
    
    @Override
    public void resize(int width, int height) {
    }
    
    @Override
    public void show()
    {
        Gdx.app.log("Menu", "MenuScreen show");
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_MENU;
        
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        dispose();
        Gdx.app.log("Menu", "MenuScreen hide");
    }

    @Override
    public void pause() {
        Gdx.app.log("Menu", "MenuScreen pause");
    }
    
    @Override
    public void resume() {
        Gdx.app.log("Menu", "MenuScreen resume");

        if (isExitPressed == true) {
            Gdx.app.log("Menu", "MenuScreen resume - Exit was pressed");
            gameController.exitGame();
        }

    }
    
    @Override
    public void dispose()
    {
        Gdx.app.log("Menu", "MenuScreen dispose");
        stage.dispose();
        bgStage.dispose();
    }

    class VolumeInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("VolumeInputListener touchdown");
            Assets.playSound(Assets.clickSound);
            // Flips between SOUND_ON and SOUND_OFF and saves through Assets.saveDB. It then
            // resumes or pauses the music to match. SoundButtonActor redraws its icon from the
            // same field.
            Assets.soundEnabled = Assets.soundEnabled == GameInfo.SOUND_ON ? GameInfo.SOUND_OFF : GameInfo.SOUND_ON;
            Assets.saveDB();

            if (Assets.soundEnabled == GameInfo.SOUND_ON)
                Assets.bgMusic.play();
            else
                Assets.bgMusic.pause();

            // Returning true marks the touch as handled, so the stage routes the rest of that
            // touch to this listener.
            return true;
        }
    }
    
    class ExitGameListener extends ClickListener {

        private GameController gameController;

        ExitGameListener(GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {

            Preferences prefs = Gdx.app.getPreferences("My Preferences");
            // The stored count starts at 1 when absent and moves on each press: 1 becomes 2, then
            // 2 becomes 3 and resets to 0, then 0 becomes 1. The new value is saved and passed on.
            Integer cnt = prefs.getInteger("exit_count", 1);

            Gdx.app.log("Menu", "ExitGameListener cnt " + cnt);

            Assets.playSound(Assets.clickSound);

            cnt++;

            if (cnt == 3)
                cnt = 0;

            prefs.putInteger("exit_count", cnt);
            prefs.flush();

            System.out.println("ExitGameListener cnt:" + cnt);
            ExitGame(cnt);
        }
    }


    class ShowScoreListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "ShowScoreListener");
            dispose();
            Assets.playSound(Assets.clickSound);
            game.setScreen(new HighscoresScreen(game));
        }
    }

    class GoToGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "Show Game");

            Preferences prefs = Gdx.app.getPreferences("My Preferences");
            // Until "already_rated" is 1, every start advances "game_start_count". When the count
            // reaches 6 it wraps to 0, and the rating prompt replaces the game. From a fresh store
            // the count starts at 1, so the fifth start shows the prompt (2, 3, 4, 5, 6→0), and
            // then every sixth start after that.
            Integer cnt = prefs.getInteger("game_start_count", 1);
            Integer rated = prefs.getInteger("already_rated", 0);

            Gdx.app.log("Menu", "Show Game cnt " + cnt + " rated " + rated);

            Assets.playSound(Assets.clickSound);

            // Once the prompt's Rate or No Thanks button has stored 1, the counter is left alone
            // and the game starts directly.
            if (rated == 1) {
                BucketBall.getInstance().showGame();
            }
            else {
                cnt++;

                if (cnt == 6)
                    cnt = 0;

                prefs.putInteger("game_start_count", cnt);
                prefs.flush();

                dispose();

                if (cnt == 0)
                    BucketBall.getInstance().showRateScreen();
                else
                    BucketBall.getInstance().showGame();
            }
        }
    }

    private class HelpListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("Help - clicked");
            dispose();
            Assets.playSound(Assets.clickSound);
            game.setScreen(new HelpScreen(game));
        }

    }

    private class MoreGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Games - clicked");
            Assets.playSound(Assets.clickSound);
            // Hands off to the platform while the menu stays on screen.
            gameController.showMoreGames();
        }
    }

    public void ExitGame(Integer cnt) {

        // Only marks the exit and asks the controller for its on-exit screen. The app ends later,
        // when resume() sees the flag.
        isExitPressed = true;

        gameController.showAppBrainOnExitAdd();

    }
}
