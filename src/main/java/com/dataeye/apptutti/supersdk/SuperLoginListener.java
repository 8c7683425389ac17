/*
 * Three callbacks report a login's outcome, and each one receives the Platform the login ran
 * against.
 */
package com.dataeye.apptutti.supersdk;

import cn.sharesdk.framework.Platform;

/**
 * Receives the outcome of SuperSDK.login.
 */
public interface SuperLoginListener {
    void onError(Platform platform, String error);

    void onComplete(Platform platform, SuperAccount info);

    void onCancel(Platform platform);
}
