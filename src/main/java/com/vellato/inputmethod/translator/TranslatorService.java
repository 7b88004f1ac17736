/*
 * Declares the Retrofit HTTP endpoints for the Google, Yandex and chrome translators. Google takes
 * query parameters and maps onto GoogleTranslateResponse. Yandex posts form-encoded fields and
 * maps onto YandexResponse. Chrome sends fixed client and dt parameters and returns the raw nested
 * lists.
 */
package com.vellato.inputmethod.translator;

import com.vellato.inputmethod.translator.model.GoogleTranslateResponse;
import com.vellato.inputmethod.translator.model.YandexResponse;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Each method only builds a Call; nothing is sent until the caller runs execute or enqueue on it.
 */
public interface TranslatorService {
    /*
      -----------------
      Google Endpoints
      -----------------
    */
    @GET("language/translate/v2")
    Call<GoogleTranslateResponse> googleTranslate(
            @Query("key") String key,
            @Query("source") String source,
            @Query("target") String target,
            @Query("q") String q);


    /*
        ---------------
        Yandex Endpoint
        ---------------
    */
    @POST("/api/v1.5/tr.json/translate")
    @FormUrlEncoded
    Call<YandexResponse> yandexTranslate(
            @Field("key") String key,
            @Field("text") String text,
            @Field("lang") String lang
    );



    /*
      -----------------
      chrome Endpoints
      -----------------
    */
    @GET("translate_a/single?client=gtx&dt=t")
    Call<ArrayList<Object>> chromeTranslate(
            @Query("sl") String source,
            @Query("tl") String target,
            @Query("q") String q);

}
