package com.rentano;

import com.rentano.json.JsonHome;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Same endpoint and query names as MessageService; the answer is the subscriber's home data.
 */
public interface AbonentService {
    @GET("noapi.pl")
    Call<JsonHome>
    getUserDetails(@Query("_ses")   String session_id,
                   @Query("a") String request);
}
