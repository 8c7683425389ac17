// Stand-in for DataEye's virtual-currency reports (the DataEye service is not part of this build):
// keeps each reported payment.
package com.dataeye;

import java.util.ArrayList;
import java.util.List;

public class DCVirtualCurrency {
    /** Each payment as "amount currency payType". */
    public static final List<String> payments = new ArrayList<String>();

    public static void paymentSuccess(String orderId, String iapId, double amount, String currencyType, String paymentType) {
        System.out.println("DCVirtualCurrency.paymentSuccess " + amount + " " + currencyType + " " + paymentType);
        payments.add(amount + " " + currencyType + " " + paymentType);
    }
}
