// Stand-in for ShareSDK's entry point (the ShareSDK service is not part of this build): keeps the
// app id and each platform's dev info; getPlatform knows only the platforms given dev info.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    public static String appKey;
    public static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context context, String appKey) {
        System.out.println("ShareSDK.initSDK " + appKey);
        ShareSDK.appKey = appKey;
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        System.out.println("ShareSDK.setPlatformDevInfo " + name + " " + devInfo);
        devInfos.put(name, devInfo);
    }

    public static Platform getPlatform(String name) {
        if (!devInfos.containsKey(name)) {
            return null;
        }
        if (!platforms.containsKey(name)) {
            platforms.put(name, new Platform(name));
        }
        return platforms.get(name);
    }
}
