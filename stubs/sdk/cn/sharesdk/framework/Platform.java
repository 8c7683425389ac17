// Stand-in for ShareSDK's Platform (the ShareSDK service and its sign-in are not part of this
// build). Nobody is signed in until a caller puts a token into getDb(); showUser then answers with
// that user, and otherwise with an error.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void showUser(String account) {
        System.out.println("Platform " + name + " showUser " + account);
        if (listener == null) {
            return;
        }
        if (isAuthValid()) {
            HashMap<String, Object> user = new HashMap<String, Object>();
            user.put("id", db.getUserId());
            user.put("nickname", db.getUserName());
            listener.onComplete(this, ACTION_USER_INFOR, user);
        } else {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": not signed in"));
        }
    }

    public void removeAccount(boolean removeCookie) {
        System.out.println("Platform " + name + " removeAccount");
        db.clear();
    }
}
