package com.rentano;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A null take asks only for the terms; "1" takes the credit.
 */
public interface CreditService {
    @GET("noapi.pl")
    Call<JsonCredit>
    getCreditData(@Query("_ses")   String session_id,
                  @Query("a") String request,
                  @Query("take") String take);
}
