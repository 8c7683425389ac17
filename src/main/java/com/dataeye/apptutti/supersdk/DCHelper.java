/*
 * Holds the SDK's fixed names: the properties asset, the keys read from it, and the ad-library
 * class names. Two static helpers go with them: readProperties loads that asset into a new
 * Properties object on every call, and classExist checks the classpath for a class by name.
 * Neither helper keeps any state, so callers can use them in any order.
 */
package com.dataeye.apptutti.supersdk;

import android.app.Activity;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's version, its properties file and keys, and the class names whose presence picks the
 * ad platform.
 */
public class DCHelper {
    public static final String SDK_VERSION = "1.0";
    public static final String PROPERTIES_FILE = "supersdk.properties";

    /**
     * The four class names are only ever passed to classExist as plain strings, so this class does
     * not need those libraries on the classpath to load.
     */
    public static final String QIHOO_APPSDKAD_NAME = "com.qhad.ads.sdk.adcore.Qhad";
    public static final String QIHOO_GAMESDKAD_NAME = "com.qads.adlibs.QGameAds";
    public static final String BAIDU_SDKAD_NAME = "com.baidu.appx.BDBannerAd";
    public static final String BAIDU_SDK_CLASS_NAME = "com.duoku.platform.single.DKPlatform";

    public static final String KEY_DATAEYE_APPID = "DataEye.AppId";
    public static final String KEY_SHARESDK_APPID = "ShareSDK.AppId";
    public static final String KEY_SHARESDK_PLATFORM = "ShareSDK.Platform";
    /**
     * Unlike the other keys, this one ends in a dot, so it is a prefix rather than a whole key.
     */
    public static final String KEY_SHARESDK_PREF = "ShareSDK.DevInfo.";
    public static final String KEY_SHARESDK_TITLE = "ShareSDK.Title";
    public static final String KEY_SHARESDK_URL = "ShareSDK.Url";
    public static final String KEY_SHARESDK_CONTENT = "ShareSDK.Content";
    public static final String KEY_SHARESDK_IMAGE = "ShareSDK.Image";
    public static final String KEY_QIHOO_APPAD_BANNERID = "Qihoo.AppAd.BannerId";
    public static final String KEY_QIHOO_APPAD_INTERID = "Qihoo.AppAd.InterId";
    public static final String KEY_BAIDU_AD_APPKEY = "Baidu.Ad.AppKey";
    public static final String KEY_BAIDU_AD_BANNERID = "Baidu.Ad.BannerId";
    public static final String KEY_BAIDU_AD_INTERID = "Baidu.Ad.InterId";

    /**
     * Reads PROPERTIES_FILE from the app's assets; null when it can't be read.
     */
    public static Properties readProperties(Activity context) {
        // Try-with-resources closes the asset stream even when load throws partway through.
        try (InputStream in = context.getAssets().open(PROPERTIES_FILE)) {
            Properties prop = new Properties();
            prop.load(in);
            return prop;
        } catch (Exception e) {
            SuperLog.print("Can not read " + PROPERTIES_FILE + ": " + e);
            // Callers must handle null. The test's Activity with system assets shows init then
            // leaving DCAgent.appId unset.
            return null;
        }
    }

    /**
     * Class.forName also initialises the class it finds, so its static initialisers run here.
     * Errors other than ClassNotFoundException, such as a LinkageError, propagate instead of
     * giving false.
     */
    public static boolean classExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
