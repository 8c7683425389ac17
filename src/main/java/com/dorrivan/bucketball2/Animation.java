package com.dorrivan.bucketball2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown for frameDuration seconds each. Mode 0 loops; any other mode stops on the last frame.
 */
public class Animation {
	public static final int ANIMATION_LOOPING = 0;

	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	public TextureRegion getKeyFrame(float stateTime, int mode) {
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == ANIMATION_LOOPING)
			frameNumber = frameNumber % keyFrames.length;
		else
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		return keyFrames[frameNumber];
	}
}
