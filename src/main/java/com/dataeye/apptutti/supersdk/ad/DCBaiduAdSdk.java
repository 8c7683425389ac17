/*
 * Shows ads through the BDBannerAd and BDInterstitialAd classes, using the key and ids that
 * DCAdSDK read from the properties. A banner is attached as a separate window through the
 * application's WindowManager, with a window type chosen by whether the app may draw overlays. An
 * interstitial loads and then shows itself from its listener. All state is static, so one banner
 * and one interstitial are tracked at a time, and the click, pause, show and destroy paths
 * coordinate through whether bdBannerAd and windowManager are null.
 */
package com.dataeye.apptutti.supersdk.ad;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.view.WindowManager;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;

import java.lang.reflect.Method;

public class DCBaiduAdSdk {
    private static Activity mContext;
    private static BDBannerAd bdBannerAd = null;
    private static BDInterstitialAd interstitialAd = null;
    private static WindowManager windowManager = null;
    private static WindowManager.LayoutParams params = null;

    /**
     * Creates a new banner and layout on every call and adds the banner as a window over the app.
     * A banner still attached from an earlier call is removed and destroyed first.
     */
    public static void showBannerAd(Activity context) {
        // This step runs only when both are set. Once a click or onPause has nulled windowManager,
        // it is skipped, and by then the banner view has already been removed.
        if (bdBannerAd != null && windowManager != null) {
            windowManager.removeView(bdBannerAd);
            bdBannerAd.destroy();
        }
        mContext = context;
        // The banner is built before the window manager because addView below needs both, and
        // initWindowManager reads the mContext set just above.
        initBaiDuBanner();
        initWindowManager();
        windowManager.addView(bdBannerAd, params);
    }

    public static void showInterAd(Activity context) {
        // Each call replaces any earlier reference with a new interstitial. The listener shows the
        // ad only after loading succeeds.
        interstitialAd = new BDInterstitialAd(context, DCAdSDK.BAIDU_APPKEY, DCAdSDK.BAIDU_INTERID);
        interstitialAd.setAdListener(new InterstitialListener() {
            @Override // com.dataeye.apptutti.supersdk.ad.InterstitialListener
            public void onBaiDuInterHide() {
                if (DCBaiduAdSdk.interstitialAd != null) {
                    // Clearing the static reference on hide makes onDestory skip destroying this
                    // ad.
                    DCBaiduAdSdk.interstitialAd = null;
                }
            }

            @Override // com.dataeye.apptutti.supersdk.ad.InterstitialListener
            public void onBaiDuInterLoadSuccess() {
                // Shows the ad only if it is still referenced and reports itself as loaded.
                if (DCBaiduAdSdk.interstitialAd != null && DCBaiduAdSdk.interstitialAd.isLoaded()) {
                    DCBaiduAdSdk.interstitialAd.showAd();
                }
            }
        });
        interstitialAd.loadAd();
    }

    private static void initBaiDuBanner() {
        bdBannerAd = new BDBannerAd(mContext, DCAdSDK.BAIDU_APPKEY, DCAdSDK.BAIDU_BANNERID);
        bdBannerAd.setAdSize(1);
        bdBannerAd.setAdListener(new BannerAdListener() {
            @Override // com.dataeye.apptutti.supersdk.ad.BannerAdListener
            public void onBaiDuViewDidClick() {
                if (DCBaiduAdSdk.bdBannerAd != null && DCBaiduAdSdk.windowManager != null) {
                    DCBaiduAdSdk.windowManager.removeView(DCBaiduAdSdk.bdBannerAd);
                    // Nulling windowManager marks the banner as detached, so onPause, onDestory
                    // and the next showBannerAd skip removeView for it.
                    DCBaiduAdSdk.windowManager = null;
                }
            }
        });
    }

    private static void initWindowManager() {
        // A new WindowManager reference and a new LayoutParams are built on every banner show.
        windowManager = (WindowManager) mContext.getApplicationContext().getSystemService("window");
        params = new WindowManager.LayoutParams();
        // The window type depends on the overlay check, so an app without that permission gets the
        // other type.
        if (hasAuthorFloatWin(mContext)) {
            params.type = 2002;
        } else {
            params.type = 2005;
        }
        params.format = 1;
        params.flags = 8;
        params.gravity = 81;
        params.width = -1;
        params.height = -2;
    }

    // Checks via the hidden AppOpsManager.checkOp whether the app may draw overlay windows.
    private static boolean hasAuthorFloatWin(Context context) {
        boolean result = false;
        // Below SDK level 19, and on any reflection failure, the result stays false, so the other
        // window type is used.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
                Class<?> cl = manager.getClass();
                Class[] clsArr = {Integer.TYPE, Integer.TYPE, String.class};
                Method method = cl.getDeclaredMethod("checkOp", clsArr);
                // The result is true only when the invoked checkOp returns 0.
                Object object = method.invoke(manager, 24, Integer.valueOf(Binder.getCallingUid()), context.getPackageName());
                result = ((Integer) object).intValue() == 0;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Detaches the banner and, as a click does, drops the window manager, so onDestory skips
     * removal.
     */
    public static void onPause() {
        if (bdBannerAd != null && windowManager != null) {
            windowManager.removeView(bdBannerAd);
            windowManager = null;
        }
    }

    public static void onDestory() {
        // Tears down an attached banner and, either way, an interstitial.
        if (bdBannerAd != null && windowManager != null) {
            windowManager.removeView(bdBannerAd);
            bdBannerAd.destroy();
            // Only this teardown clears bdBannerAd. The click and pause paths leave it set and
            // null windowManager instead.
            bdBannerAd = null;
        }
        if (interstitialAd != null) {
            // This is skipped when a hide has already cleared the reference.
            interstitialAd.destroy();
        }
    }
}
