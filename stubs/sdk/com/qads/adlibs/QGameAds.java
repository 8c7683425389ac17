// Stand-in for Qihoo 360's game ad SDK (the ad service is not part of this build): keeps each
// call it was given.
package com.qads.adlibs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class QGameAds {
    public static final List<String> requests = new ArrayList<String>();

    public static void init(Activity activity, Object listener) {
        request("init");
    }

    public static void onCreate(Activity activity) {
        request("onCreate");
    }

    public static void onResume(Activity activity) {
        request("onResume");
    }

    public static void onDestroy(Activity activity) {
        request("onDestroy");
    }

    public static void showBannerAd(Activity activity, int position, String adId, int style) {
        request("banner " + position + " " + adId + " " + style);
    }

    public static void showInsertAd(Activity activity, int style, Object listener) {
        request("insert " + style);
    }

    public static void showVideoAd(Object listener) {
        request("video");
    }

    private static void request(String request) {
        System.out.println("QGameAds " + request);
        requests.add(request);
    }
}
