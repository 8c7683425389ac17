// Stand-in for Baidu's single-player pay SDK callback (the pay service is not part of this build).
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String response);
}
