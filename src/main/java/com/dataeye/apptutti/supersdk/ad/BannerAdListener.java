/*
 * Adapts BDBannerAd.BannerAdListener so that subclasses implement only a click callback. Every
 * other banner event is ignored through an empty body, and onAdvertisementViewDidClick forwards to
 * onBaiDuViewDidClick.
 */
package com.dataeye.apptutti.supersdk.ad;

import com.baidu.appx.BDBannerAd;

public abstract class BannerAdListener implements BDBannerAd.BannerAdListener {
    @Override // com.baidu.appx.BDBannerAd.BannerAdListener
    public void onAdvertisementDataDidLoadSuccess() {
    }

    @Override // com.baidu.appx.BDBannerAd.BannerAdListener
    public void onAdvertisementDataDidLoadFailure() {
    }

    @Override // com.baidu.appx.BDBannerAd.BannerAdListener
    public void onAdvertisementViewDidShow() {
    }

    @Override // com.baidu.appx.BDBannerAd.BannerAdListener
    public void onAdvertisementViewDidClick() {
        onBaiDuViewDidClick();
    }

    @Override // com.baidu.appx.BDBannerAd.BannerAdListener
    public void onAdvertisementViewWillStartNewIntent() {
    }

    /**
     * DCBaiduAdSdk implements this to take the banner window off the screen when the banner is
     * clicked.
     */
    public abstract void onBaiDuViewDidClick();
}
