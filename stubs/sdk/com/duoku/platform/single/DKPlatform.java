// Stand-in for Baidu's single-player pay SDK (the billing service is not part of this build). Init
// and exit answer as done; the pay centre answers unpaid (status 3014, the player closed it) until
// a caller's own answerPayWith sets another status.
package com.duoku.platform.single;

import android.app.Activity;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DKPlatform {
    private static final DKPlatform instance = new DKPlatform();

    public final List<String> calls = new ArrayList<String>();
    private int payStatus = 3014;
    private int orderCount = 0;

    public static DKPlatform getInstance() {
        return instance;
    }

    public void answerPayWith(int status) {
        payStatus = status;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object mmData, Object mdoData, IDKSDKCallBack callback) {
        calls.add("init " + mode);
        callback.onResponse("{\"function_code\":5001}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        calls.add("bdgameInit");
        callback.onResponse("{\"function_code\":5001}");
    }

    /**
     * The stub answers the callback at once with the status set by answerPayWith, ignoring the
     * activity and the four untyped arguments, where the real pay centre opens a screen and
     * answers after the player acts.
     */
    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object a, Object b, Object c, Object d, IDKSDKCallBack callback) {
        calls.add("pay " + props);
        try {
            JSONObject answer = new JSONObject();
            answer.put("function_status_code", payStatus);
            if (payStatus == 3010) {
                answer.put("bd_order_id", "order" + (++orderCount));
                answer.put("bd_order_status", "1");
                answer.put("bd_order_product_id", props.getPropsId());
                answer.put("bd_order_pay_channel", "stand-in");
                answer.put("bd_order_price", props.getPrice());
                answer.put("bd_order_price_original", props.getPrice());
            }
            callback.onResponse(answer.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        calls.add("bdgameExit");
        callback.onResponse("{\"function_code\":0}");
    }
}
