/*
 * Forwards each SuperLoginListener outcome to the Unity object named at construction through
 * UnityPlayer.UnitySendMessage, calling that object's onError, onComplete or onCancel method with
 * a string payload.
 */
package com.dataeye.apptutti.supersdk;

import cn.sharesdk.framework.Platform;

import com.unity3d.player.UnityPlayer;

class LoginResultListener implements SuperLoginListener {
    private final String objectName;

    LoginResultListener(String objectName) {
        this.objectName = objectName;
    }

    @Override // com.dataeye.apptutti.supersdk.SuperLoginListener
    public void onError(Platform platform, String error) {
        UnityPlayer.UnitySendMessage(this.objectName, "onError", error);
    }

    @Override // com.dataeye.apptutti.supersdk.SuperLoginListener
    public void onComplete(Platform platform, SuperAccount info) {
        // The payload is the account serialized by getJson, which can be null if wrapping the
        // fields fails.
        String json = info.getJson();
        UnityPlayer.UnitySendMessage(this.objectName, "onComplete", json);
    }

    @Override // com.dataeye.apptutti.supersdk.SuperLoginListener
    public void onCancel(Platform platform) {
        // Cancel carries nothing, so the Unity method receives null.
        UnityPlayer.UnitySendMessage(this.objectName, "onCancel", null);
    }
}
