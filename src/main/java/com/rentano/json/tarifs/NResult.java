/*
 * One service offered as the next choice; Gson maps service_id and user_title through
 * SerializedName and price, description and period by name, keeping all of them as text.
 */
package com.rentano.json.tarifs;

import com.google.gson.annotations.SerializedName;

public class NResult {
    @SerializedName("service_id")
    private String serviceId;
    @SerializedName("user_title")
    private String userTitle;
    private String price;
    private String description;
    private String period;

    public String getServiceId() {
        return serviceId;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getPeriod() {
        return period;
    }
}
