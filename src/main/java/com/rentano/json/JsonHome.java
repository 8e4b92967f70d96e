package com.rentano.json;

/**
 * Answer to u_main: the subscriber, the services and the pays, all under "result".
 */
public class JsonHome {
    private Result result;

    public Result getResult() {
        return result;
    }
}
