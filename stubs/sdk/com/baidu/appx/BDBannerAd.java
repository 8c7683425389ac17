// Stand-in for Baidu's appx banner ad (the ad service is not part of this build): a plain view
// that says "Ad"; a click on it is reported to its listener.
package com.baidu.appx;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class BDBannerAd extends TextView {
    public interface BannerAdListener {
        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewWillStartNewIntent();
    }

    public final String appKey;
    public final String adId;
    public int adSize;
    public boolean destroyed;
    private BannerAdListener listener;

    public BDBannerAd(Context context, String appKey, String adId) {
        super(context);
        this.appKey = appKey;
        this.adId = adId;
        setText("Ad");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdvertisementViewDidClick();
                }
            }
        });
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
