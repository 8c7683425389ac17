/*
 * Interstitial counterpart of FloatAd. It uses the same dispatch on DCAdSDK.platform_tag and calls
 * each platform's interstitial API with the Activity that DCAdSDK.show set.
 */
package com.dataeye.apptutti.supersdk.ad;

import com.dataeye.apptutti.supersdk.DCHelper;
import com.qads.adlibs.QGameAds;
import com.qhad.ads.sdk.adcore.Qhad;

public class InterAd extends BaseAd {
    @Override // com.dataeye.apptutti.supersdk.ad.BaseAd
    protected void showAd() {
        if (DCAdSDK.platform_tag.equals(DCHelper.QIHOO_APPSDKAD_NAME)) {
            showQihooApp();
        } else if (DCAdSDK.platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            showQihooGame();
        } else if (DCAdSDK.platform_tag.equals(DCHelper.BAIDU_SDKAD_NAME)) {
            showBaidu();
        }
    }

    private void showQihooApp() {
        // QIHOO_APP_INTERID is null when the properties lacked the key, because getProperty
        // returns null for a missing entry.
        Qhad.showInterstitial(getContext(), DCAdSDK.QIHOO_APP_INTERID, this.isTest);
    }

    private void showQihooGame() {
        QGameAds.showInsertAd(getContext(), 1, null);
    }

    private void showBaidu() {
        // DCBaiduAdSdk loads asynchronously, and the ad appears only after its load-success
        // callback.
        DCBaiduAdSdk.showInterAd(getContext());
    }
}
