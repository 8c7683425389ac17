package com.dorrivan.bucketball2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BackTextureActor extends Actor {
	
	private Texture toDraw;
	
	/**
	 * Covers the 800x480 virtual screen, so Assets.load must have run first.
	 */
	public BackTextureActor(Texture toDraw) {
		this.toDraw = toDraw;
		setSize(Assets.scrWnew, Assets.scrHnew);
		setPosition(0,0);
	}

	public void UpdateTexture(Texture tex) {
		this.toDraw = tex;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The actor's color tints the texture, so color changes fade or tint the background; the
		// batch gets its own color back for the actors drawn after it.
		float batchColor = batch.getPackedColor();
		batch.setColor(getColor());
		batch.enableBlending();
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
		batch.setPackedColor(batchColor);
	}

}
