// Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not part of this build): keeps
// its unit id, listener and the number of loads asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener adListener;
    public int loads;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loads++;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
