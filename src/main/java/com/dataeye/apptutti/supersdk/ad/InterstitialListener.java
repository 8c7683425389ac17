/*
 * Adapts BDInterstitialAd.InterstitialAdListener into two abstract callbacks: a hide forwards to
 * onBaiDuInterHide, and a successful load forwards to onBaiDuInterLoadSuccess. Load failure,
 * click, show and new-intent events are ignored, so subclasses get no signal when loading fails.
 */
package com.dataeye.apptutti.supersdk.ad;

import com.baidu.appx.BDInterstitialAd;

public abstract class InterstitialListener implements BDInterstitialAd.InterstitialAdListener {
    /**
     * DCBaiduAdSdk clears its static interstitial reference here.
     */
    public abstract void onBaiDuInterHide();

    /**
     * DCBaiduAdSdk shows the ad from here, because loadAd returns before loading has finished.
     */
    public abstract void onBaiDuInterLoadSuccess();

    @Override // com.baidu.appx.BDInterstitialAd.InterstitialAdListener
    public void onAdvertisementDataDidLoadFailure() {
    }

    @Override // com.baidu.appx.BDInterstitialAd.InterstitialAdListener
    public void onAdvertisementViewDidClick() {
    }

    @Override // com.baidu.appx.BDInterstitialAd.InterstitialAdListener
    public void onAdvertisementViewWillStartNewIntent() {
    }

    @Override // com.baidu.appx.BDInterstitialAd.InterstitialAdListener
    public void onAdvertisementViewDidHide() {
        onBaiDuInterHide();
    }

    @Override // com.baidu.appx.BDInterstitialAd.InterstitialAdListener
    public void onAdvertisementDataDidLoadSuccess() {
        onBaiDuInterLoadSuccess();
    }

    @Override // com.baidu.appx.BDInterstitialAd.InterstitialAdListener
    public void onAdvertisementViewDidShow() {
    }
}
