/*
 * One current service; Gson maps human_end_time to humanEndTime, and TarifAdapter shows the title
 * and end time in each row.
 */
package com.rentano.json;

import com.google.gson.annotations.SerializedName;

public class Service {
    private String id;
    private String title;
    @SerializedName("human_end_time")
    private String humanEndTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHumanEndTime() {
        return humanEndTime;
    }
}
