/*
 * Hosts the BucketBall game as a libGDX fragment: onCreateView builds its view through
 * initializeForView, and exit runs the backend's exit before logging.
 */
package com.dorrivan.bucketball2.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.dorrivan.bucketball2.BucketBall;

public class GameFragment extends AndroidFragmentApplication{
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The same singleton the launcher configured with its controllers.
		return initializeForView(BucketBall.getInstance());

    }

	@Override
	public void exit() {
		super.exit();
		System.out.println("GameFragment - exit");

	}
}
