/*
 * Shows a fixed page of text. The constructor builds a background stage holding a single
 * BackTextureActor and a text stage holding one Label per line. Both stages stretch to
 * Assets.scrWnew by scrHnew and share the game's SpriteBatch. render clears the screen and draws
 * the background before the text. show records this screen's id and routes input to the text
 * stage. hide disposes both stages, so a new instance is needed each time the page is shown again.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Lines of text in Assets.style over a background. Back (AndroidLauncher.onBackPressed) returns
 * to the menu. Hiding disposes both stages.
 */
class TextScreen implements Screen {

    final BucketBall game;

    OrthographicCamera camera;
    SpriteBatch batch;

    /**
     * Stored so show() can publish it to GameInfo.gameScreen, which the back-key handling and the
     * tests read.
     */
    private final int screenId;
    Stage stage;
    private Stage bgStage;
    private BackTextureActor bkTexture;

    TextScreen(BucketBall gam, Texture background, int screenId, String... lines) {
        game = gam;
        this.screenId = screenId;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrWnew, Assets.scrHnew);

        batch = gam.batch;

        // A stage built with a caller's batch does not own it, so disposing the stages later
        // leaves the game's shared batch usable.
        bgStage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
        bkTexture = new BackTextureActor(background);
        bgStage.addActor(bkTexture);

        stage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
        // The first line goes 80 px below the top, each next one 40 px lower.
        for (int i = 0; i < lines.length; i++) {
            Label label = new Label(lines[i], Assets.style);
            // For example, if scrHnew were 480, the title would sit at y 400 and the seventh line
            // at y 160. Lines past the eleventh would fall below y 0 and off screen.
            label.setPosition(60, Assets.scrHnew - 80 - i * 40);
            stage.addActor(label);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        // The background is acted and drawn first so that the labels land on top of it.
        bgStage.act(delta);
        bgStage.draw();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        GameInfo.gameScreen = screenId;
        // Only the text stage receives input. The background stage is drawn but never handles
        // touches.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        // Disposing on hide means this instance must not be shown again after the game switches
        // away from it.
        dispose();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        bgStage.dispose();
    }
}
