package com.rentano.json;

/**
 * One extra field of the subscriber, such as "_adr_city": its raw value and its display text.
 */
public class Dopdatum {
    private String name;
    private String value;
    private String show;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getShow() {
        return show;
    }
}
