package com.rentano;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Sets the next service: act is "set_next", old the current service id, next the chosen one.
 */
public interface ChangeService {
    @GET("noapi.pl")
    Call<JsonChange>
    getChangeServiceData(@Query("_ses")   String session_id,
                         @Query("a") String request,
                         @Query("act") String act,
                         @Query("old") String old_service,
                         @Query("next") String next_service);
}
