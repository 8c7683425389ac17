// Stand-in for Qihoo 360's app ad SDK (the ad service is not part of this build): keeps each ad
// request it was given.
package com.qhad.ads.sdk.adcore;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Qhad {
    public enum FLOAT_BANNER_SIZE {
        SIZE_DEFAULT
    }

    public enum FLOAT_LOCATION {
        TOP,
        BOTTOM
    }

    public static final List<String> requests = new ArrayList<String>();

    public static void showFloatbannerAd(Activity activity, String adSpaceId, boolean isTest, FLOAT_BANNER_SIZE size, FLOAT_LOCATION location) {
        request("floatbanner " + adSpaceId + " " + size + " " + location);
    }

    public static void showInterstitial(Activity activity, String adSpaceId, boolean isTest) {
        request("interstitial " + adSpaceId);
    }

    public static void activityDestroy(Activity activity) {
        request("activityDestroy");
    }

    private static void request(String request) {
        System.out.println("Qhad " + request);
        requests.add(request);
    }
}
