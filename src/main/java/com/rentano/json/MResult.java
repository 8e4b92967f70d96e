/*
 * One message as Gson reads it: the text and its short_time stamp, shown beside it in the messages
 * list.
 */
package com.rentano.json;

import com.google.gson.annotations.SerializedName;

/**
 * One message of u_message.
 */
public class MResult {
    private String message;
    @SerializedName("short_time")
    private String shortTime;

    public String getMessage() {
        return message;
    }

    public String getShortTime() {
        return shortTime;
    }
}
