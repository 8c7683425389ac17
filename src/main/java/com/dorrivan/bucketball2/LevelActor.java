/*
 * Draws one level button in the level-select grid. The constructor places the button using only
 * the level index. The index modulo Assets.numLevelsX picks the column, and the index divided by
 * it picks the row, counted from the top. The constructor also fixes where the best score and the
 * passed mark go. draw() lays down the texture, score, locked overlay and pass mark in that order.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LevelActor extends Actor {
    private Texture levelTexture;
    private Texture levelTextDis;
    private Texture tPass;
    private LevelInfo info;
    private boolean available;
    private float textX;
    private float textY;
    private float passX;
    private float passY;
    private String textStr;

    public LevelActor(LevelInfo info, boolean available) {
        this.info        = info;
        this.available   = available;

        // Indices 0 to 9 use the level2 textures, and all higher indices use the level1 textures.
        if (info.idx < 10) {
            levelTexture = Assets.level2Texture;
            levelTextDis = Assets.level2TextureDis;

        }
        else {
            levelTexture = Assets.level1Texture;
            levelTextDis = Assets.level1TextureDis;

        }

        tPass = Assets.levelTexturePass;

        int xFactor = info.idx % Assets.numLevelsX;
        // Centres the button in its column. For example, with an 800-wide screen and 5 columns,
        // xFactor 2 gives 80 * 5 = 400, minus half the texture width.
        float x= Assets.scrWnew / Assets.numLevelsX / 2 * (xFactor * 2 + 1) - levelTexture.getWidth() / 2;

        // Index 0 gives yFactor = numLevelsY, which the formula below centres on the top row, so
        // rows fill downward.
        int yFactor = (Assets.numLevelsY - info.idx / Assets.numLevelsX);
        float y = Assets.scrHnew / Assets.numLevelsY / 2 * (yFactor * 2 - 1) - levelTexture.getHeight() / 2;

        String strTmp = String.format("Level %d Texture: %dx%d xFactor:%d yFactor:%d X:%d, Y:%d",
                info.idx, levelTexture.getWidth(), levelTexture.getHeight(), xFactor, yFactor, (int) x, (int) y);
        System.out.println(strTmp);

        setPosition(x, y);
        setSize(levelTexture.getWidth(), levelTexture.getHeight());

        GlyphLayout glyphLayout = new GlyphLayout();

        textStr = String.format("%d", info.maxScore);

        glyphLayout.setText(Assets.font, strTmp);
        // Scores of 100 and above are moved 8 px further left, to keep the wider number near the
        // centre.
        if (info.maxScore < 100)
            textX = x + levelTexture.getWidth()/2 - 20;
        else
            textX = x + levelTexture.getWidth()/2 - 28;

        textY = y + levelTexture.getHeight()/2 - 2;

        strTmp = String.format("Level %d layout: %dx%d, Text X:%d, Y:%d", info.idx,
                (int) glyphLayout.width, (int) glyphLayout.height, (int) textX, (int) textY);
        System.out.println(strTmp);

        passX = getX() + levelTexture.getWidth()/2 - tPass.getWidth() / 2 + 5;
        passY = getY() + levelTexture.getHeight()/4 + tPass.getHeight() / 2 + 6;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(levelTexture, getX(), getY(), getWidth(), getHeight());
        Assets.font.draw(batch, textStr, textX, textY);
        // For levels not yet available, the disabled texture is drawn over both the base texture
        // and the score.
        if (available == false)
            batch.draw(levelTextDis, getX(), getY(), getWidth(), getHeight());

        if (info.passed == true) {
            batch.draw(tPass, passX, passY, tPass.getWidth(), tPass.getHeight());
        }
    }
}
