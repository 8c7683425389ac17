/*
 * Draws the volume button, choosing the on or off texture from Assets.soundEnabled each frame. The
 * icon therefore follows every toggle without the actor holding any state.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SoundButtonActor extends Actor {

    public SoundButtonActor() {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Texture texture;

        if (Assets.soundEnabled == GameInfo.SOUND_ON)
            texture = Assets.btnVolumeOn;
        else
            texture = Assets.btnVolumeOff;

        batch.draw(texture, getX(), getY(), getWidth(), getHeight());

    }
}
