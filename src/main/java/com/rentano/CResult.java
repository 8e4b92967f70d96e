/*
 * Gson's view of the "result" object of a set-next answer; only its ok text is read.
 */
package com.rentano;

public class CResult {
    private String ok;

    public String getOk() {
        return ok;
    }
}
