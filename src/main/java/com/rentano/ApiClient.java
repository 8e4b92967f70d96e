/*
 * Hands out the app's Retrofit service interfaces, each created from one shared Retrofit that
 * parses replies with Gson, so callers only pick a getter.
 */
package com.rentano;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services on the billing server's base URL, the system property "rentano.api". One
 * Retrofit (and its HTTP client) serves every call until that setting changes.
 */
public class ApiClient {
    private static final String DEFAULT_URL = "http://127.0.0.1:8080/";
    private static Retrofit retrofit;

    /**
     * Static and synchronized, so two threads asking at once cannot each build their own instance.
     */
    private static synchronized Retrofit getRetrofit() {
        String url = System.getProperty("rentano.api", DEFAULT_URL);
        // Rebuilds only when nothing is built yet or the property now names another URL: with it
        // unset, the first call builds on the default and later calls reuse it. Retrofit refuses a
        // base URL whose path lacks a trailing slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static LoginService getLoginService() {
        return getRetrofit().create(LoginService.class);
    }

    public static AbonentService getAbonentService() {
        return getRetrofit().create(AbonentService.class);
    }

    public static CreditService getCreditService() {
        return getRetrofit().create(CreditService.class);
    }

    public static NextServiceService getNextService() {
        return getRetrofit().create(NextServiceService.class);
    }

    public static ChangeService getChangeService() {
        return getRetrofit().create(ChangeService.class);
    }

    public static MessageService getMessageService() {
        return getRetrofit().create(MessageService.class);
    }
}
