/*
 * Gson maps the answer's "result" array to a list of messages; a missing key leaves it null.
 */
package com.rentano;

import com.google.gson.annotations.SerializedName;
import com.rentano.json.MResult;

import java.util.List;

/**
 * Answer to u_message.
 */
public class JsonMessage {
    @SerializedName("result")
    private List<MResult> mResult;

    public List<MResult> getMResult() {
        return mResult;
    }
}
