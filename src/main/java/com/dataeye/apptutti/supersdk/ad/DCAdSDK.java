/*
 * Picks one ad platform at init and routes ad display and Activity lifecycle calls to it.
 * initPlatform probes for the ad SDK classes in a fixed order, keeps the first one present in
 * platform_tag, and copies that platform's ids from the properties into the static fields that
 * FloatAd and InterAd read when showing. If no class is found, platform_tag stays empty, no ad is
 * shown, and no lifecycle hook fires.
 */
package com.dataeye.apptutti.supersdk.ad;

import android.app.Activity;

import com.dataeye.apptutti.supersdk.DCHelper;
import com.qads.adlibs.QGameAds;
import com.qhad.ads.sdk.adcore.Qhad;

import java.util.Properties;

public class DCAdSDK {
    public static String QIHOO_APP_BANNERID = null;
    public static String QIHOO_APP_INTERID = null;
    public static String BAIDU_APPKEY = null;
    public static String BAIDU_BANNERID = null;
    public static String BAIDU_INTERID = null;
    /**
     * Starts empty rather than null, so the equals checks below do not throw before init has run.
     */
    public static String platform_tag = "";

    public static void initAdSDK(Activity context, Properties prop) {
        initPlatform(prop);
        if (platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            // Only the QIHOO_GAMESDKAD_NAME platform is initialised here. The other platforms
            // receive their ids when an ad is created.
            QGameAds.init(context, null);
        }
    }

    public static void show(Activity context, AdStyle type) {
        // A null style falls back to FloatAd. A fresh BaseAd is built for each call, so no ad
        // object is reused between shows.
        if (type == null) {
            type = AdStyle.FloatAd;
        }
        BaseAd banner = type.getAdInstance();
        banner.setContext(context);
        banner.showAd();
    }

    private static void initPlatform(Properties prop) {
        // The order sets priority: QIHOO_APPSDKAD_NAME wins over QIHOO_GAMESDKAD_NAME, which wins
        // over BAIDU_SDKAD_NAME, when several classes are present.
        if (DCHelper.classExist(DCHelper.QIHOO_APPSDKAD_NAME)) {
            platform_tag = DCHelper.QIHOO_APPSDKAD_NAME;
            QIHOO_APP_BANNERID = prop.getProperty(DCHelper.KEY_QIHOO_APPAD_BANNERID);
            QIHOO_APP_INTERID = prop.getProperty(DCHelper.KEY_QIHOO_APPAD_INTERID);
        } else if (DCHelper.classExist(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            // This platform reads no ids from the properties.
            platform_tag = DCHelper.QIHOO_GAMESDKAD_NAME;
        } else if (DCHelper.classExist(DCHelper.BAIDU_SDKAD_NAME)) {
            platform_tag = DCHelper.BAIDU_SDKAD_NAME;
            BAIDU_APPKEY = prop.getProperty(DCHelper.KEY_BAIDU_AD_APPKEY);
            BAIDU_BANNERID = prop.getProperty(DCHelper.KEY_BAIDU_AD_BANNERID);
            BAIDU_INTERID = prop.getProperty(DCHelper.KEY_BAIDU_AD_INTERID);
        }
    }

    public static void onCreate(Activity context) {
        if (platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            QGameAds.onCreate(context);
        }
    }

    public static void onResume(Activity context) {
        if (platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            QGameAds.onResume(context);
        }
    }

    public static void onPause(Activity context) {
        if (platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            QGameAds.onResume(context);
        } else if (platform_tag.equals(DCHelper.BAIDU_SDKAD_NAME)) {
            DCBaiduAdSdk.onPause();
        }
    }

    /**
     * Each platform has its own teardown call, and an empty tag releases nothing.
     */
    public static void onDestroy(Activity context) {
        if (platform_tag.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
            QGameAds.onDestroy(context);
        } else if (platform_tag.equals(DCHelper.QIHOO_APPSDKAD_NAME)) {
            Qhad.activityDestroy(context);
        } else if (platform_tag.equals(DCHelper.BAIDU_SDKAD_NAME)) {
            DCBaiduAdSdk.onDestory();
        }
    }
}
