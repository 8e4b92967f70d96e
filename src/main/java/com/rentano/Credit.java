package com.rentano;

import com.google.gson.annotations.SerializedName;

/**
 * Terms of the credit on offer: amount, days, commission and the amount to repay.
 */
public class Credit {
    private String amt;
    private String days;
    private String commission;
    @SerializedName("full_amt")
    private String fullAmt;

    public String getAmt() {
        return amt;
    }

    public String getDays() {
        return days;
    }

    public String getCommission() {
        return commission;
    }

    public String getFullAmt() {
        return fullAmt;
    }
}
