package com.rentano;

/**
 * Answer to u_credit: an error, or a result code with the credit terms.
 */
public class JsonCredit {
    private String error;
    private String result;
    private Credit credit;

    public String getError() {
        return error;
    }

    public String getResult() {
        return result;
    }

    public Credit getCredit() {
        return credit;
    }
}
