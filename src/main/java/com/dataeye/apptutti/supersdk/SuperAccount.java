/*
 * Holds the profile fields of a logged-in user, copied from a ShareSDK PlatformDb by
 * createAccount, and serializes them into a flat JSON object with five string keys for the Unity
 * bridge.
 */
package com.dataeye.apptutti.supersdk;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SuperAccount {
    /**
     * Takes a snapshot of the user id, name, icon, gender and token. Later changes in the
     * PlatformDb do not reach this object.
     */
    public static SuperAccount createAccount(PlatformDb db) {
        SuperAccount info = new SuperAccount();
        info.userId = db.getUserId();
        info.userName = db.getUserName();
        info.userIcon = db.getUserIcon();
        info.userGender = db.getUserGender();
        info.token = db.getToken();
        return info;
    }

    public String userId;
    public String userName;
    public String userIcon;
    public String userGender;
    public String token;

    @SuppressLint({"NewApi"})
    public String getJson() {
        String result = null;
        Map<String, String> map = new HashMap<>();
        map.put("userId", this.userId);
        map.put("userName", this.userName);
        map.put("userIcon", this.userIcon);
        map.put("userGender", this.userGender);
        map.put("token", this.token);
        try {
            // JSONObject.wrap turns the map into a JSONObject. Any failure, including the cast, is
            // swallowed, and getJson then returns null.
            JSONObject jsonObj = (JSONObject) JSONObject.wrap(map);
            result = jsonObj.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
