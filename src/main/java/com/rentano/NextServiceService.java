/*
 * Declares a Retrofit GET to noapi.pl with _ses and a query parameters, whose reply parses into
 * JsonNextService.
 */
package com.rentano;

import com.rentano.json.tarifs.JsonNextService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NextServiceService {
    @GET("noapi.pl")
    Call<JsonNextService>
    getNextServiceData(@Query("_ses")   String session_id,
                   @Query("a") String request);
}
