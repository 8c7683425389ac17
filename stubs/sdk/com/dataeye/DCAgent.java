// Stand-in for DataEye's analytics agent (the DataEye service is not part of this build): keeps
// its configuration and each lifecycle report.
package com.dataeye;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DCAgent {
    public static int reportMode;
    public static String appId;
    public static String channelId;
    public static final List<String> reports = new ArrayList<String>();

    public static void setReportMode(int mode) {
        reportMode = mode;
    }

    public static void initConfig(Context context, String appId, String channelId) {
        System.out.println("DCAgent.initConfig " + appId + " " + channelId);
        DCAgent.appId = appId;
        DCAgent.channelId = channelId;
    }

    public static void onResume(Context context) {
        reports.add("onResume");
    }

    public static void onPause(Context context) {
        reports.add("onPause");
    }
}
