// Stand-in for Baidu's appx interstitial ad (the ad service is not part of this build): loading
// succeeds at once, and showAd marks it shown and tells the listener.
package com.baidu.appx;

import android.content.Context;

public class BDInterstitialAd {
    public interface InterstitialAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidHide();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }

    public static BDInterstitialAd lastShown;
    public final String appKey;
    public final String adId;
    public boolean destroyed;
    private boolean loaded;
    private InterstitialAdListener listener;

    public BDInterstitialAd(Context context, String appKey, String adId) {
        this.appKey = appKey;
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdvertisementDataDidLoadSuccess();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        System.out.println("BDInterstitialAd.showAd " + adId);
        lastShown = this;
        if (listener != null) {
            listener.onAdvertisementViewDidShow();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
