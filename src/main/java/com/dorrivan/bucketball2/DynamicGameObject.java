package com.dorrivan.bucketball2;

import com.badlogic.gdx.math.Vector2;

/**
 * An object at a position, with a velocity.
 */
public class DynamicGameObject {
	public final Vector2 position;
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		velocity = new Vector2();
	}
}
