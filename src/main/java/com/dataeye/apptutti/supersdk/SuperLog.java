/*
 * Wraps android.util.Log under the tag SuperSDK. print always writes, while d writes only while
 * the static traceLogging flag is true. The flag starts false and changes only in logging, which
 * SuperSDK.init calls before its own d calls. Any d call made before logging has run is dropped.
 */
package com.dataeye.apptutti.supersdk;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class SuperLog {
    private static String TAG = "SuperSDK";
    private static String BEHIND_DOOR_TAG = "AbcDEfghijklmnopqrsTuvwxYz.tag";
    private static boolean traceLogging = false;

    public static void d(String log) {
        if (traceLogging) {
            Log.d(TAG, log);
        }
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }

    // Trace logging is enabled only when the marker file exists on external storage.
    public static void logging() {
        String sdRootPath = getSDPath();
        // With no mounted storage, getSDPath returns an empty string, and tracing is turned off
        // instead of checking for a file under the filesystem root.
        if (TextUtils.isEmpty(sdRootPath)) {
            traceLogging = false;
            return;
        }
        String tagFilePath = sdRootPath + File.separator + BEHIND_DOOR_TAG;
        File loggingFile = new File(tagFilePath);
        if (loggingFile.exists()) {
            traceLogging = true;
        } else {
            traceLogging = false;
        }
    }

    private static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals("mounted");
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        // Returns an empty string, never null, when the storage state is not "mounted".
        return sdDir != null ? sdDir.toString() : "";
    }
}
