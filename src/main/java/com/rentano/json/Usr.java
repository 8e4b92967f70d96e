/*
 * Gson maps the snake_case keys through SerializedName and the rest by field name, all as text.
 * The home screen builds the address from dopdata, so dropping an entry shortens it, and a
 * frozen_srv of "1" shows the subscriber as switched off, as HomeTest checks.
 */
package com.rentano.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscriber of u_main. Balance and the frozen flag are read as the server writes them.
 */
public class Usr {
    private String id;
    private String fio;
    private String balance;
    private String name;
    private String contract;
    @SerializedName("contract_date_as_text")
    private String contractDateAsText;
    @SerializedName("frozen_srv")
    private String frozenSrv;
    private List<Dopdatum> dopdata;

    public String getId() {
        return id;
    }

    public String getFio() {
        return fio;
    }

    public String getBalance() {
        return balance;
    }

    public String getName() {
        return name;
    }

    public String getContract() {
        return contract;
    }

    public String getContractDateAsText() {
        return contractDateAsText;
    }

    public String getFrozenSrv() {
        return frozenSrv;
    }

    public List<Dopdatum> getDopdata() {
        return dopdata;
    }
}
