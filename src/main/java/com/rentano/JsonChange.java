package com.rentano;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to u_srv_add: an error, or the server's ok text.
 */
public class JsonChange {
    private String error;
    @SerializedName("result")
    private CResult cResult;

    public String getError() {
        return error;
    }

    public CResult getCResult() {
        return cResult;
    }
}
