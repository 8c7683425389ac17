/*
 * Runs SuperSDK's public and Unity-facing methods on a Robolectric Activity, then checks their
 * effects by reading static fields and recorded call lists on DCAgent, ShareSDK, DKPlatform, Qhad,
 * QGameAds, UnityPlayer and the other SDK classes. setUp clears that static state before each test
 * because it outlives a single test. Values such as DATAEYE_APP_ID are the ones init reads from
 * the supersdk.properties asset.
 */
package com.dataeye.apptutti.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.dataeye.DCAgent;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.apptutti.supersdk.ad.AdStyle;
import com.dataeye.apptutti.supersdk.ad.DCAdSDK;
import com.duoku.platform.single.DKPlatform;
import com.qads.adlibs.QGameAds;
import com.qhad.ads.sdk.adcore.Qhad;
import com.unity3d.player.UnityPlayer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The SDK facade's jobs through the stand-ins, called from a Robolectric activity. */
@RunWith(RobolectricTestRunner.class)
public class SuperSDKTest {
    Activity activity;
    final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // These statics survive between tests, so each one is reset here. Without this, one test's
        // init or showAd would decide what the next test sees.
        DCAgent.appId = null;
        DCAgent.channelId = null;
        DCAdSDK.platform_tag = "";
        DKPlatform.getInstance().calls.clear();
        // Every pay defaults to status 3014. unityBridges relies on this, expecting "Players close
        // payment center" without setting a status itself.
        DKPlatform.getInstance().answerPayWith(3014);
        Qhad.requests.clear();
        QGameAds.requests.clear();
        UnityPlayer.sentMessages.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Calls a static SuperSDK method by name, private ones included, by making it accessible and
     * invoking it with a null receiver. If several methods share the name, the first one
     * getDeclaredMethods lists is used, and that order is not fixed.
     */
    static Object callForUnity(String name, Object... args) throws Exception {
        for (Method method : SuperSDK.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void initSetsUpEachSdkFromTheProperties() {
        SuperSDK.init(activity);
        assertEquals("DATAEYE_APP_ID", DCAgent.appId);
        assertEquals("default", DCAgent.channelId);
        assertEquals("SHARESDK_APP_ID", ShareSDK.appKey);
        assertEquals("{AppKey=SINA_APP_KEY, RedirectUrl=http://share.example/callback, AppSecret=SINA_APP_SECRET}",
                ShareSDK.devInfos.get("SinaWeibo").toString());
        // init makes the pay initialisation call before bdgameInit, in that order.
        assertEquals("[init SDK_PAY, bdgameInit]", DKPlatform.getInstance().calls.toString());
        // With the properties present, init picks the Qihoo app ad platform and copies the
        // interstitial id into DCAdSDK.
        assertEquals(DCHelper.QIHOO_APPSDKAD_NAME, DCAdSDK.platform_tag);
        assertEquals("QIHOO_INTER_ID", DCAdSDK.QIHOO_APP_INTERID);

        // With no channel meta-data the channel reported is "default". Writing "store42" into the
        // package's meta-data and calling init again replaces it.
        Bundle metaData = new Bundle();
        metaData.putString(ChannelUtil.CHANNEL_KEY, "store42");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        SuperSDK.init(activity);
        assertEquals("store42", DCAgent.channelId);

        // Clears the two fields first, so the asserts below prove that init wrote nothing to them.
        DCAgent.appId = null;
        DCAdSDK.platform_tag = "";
        // The system AssetManager has no supersdk.properties, so readProperties gives null and
        // init must leave appId and platform_tag alone.
        SuperSDK.init(new Activity() {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        assertNull(DCAgent.appId);
        assertEquals("", DCAdSDK.platform_tag);
    }

    @Test
    public void qihooAdsAndLifecycle() {
        SuperSDK.init(activity);
        SuperSDK.onCreate(activity);
        SuperSDK.showAd(activity);
        SuperSDK.showAd(activity, AdStyle.InterAd);
        SuperSDK.showAd(activity, AdStyle.VideoAd);
        SuperSDK.onDestory(activity);
        // onCreate and the VideoAd style add nothing on this platform. The plain showAd gives the
        // bottom float banner and InterAd the interstitial with the configured id.
        assertEquals("[floatbanner QIHOO_BANNER_ID SIZE_DEFAULT BOTTOM, interstitial QIHOO_INTER_ID, activityDestroy]",
                Qhad.requests.toString());

        // Setting the tag by hand switches every later call to the game ad SDK without calling
        // init again.
        DCAdSDK.platform_tag = DCHelper.QIHOO_GAMESDKAD_NAME;
        SuperSDK.onCreate(activity);
        SuperSDK.showAd(activity);
        SuperSDK.showAd(activity, AdStyle.InterAd);
        SuperSDK.showAd(activity, AdStyle.VideoAd);
        SuperSDK.onResume(activity);
        SuperSDK.onPause(activity);
        SuperSDK.onDestory(activity);
        assertEquals("[onCreate, banner 1 0 1, insert 1, video, onResume, onResume, onDestroy]", QGameAds.requests.toString());
        // Qhad's list still has its three entries, showing that no Qhad call is made while the
        // game SDK is the platform.
        assertEquals(3, Qhad.requests.size());
    }

    /**
     * Collects the BDBannerAd views currently attached to the window manager, so that adding and
     * removing banners can be counted.
     */
    static List<BDBannerAd> banners(ShadowWindowManagerImpl windows) {
        List<BDBannerAd> banners = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (view instanceof BDBannerAd) {
                banners.add((BDBannerAd) view);
            }
        }
        return banners;
    }

    @Test
    public void baiduBannerIsAWindowThatAClickRemovesAndTheInterstitialShowsOnceLoaded() {
        // The platform tag and interstitial id are set directly, so this test runs without init or
        // the properties file.
        DCAdSDK.platform_tag = DCHelper.BAIDU_SDKAD_NAME;
        DCAdSDK.BAIDU_INTERID = "BAIDU_INTER_ID";
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        SuperSDK.showAd(activity);
        List<BDBannerAd> banners = banners(windows);
        assertEquals(1, banners.size());
        // Clicking the banner removes its window.
        banners.get(0).performClick();
        assertEquals(0, banners(windows).size());

        // A second showAd destroys the earlier banner and replaces it, leaving exactly one window.
        // onPause then removes that one.
        SuperSDK.showAd(activity);
        BDBannerAd first = banners(windows).get(0);
        SuperSDK.showAd(activity);
        assertEquals(1, banners(windows).size());
        assertTrue(first.destroyed);
        SuperSDK.onPause(activity);
        assertEquals(0, banners(windows).size());

        SuperSDK.showAd(activity, AdStyle.InterAd);
        assertEquals("BAIDU_INTER_ID", BDInterstitialAd.lastShown.adId);
    }

    @Test
    public void payReportsEachStatusOfThePayCentre() {
        SuperSDK.init(activity);
        SuperPayListener listener = (result, index, reason) -> results.add(result + " " + index + " " + reason);
        // Each status is answered for pay index 2. Only 3010 counts as success and gives a null
        // reason. 4000 is not one of the known codes, so it falls to "Unknown condition".
        for (int status : new int[]{3014, 3010, 3011, 3012, 3013, 3015, 4000}) {
            DKPlatform.getInstance().answerPayWith(status);
            SuperSDK.pay(activity, 2, listener);
        }
        assertEquals("[false 2 Players close payment center, true 2 null, false 2 Purchase failure, false 2 Players cancel payment, "
                + "false 2 Abnormal purchase, false 2 User pass data is not legitimate, false 2 Unknown condition]", results.toString());
        // Pay index 2 maps to product PROPS_2 at 6.00.
        assertTrue(DKPlatform.getInstance().calls.contains("pay PROPS_2 6.00 700 coins  qpfangshua"));
        // The virtual-currency record for the payment is 6.0 in CNY on the baidu channel.
        assertEquals("6.0 CNY baidu", DCVirtualCurrency.payments.get(DCVirtualCurrency.payments.size() - 1));
    }

    @Test
    public void shareShowsTheConfiguredContent() {
        // share is called without init and still shows the configured title, text, image and link.
        SuperSDK.share(activity);
        assertEquals("BucketBall 2", OnekeyShare.lastShown.params.get("title"));
        assertEquals("Catch the balls in the bucket of their colour!", OnekeyShare.lastShown.params.get("text"));
        assertEquals("http://studio.example/bucketball2.png", OnekeyShare.lastShown.params.get("imageUrl"));
        assertEquals("http://studio.example/games", OnekeyShare.lastShown.params.get("url"));
    }

    @Test
    public void loginLogoutAndAccount() {
        SuperSDK.init(activity);
        Platform weibo = ShareSDK.getPlatform("SinaWeibo");
        SuperLoginListener listener = new SuperLoginListener() {
            public void onError(Platform platform, String error) {
                results.add("error " + error);
            }

            public void onComplete(Platform platform, SuperAccount info) {
                results.add("complete " + info.userId);
            }

            public void onCancel(Platform platform) {
                results.add("cancel " + platform.getName());
            }
        };
        // The SinaWeibo platform's database holds no token yet, so login reports "SinaWeibo: not
        // signed in" through onError and no account exists.
        SuperSDK.login(weibo, listener);
        assertNull(SuperSDK.getSuperAccount(weibo));

        // Once a userId and token are stored, login completes at once with that user, and logout
        // clears the account again.
        weibo.getDb().put("userId", "u1");
        weibo.getDb().put("token", "t1");
        SuperSDK.login(weibo, listener);
        assertEquals("u1", SuperSDK.getSuperAccount(weibo).userId);
        SuperSDK.logout(weibo);
        assertNull(SuperSDK.getSuperAccount(weibo));

        PlatformActionListener[] set = new PlatformActionListener[1];
        // Overrides setPlatformActionListener to capture the listener SuperSDK installs, so the
        // test can fire platform callbacks by hand.
        Platform other = new Platform("QZone") {
            @Override
            public void setPlatformActionListener(PlatformActionListener actionListener) {
                set[0] = actionListener;
            }
        };
        SuperSDK.login(other, listener);
        set[0].onCancel(other, 8);
        // onComplete with a null result map adds nothing to results. The expected list ends at the
        // cancel.
        set[0].onComplete(other, 1, null);
        assertEquals("[error SinaWeibo: not signed in, complete u1, cancel QZone]", results.toString());
    }

    @Test
    public void exitFinishesTheActivityAndEndsTheProcess() {
        SuperSDK.exit(activity);
        assertTrue(activity.isFinishing());
        // exit both finishes the activity and kills this process's pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unityBridges() throws Exception {
        callForUnity("initForUnity", activity);
        assertEquals("DATAEYE_APP_ID", DCAgent.appId);

        // payForUnity sends its result to the named Unity object as method payResult, with a JSON
        // body holding result, payIndex and failReason.
        callForUnity("payForUnity", activity, 1, "Shop");
        String[] sent = UnityPlayer.sentMessages.get(0);
        assertEquals("Shop payResult", sent[0] + " " + sent[1]);
        JSONObject pay = new JSONObject(sent[2]);
        assertFalse(pay.getBoolean("result"));
        assertEquals(1, pay.getInt("payIndex"));
        assertEquals("Players close payment center", pay.getString("failReason"));

        assertNull(callForUnity("getAccountInfoForUnity", "SinaWeibo"));
        Platform weibo = ShareSDK.getPlatform("SinaWeibo");
        weibo.getDb().put("userName", "Ann");
        weibo.getDb().put("token", "t2");
        // loginForUnity reports completion to the given object with a JSON body that carries the
        // stored userName.
        callForUnity("loginForUnity", activity, "SinaWeibo", "Player");
        sent = UnityPlayer.sentMessages.get(1);
        assertEquals("Player onComplete Ann", sent[0] + " " + sent[1] + " " + new JSONObject(sent[2]).getString("userName"));
        // getAccountInfoForUnity returns the account as a JSON string while signed in and null
        // after logout.
        assertEquals("t2", new JSONObject((String) callForUnity("getAccountInfoForUnity", "SinaWeibo")).getString("token"));
        callForUnity("logoutForUnity", "SinaWeibo");
        assertNull(callForUnity("getAccountInfoForUnity", "SinaWeibo"));

        callForUnity("exitForUnity", activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks for an exact message among the entries logged under the tag SuperSDK.
     */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperSDK")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void traceLogIsWrittenOnlyWithTheMarkerFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // logging() checks for the marker file when it is called. Before the file exists, d is
        // dropped while print still writes.
        SuperLog.logging();
        SuperLog.d("hidden");
        SuperLog.print("printed");
        assertFalse(logged("hidden"));
        assertTrue(logged("printed"));

        new File(dir, "AbcDEfghijklmnopqrsTuvwxYz.tag").createNewFile();
        // logging() must be called again after the marker file is created; only then do d messages
        // reach the log.
        SuperLog.logging();
        SuperLog.d("traced");
        assertTrue(logged("traced"));
    }
}
