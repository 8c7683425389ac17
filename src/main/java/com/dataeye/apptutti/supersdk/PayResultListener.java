/*
 * Packs a SuperPayListener result into a JSON string with the keys result, failReason and
 * payIndex, sends it to the Unity object named at construction through its payResult method, and
 * then logs the message.
 */
package com.dataeye.apptutti.supersdk;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultListener implements SuperPayListener {
    private final String objectName;

    PayResultListener(String objectName) {
        this.objectName = objectName;
    }

    @Override // com.dataeye.apptutti.supersdk.SuperPayListener
    public void payResult(boolean result, int payIndex, String failReason) {
        String message = null;
        try {
            JSONObject json = new JSONObject();
            json.put("result", result);
            json.put("failReason", failReason);
            json.put("payIndex", payIndex);
            message = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage(this.objectName, "payResult", message);
        Log.d("SuperSDK", "payForUnity callback message = " + message);
    }
}
