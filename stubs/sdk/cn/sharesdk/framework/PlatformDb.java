// Stand-in for ShareSDK's PlatformDb (the ShareSDK service is not part of this build): the signed-in
// user's fields, empty until put() signs a user in.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }

    public String getUserId() {
        return values.get("userId");
    }

    public String getUserName() {
        return values.get("userName");
    }

    public String getUserIcon() {
        return values.get("userIcon");
    }

    public String getUserGender() {
        return values.get("userGender");
    }

    public String getToken() {
        return values.get("token");
    }
}
