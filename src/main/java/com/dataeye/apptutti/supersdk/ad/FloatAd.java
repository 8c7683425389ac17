/*
 * Shows a banner on the ad platform DCAdSDK picked, dispatching on platform_tag. The Activity
 * comes from BaseAd.getContext, which DCAdSDK.show sets.
 */
package com.dataeye.apptutti.supersdk.ad;

import com.dataeye.apptutti.supersdk.DCHelper;
import com.qads.adlibs.QGameAds;
import com.qhad.ads.sdk.adcore.Qhad;

public class FloatAd extends BaseAd {
    @Override // com.dataeye.apptutti.supersdk.ad.BaseAd
    protected void showAd() {
        // No branch matches an empty tag, so nothing is shown when no ad SDK was found.
        if (DCAdSDK.platform_tag.equals(DCHelper.QIHOO_APPSDKAD_NAME)) {
            showQihooApp();
        } else if (DCAdSDK.platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            showQihooGame();
        } else if (DCAdSDK.platform_tag.equals(DCHelper.BAIDU_SDKAD_NAME)) {
            showBaidu();
        }
    }

    private void showQihooApp() {
        // Uses the banner id read at init and the isTest flag inherited from BaseAd, which is
        // false here.
        Qhad.showFloatbannerAd(getContext(), DCAdSDK.QIHOO_APP_BANNERID, this.isTest, Qhad.FLOAT_BANNER_SIZE.SIZE_DEFAULT, Qhad.FLOAT_LOCATION.BOTTOM);
    }

    private void showQihooGame() {
        QGameAds.showBannerAd(getContext(), 1, "0", 1);
    }

    private void showBaidu() {
        DCBaiduAdSdk.showBannerAd(getContext());
    }
}
