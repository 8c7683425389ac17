package com.dorrivan.bucketball2;

import java.util.Random;

/**
 * Star is a moving object of fixed size that starts moving along +x at STAR_VELOCITY.
 */
public class Star extends DynamicGameObject {

	public static final float STAR_VELOCITY = 3f;
	public static final float STAR_WIDTH = 1f;
	public static final float STAR_HEIGHT = 0.6f;
	
	float stateTime = 0;	
	public final Random rand;


    public Star (float x, float y) {
        super(x, y, STAR_WIDTH, STAR_HEIGHT);
		velocity.set(STAR_VELOCITY, 0);
		rand = new Random();
		// stateTime starts at a random point in [0, 1000), so stars built together do not share
		// the same elapsed time.
		stateTime = rand.nextFloat()*1000;
    }

    public void update (float deltaTime) {
    	stateTime += deltaTime;
	}

}
