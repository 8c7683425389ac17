/*
 * Static facade for a host Activity or Unity. init reads properties through DCHelper and, only if
 * some were found, sets up DCAgent analytics, ShareSDK, the DCBaiduSDK pay layer and DCAdSDK, in
 * that order. The lifecycle methods forward to DCAgent and DCAdSDK, pay and exit go to the
 * DCBaiduSDK singleton, and login turns a ShareSDK Platform listener into a SuperLoginListener.
 * The private methods ending in ForUnity take plain strings and report back through
 * LoginResultListener or PayResultListener.
 */
package com.dataeye.apptutti.supersdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.dataeye.DCAgent;
import com.dataeye.apptutti.supersdk.ad.AdStyle;
import com.dataeye.apptutti.supersdk.ad.DCAdSDK;
import com.dataeye.apptutti.supersdk.baidu.DCBaiduSDK;
import com.dataeye.apptutti.supersdk.sharesdk.DCShareSDK;

import java.util.HashMap;
import java.util.Properties;

public class SuperSDK {
    public static void init(final Activity context) {
        // logging runs first so that the version line below is printed when the marker file is
        // present.
        SuperLog.logging();
        SuperLog.d("Init superSDK version " + DCHelper.SDK_VERSION);
        Properties prop = DCHelper.readProperties(context);
        // If readProperties returns null, no SDK is set up. DCAdSDK.platform_tag then stays empty,
        // so its lifecycle hooks and ad shows do nothing.
        if (prop != null) {
            initDataEye(context, prop);
            initShareSDK(context, prop);
            initBaiduSDK(context, prop);
            initAdSDK(context, prop);
            SuperLog.d("Init superSDK success!");
        }
    }

    public static void onCreate(final Activity context) {
        DCAdSDK.onCreate(context);
    }

    public static void onResume(final Activity context) {
        DCAgent.onResume(context);
        DCAdSDK.onResume(context);
        SuperLog.d("Invoke SuperSDK onResume");
    }

    public static void onPause(final Activity context) {
        DCAgent.onPause(context);
        DCAdSDK.onPause(context);
        SuperLog.d("Invoke SuperSDK onPause");
    }

    public static void pay(final Activity context, final int payIndex, final SuperPayListener listener) {
        // Delegates to the DCBaiduSDK singleton, which receives the listener. init sets that
        // singleton up only when DCHelper finds its class.
        DCBaiduSDK.getInstance().pay(context, payIndex, listener);
        SuperLog.d("Invoke SuperSDK pay");
    }

    public static void share(final Activity context) {
        DCShareSDK.share(context);
        SuperLog.d("Invoke SuperSDK share");
    }

