// Stand-in for Baidu's single-player pay SDK item (the pay service is not part of this build).
package com.duoku.platform.single.item;

/**
 * Keeps the given item fields; toString joins all five, thirdPay null until set.
 */
public class GamePropsInfo {
    private final String propsId;
    private final String price;
    private final String title;
    private final String userData;
    private String thirdPay;

    public GamePropsInfo(String propsId, String price, String title, String userData) {
        this.propsId = propsId;
        this.price = price;
        this.title = title;
        this.userData = userData;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }

    @Override
    public String toString() {
        return propsId + " " + price + " " + title + " " + userData + " " + thirdPay;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPrice() {
        return price;
    }
}
