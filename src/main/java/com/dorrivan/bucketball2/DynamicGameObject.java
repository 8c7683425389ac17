package com.dorrivan.bucketball2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * An object at a position, with its bounds and a velocity.
 */
public class DynamicGameObject {
	public final Vector2 position;
	public final Rectangle bounds;
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		bounds = new Rectangle(x, y, width, height);
		velocity = new Vector2();
	}
}
