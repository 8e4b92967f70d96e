/*
 * One entry of the home answer's pays list; Gson fills each field from the same-named key as
 * unparsed text.
 */
package com.rentano.json;

public class Pay {
    private String comment;
    private String date;
    private String cash;
    private String category;

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getCash() {
        return cash;
    }

    public String getCategory() {
        return category;
    }
}
