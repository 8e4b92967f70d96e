package com.rentano;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Same endpoint as MessageService; without a session it sends the login and password.
 */
public interface LoginService {
    @GET("noapi.pl")
    Call<JsonLogin>
    getLoginData(@Query("a") String request,
                 @Query("login") String login,
                 @Query("pass") String password);
}
