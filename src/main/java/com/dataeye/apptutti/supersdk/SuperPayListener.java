package com.dataeye.apptutti.supersdk;

/**
 * Receives the outcome of SuperSDK.pay. failReason is null on success.
 */
public interface SuperPayListener {
    void payResult(boolean result, int payIndex, String failReason);
}
