/*
 * Maps each ad style to the BaseAd subclass that shows it. getAdInstance builds a new instance
 * through the no-argument constructor on every call.
 */
package com.dataeye.apptutti.supersdk.ad;

public enum AdStyle {
    FloatAd(FloatAd.class),
    InterAd(InterAd.class),
    VideoAd(VideoAd.class);
    
    private Class<? extends BaseAd> bannerClazz;

    AdStyle(Class<? extends BaseAd> mclass) {
        this.bannerClazz = mclass;
    }

    /**
     * Reflection failures are rethrown as Error, so a subclass without an accessible no-argument
     * constructor stops the caller instead of yielding null.
     */
    public BaseAd getAdInstance() {
        try {
            return this.bannerClazz.newInstance();
        } catch (ClassCastException e) {
            throw new Error("Can not init bannerClazz instance");
        } catch (InstantiationException e2) {
            throw new Error("Can not init bannerClazz instance");
        } catch (IllegalAccessException e3) {
            throw new Error("Can not init bannerClazz instance");
        }
    }
}
