/*
 * Translates text through the Yandex endpoint of TranslatorService and passes the outcome to
 * LatinIME.convertTextToTranslation. getTranslationText builds its own Retrofit client with a
 * Jackson converter, so the reply maps onto YandexResponse. It then enqueues the request and
 * reports from the callback.
 */
package com.vellato.inputmethod.translator;

import android.content.Context;
import android.widget.TextView;

import com.vellato.inputmethod.indic.LatinIME;
import com.vellato.inputmethod.translator.model.ServiceResponse;
import com.vellato.inputmethod.translator.model.YandexResponse;

import retrofit.Call;
import retrofit.Callback;
import retrofit.JacksonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class YandexTranslator {

    public static final String API_KEY = "YOUR_YANDEX_API_KEY";
    public static final String BASE_URL = System.getProperty("translator.yandex.url", "https://translate.yandex.net");


    public void getTranslationText(final LatinIME latinIME, Context mContext, final String[] langCodes, final TextView translatetext) {
        // Joins the source and target codes with a hyphen. For {"en", "hi", "hello"} this gives
        // "en-hi", and "hello" is sent as the text.
        String lang = String.format("%s-%s", langCodes[0], langCodes[1]);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        TranslatorService apiCalls = retrofit.create(TranslatorService.class);
        Call<YandexResponse> call = apiCalls.yandexTranslate(API_KEY, langCodes[2], lang);

        call.enqueue(new Callback<YandexResponse>() {
            @Override
            public void onResponse(Response<YandexResponse> response, Retrofit retrofit) {
                String trans_result;

                // Only status 200 reads the body, taking the first entry of its text list. Any
                // other status reports the API_ERROR value only when the body is null.
                switch (response.code()) {
                    case 200:
                        YandexResponse translateResponse = response.body();
                        trans_result = translateResponse.getText().get(0);
                        latinIME.convertTextToTranslation(trans_result, langCodes[2], translatetext);
                        break;
                    default:
                        if (response.body() == null) {
                            trans_result = ServiceResponse.API_ERROR.getValue();
                            latinIME.convertTextToTranslation(trans_result, langCodes[2], translatetext);
                        }
                        break;
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Transport and parsing failures report the API_ERROR value.
                latinIME.convertTextToTranslation(ServiceResponse.API_ERROR.getValue(), langCodes[2], translatetext);
            }
        });

    }
}
