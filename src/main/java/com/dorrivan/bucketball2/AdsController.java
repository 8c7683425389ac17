package com.dorrivan.bucketball2;

/**
 * Declares one operation for showing an interstitial ad, which an implementing class provides.
 */
public interface AdsController {
	public void showInterstitialAd();
}
