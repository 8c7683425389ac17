/*
 * Base for the ad formats. DCAdSDK.show calls setContext before showAd, and subclasses read the
 * Activity through getContext.
 */
package com.dataeye.apptutti.supersdk.ad;

import android.app.Activity;

public abstract class BaseAd {
    protected abstract void showAd();
    private Activity context = null;
    protected boolean isTest = false;

    public Activity getContext() {
        return this.context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }
}
