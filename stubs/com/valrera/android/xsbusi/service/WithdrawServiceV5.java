/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: the withdraw
 * amounts that its server would offer.
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawServiceV5 {

    public List<Double> withdrawAmounts = new ArrayList<>();

    /** The smallest offered amount above the user's balance; 0 when there is none. */
    public double hasNextWithdrawAmount() {
        float balance = Utils.getFloatValue(XSBusiSdk.getUserAmount());
        double next = 0;
        for (double amount : withdrawAmounts) {
            if (amount > balance && (next == 0 || amount < next)) {
                next = amount;
            }
        }
        return next;
    }
}