    public static void login(Platform platform, final SuperLoginListener listener) {
        // A null platform skips the request entirely, so the listener is never called.
        if (platform != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override // cn.sharesdk.framework.PlatformActionListener
                public void onError(Platform platform2, int action, Throwable error) {
                    String msg = null;
                    if (listener != null) {
                        // msg stays null when no Throwable is given, but the listener is still
                        // told of the error.
                        if (error != null) {
                            msg = error.getMessage();
                            Log.w("SuperSDK", error);
                        }
                        listener.onError(platform2, msg);
                    }
                }

                @Override // cn.sharesdk.framework.PlatformActionListener
                public void onComplete(Platform platform2, int action, HashMap<String, Object> hashMap) {
                    // Only action code 8 produces an account. Other completions are ignored, and
                    // the listener hears nothing for them.
                    if (action == 8 && listener != null) {
                        PlatformDb db = platform2.getDb();
                        SuperAccount info = SuperAccount.createAccount(db);
                        listener.onComplete(platform2, info);
                    }
                }

                @Override // cn.sharesdk.framework.PlatformActionListener
                public void onCancel(Platform platform2, int action) {
                    if (listener != null) {
                        listener.onCancel(platform2);
                    }
                }
            });
            // showUser starts the request whose outcome arrives through the listener set above, so
            // the listener has to be attached before this call.
            platform.showUser(null);
        }
        SuperLog.d("Invoke SuperSDK login");
    }

    public static void logout(Platform platform) {
        if (platform != null) {
            platform.removeAccount(true);
        }
        Log.d("SuperSDK", "Invoke SuperSDK logout");
    }

    public static SuperAccount getSuperAccount(Platform platform) {
        SuperLog.d("Invoke SuperSDK getSuperAccount");
        // Returns null unless the platform exists and reports valid authorisation, so callers have
        // to null-check. getAccountInfoForUnity does.
        if (platform != null && platform.isAuthValid()) {
            PlatformDb db = platform.getDb();
            return SuperAccount.createAccount(db);
        }
        return null;
    }

    public static void exit(final Activity context) {
        DCBaiduSDK.getInstance().exit(context);
    }

    private static void initDataEye(Activity context, Properties prop) {
        String appId = prop.getProperty(DCHelper.KEY_DATAEYE_APPID);
        String channelId = ChannelUtil.getChannel(context);
        Log.d("SuperSDK", "initDataEye ChannelUtil getChannel : " + channelId);
        // When the channel from ChannelUtil is null or empty, the DataEye.ChannelId property is
        // used instead.
        if (TextUtils.isEmpty(channelId) || "".endsWith(channelId)) {
            channelId = prop.getProperty("DataEye.ChannelId");
            Log.d("SuperSDK", "Properties Channel : " + channelId);
        }
        DCAgent.setReportMode(1);
        DCAgent.initConfig(context, appId, channelId);
    }

    private static void initShareSDK(Activity context, Properties prop) {
        DCShareSDK.initShareSDK(context, prop);
    }

    public static void initBaiduSDK(Activity context, Properties prop) {
        // The pay layer is set up only when DCHelper.classExist finds BAIDU_SDK_CLASS_NAME, so
        // init still completes without that class.
        if (DCHelper.classExist(DCHelper.BAIDU_SDK_CLASS_NAME)) {
            DCBaiduSDK.getInstance().initBaduSDK(context, prop);
        }
    }

    private static void initAdSDK(Activity context, Properties prop) {
        DCAdSDK.initAdSDK(context, prop);
    }

    private static void initForUnity(final Activity context) {
        // Posts init to the UI thread, so this method returns before init has run. The pay, login
        // and exit wrappers below work the same way.
        context.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SuperSDK.init(context);
            }
        });
    }

    private static void payForUnity(final Activity context, final int payIndex, final String objectName) {
        context.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SuperSDK.pay(context, payIndex, new PayResultListener(objectName));
            }
        });
    }

    private static void loginForUnity(final Activity context, final String platformName, final String objectName) {
        context.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // If getPlatform yields null, login skips the request, and the Unity object gets
                // no callback.
                Platform platform = ShareSDK.getPlatform(platformName);
                SuperSDK.login(platform, new LoginResultListener(objectName));
            }
        });
    }

    private static void exitForUnity(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SuperSDK.exit(context);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. It returns the account JSON, or null when the
     * platform is missing, not authorised, or serialization fails.
     */
    private static String getAccountInfoForUnity(String platformName) {
        String info = null;
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            SuperAccount account = getSuperAccount(platform);
            if (account != null) {
                info = account.getJson();
            }
        }
        return info;
    }

    /**
     * Unlike the login wrapper, this runs on the calling thread without posting to the UI thread.
     */
    private static void logoutForUnity(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        logout(platform);
    }

    public static void showAd(final Activity context) {
        // Passing a null style makes DCAdSDK.show fall back to FloatAd.
        DCAdSDK.show(context, null);
    }

    public static void showAd(final Activity context, AdStyle type) {
        DCAdSDK.show(context, type);
    }

    /**
     * Forwards to DCAdSDK.onDestroy, which releases the views and objects of whichever ad platform
     * was picked at init.
     */
    public static void onDestory(final Activity context) {
        DCAdSDK.onDestroy(context);
    }
}
