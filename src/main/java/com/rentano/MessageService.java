/*
 * Declares a Retrofit GET to noapi.pl that sends a session id and a request as query parameters.
 */
package com.rentano;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageService {
    @GET("noapi.pl")
    Call<JsonMessage>
    getMessageData(@Query("_ses")   String session_id,
                   @Query("a") String request);
}
