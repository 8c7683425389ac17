package com.dorrivan.bucketball2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws its texture over the actor's bounds. Callers set position and size.
 */
public class TextureActor extends Actor {

	Texture toDraw;

	public TextureActor(Texture toDraw) {
		this.toDraw = toDraw;
	}

	public void SetTexture(Texture tex) {
		this.toDraw = tex;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}
}
