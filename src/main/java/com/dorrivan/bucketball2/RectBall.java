package com.dorrivan.bucketball2;

import com.badlogic.gdx.math.Rectangle;

/**
 * A falling ball: its bounds and the index of its colour in Assets.ballTexture.
 */
public class RectBall extends Rectangle {

	public int colorIdx;

	public boolean overlaps(float x, float y, float width, float height) {
		return this.x < x + width && this.x + this.width > x && this.y < y + height && this.y + this.height > y;
	}
}
