/*
 * Gson model of the Google Translate v2 reply, read as
 * getData().getTranslations().get(i).getTranslatedText(). Gson fills the private fields by
 * reflection under the SerializedName keys, so a key missing from the reply leaves the matching
 * getter returning null.
 */
package com.vellato.inputmethod.translator.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of a Google Translate v2 reply: {"data":{"translations":[{"translatedText":"..."}]}}.
 */
public class GoogleTranslateResponse {

    @SerializedName("data")
    private Data data;

    /**
     * @return The data
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("translations")
        private List<Translation> translations;

        /**
         * @return The translations, one for each q
         */
        public List<Translation> getTranslations() {
            // This is null when the reply has no translations key.
            return translations;
        }
    }

    public static class Translation {

        @SerializedName("translatedText")
        private String translatedText;

        /**
         * @return The translatedText
         */
        public String getTranslatedText() {
            return translatedText;
        }
    }
}
