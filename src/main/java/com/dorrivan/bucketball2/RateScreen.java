/*
 * Shows the rating prompt with three buttons over its own background. Rate Now and No Thanks both
 * store "already_rated" = 1, which MenuScreen reads to stop sending game starts here. Remind Later
 * stores nothing, so the menu's start counter brings the prompt back. No Thanks and Remind Later
 * go straight into a new game. Rate Now hands off to the platform and leaves this screen showing.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class RateScreen extends ApplicationAdapter implements Screen {

    final BucketBall game;

    OrthographicCamera camera;
    SpriteBatch batch;
    Vector3 touchPos;

    private GameController gameController;
    private AdsController adsController;

    private TextureActor btnRate;
    private TextureActor btnRemindLater;
    private TextureActor btnNoThanks;

    private Stage stage;

    private Stage bgStage;
    private BackTextureActor bkTexture;

    public RateScreen(BucketBall gam, GameController gameController, AdsController adsController, SpriteBatch batch) {
        game = gam;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrWnew, Assets.scrHnew);

        this.batch = batch;

        touchPos = new Vector3();

        this.gameController = gameController;
        this.adsController = adsController;

        // All three buttons sit 75 px up: Rate at the left margin, Remind Later centred, and No
        // Thanks, which reuses the exit texture, at the right margin.
        Texture t = Assets.btnRate;
        btnRate = new TextureActor(t);
        btnRate.setSize(t.getWidth(), t.getHeight());
        btnRate.setPosition(50,75);
        btnRate.addListener(new RateNowListener(gameController));

        t = Assets.btnRemindLater;
        btnRemindLater = new TextureActor(t);
        btnRemindLater.setSize(t.getWidth(), t.getHeight());
        btnRemindLater.setPosition(Assets.scrWnew / 2 - t.getWidth()/2, 75);
        btnRemindLater.addListener(new RemindLaterListener(gameController));

        t = Assets.menuExit;
        btnNoThanks = new TextureActor(t);
        btnNoThanks.setSize(t.getWidth(), t.getHeight());
        btnNoThanks.setPosition(Assets.scrWnew - 50 - t.getWidth() , 75);
        btnNoThanks.addListener(new NoThanksListener(gameController));

        // render() draws the background stage first, then the buttons. Only the button stage
        // receives input.
        bgStage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
        bkTexture = new BackTextureActor(Assets.bgRateTexture);
        bgStage.addActor(bkTexture);

        stage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);

        stage.addActor(btnRate);
        stage.addActor(btnRemindLater);
        stage.addActor(btnNoThanks);

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        bgStage.act(delta);
        bgStage.draw();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(stage);
        // Marks the rate screen as current in the shared GameInfo field, as MenuScreen does for
        // the menu.
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_RATE;

    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose()
    {
        stage.dispose();
        bgStage.dispose();
    }

    class NoThanksListener extends ClickListener {

        private GameController gameController;

        NoThanksListener(GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {

            Preferences prefs = Gdx.app.getPreferences("My Preferences");

            System.out.println("Rate - NoThanksListener - clicked");

            // Declining counts as rated, so the menu stops routing game starts to this prompt.
            prefs.putInteger("already_rated", 1);
            prefs.flush();

            // showGame disposes the menu screen that BucketBall keeps and swaps in a new
            // GameScreen. This screen's hide then disposes its own stages.
            BucketBall.getInstance().showGame();
        }
    }

    class RemindLaterListener extends ClickListener {

        private GameController gameController;

        RemindLaterListener(GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {

            System.out.println("Rate - RemindLaterListener - clicked");

            // Nothing is stored, so the menu's counter keeps cycling and the prompt returns six
            // starts later.
            BucketBall.getInstance().showGame();

        }
    }


    private class RateNowListener extends ClickListener {

        private GameController gameController;

        RateNowListener(GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {

            System.out.println("Rate now - clicked");

            Preferences prefs = Gdx.app.getPreferences("My Preferences");
            // The flag is saved and flushed before rateApp is called, so it is already stored when
            // the platform takes over.
            prefs.putInteger("already_rated", 1);
            prefs.flush();

            gameController.rateApp();
        }
    }
}
