/*
 * Sends text to the chrome endpoint of TranslatorService and turns the nested-list reply into a
 * string for the keyboard. doTranslation builds the request, parseResponse pulls the first
 * translated segment out of a reply, and getTranslationText runs the request asynchronously,
 * handing either the translation or the API_ERROR value to LatinIME.convertTextToTranslation.
 * Results travel through the shared ServiceResponse constants, so SUCCESS holds whatever text was
 * last set on it.
 */
package com.vellato.inputmethod.translator;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.vellato.inputmethod.indic.LatinIME;
import com.vellato.inputmethod.translator.model.RestServiceFactory;
import com.vellato.inputmethod.translator.model.ServiceResponse;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ChromeTranslator {

    /**
     * The translator.chrome.url system property overrides the base URL; without it the fixed
     * default is used.
     */
    public static final String BASE_URL = System.getProperty("translator.chrome.url", "https://translate.googleapis.com/");

    Context context;


    public ChromeTranslator(Context context) {
        this.context = context;
    }


    public Call doTranslation(String fromCode, String toCode, String text) {


        // A new service is built through RestServiceFactory.create, with the Gson converter, on
        // every call. The returned Call is not sent until the caller runs it.
        TranslatorService translatorService = RestServiceFactory.create(context, BASE_URL, TranslatorService.class);
        return translatorService.chromeTranslate(fromCode, toCode, text);
    }


    /**
     * Walks the nested lists to element [0][0][0], so a reply whose innermost first item is "Hola"
     * gives SUCCESS holding "Hola". Null or non-list input, an empty string, or any other shape
     * that throws while casting or indexing gives API_ERROR.
     */
    public ServiceResponse parseResponse(Object object) {
        if (object != null && object instanceof ArrayList) {
            try {

                ArrayList body = (ArrayList) object;
                ArrayList sentences = (ArrayList) body.get(0);
                ArrayList firstSentence = (ArrayList) sentences.get(0);
                String trans_result = (String) firstSentence.get(0);
                if (trans_result != null && trans_result.length() > 0) {
                    return ServiceResponse.SUCCESS.setValue(trans_result);

                } else
                    return ServiceResponse.API_ERROR;


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        return ServiceResponse.API_ERROR;
    }

    public String getName() {
        return "Chrome";
    }


    /**
     * langCodes holds the source code, the target code and the text, in that order. The reply
     * arrives on the Retrofit callback and goes to latinIME together with the original text and
     * the TextView to update.
     */
    public void getTranslationText(final LatinIME latinIME, final Context context, final String[] langCodes, final TextView translatetext) {

        final ChromeTranslator chromeTranslator = new ChromeTranslator(context);
        Call call = chromeTranslator.doTranslation(langCodes[0], langCodes[1], langCodes[2]);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Response response, Retrofit retrofit) {
                String textResString = null;

                // A null response makes no call into latinIME at all.
                if (response != null) {

                    // Reads the same body[0][0][0] path as parseResponse. An HTTP error (no body)
                    // or another shape ends in the API_ERROR value.
                    try {
                        ArrayList body = (ArrayList) response.body();
                        ArrayList sentences = (ArrayList) body.get(0);
                        ArrayList firstSentence = (ArrayList) sentences.get(0);
                        String trans_result = (String) firstSentence.get(0);
                        if (trans_result != null && trans_result.length() > 0) {
                            textResString = ServiceResponse.SUCCESS.setValue(trans_result).getValue();
                            Log.e("Transalat", "" + textResString);
                        } else
                            textResString = ServiceResponse.API_ERROR.getValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                        textResString = ServiceResponse.API_ERROR.getValue();
                    }

                    latinIME.convertTextToTranslation(textResString, langCodes[2], translatetext);

                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Network and conversion failures report the API_ERROR value in place of a
                // translation.
                latinIME.convertTextToTranslation(ServiceResponse.API_ERROR.getValue(), langCodes[2], translatetext);
            }
        });

    }
}
