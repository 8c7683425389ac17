/*
 * A 64x64 scene2d actor that draws one texture stretched to its bounds and carries an integer
 * color code given at construction, which getBucketColor returns.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BucketActor extends Actor {
	
	private Texture toDraw;
	private int colorToDraw;
	
	public BucketActor(Texture toDraw, int color) {
		this.toDraw = toDraw;
		this.colorToDraw = color;
		setSize(64, 64);
	}
	
	public int getBucketColor() {
		return colorToDraw;
	}
	
	public Texture getTexture() {
		return toDraw;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Uses neither the actor's color nor parentAlpha, so it draws with whatever color the
		// batch currently holds.
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}
	
	public void end() {
		System.out.println("BucketActor End called");
	}

}
