package com.rentano.json.tarifs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to u_srv_select: the services the subscriber can choose as the next one.
 */
public class JsonNextService {
    @SerializedName("result")
    private List<NResult> nResult;

    public List<NResult> getNResult() {
        return nResult;
    }
}
