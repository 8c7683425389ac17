package com.dataeye.apptutti.supersdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel this build was packaged for: the manifest's meta-data CHANNEL_KEY.
 */
public class ChannelUtil {
    public static final String CHANNEL_KEY = "SuperSDK.Channel";

    /**
     * Empty when the manifest names no channel.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            SuperLog.print("ChannelUtil: " + e);
        }
        return "";
    }
}
