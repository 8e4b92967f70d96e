package com.rentano;

/**
 * Answer to the login request: the session and uid, or an error.
 */
public class JsonLogin {
    private String error;
    private String ses;
    private String uid;

    public String getError() {
        return error;
    }

    public String getSes() {
        return ses;
    }

    public String getUid() {
        return uid;
    }
}
