/*
 * Jackson-mapped holder for a Yandex translate reply. It binds the JSON keys code, lang and text
 * to fields with matching getters and setters.
 */
package com.vellato.inputmethod.translator.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class YandexResponse {

    @JsonProperty("code")
    private Integer code;
    @JsonProperty("lang")
    private String lang;
    @JsonProperty("text")
    private List<String> text = null;

    /**
     * @return The code
     */
    @JsonProperty("code")
    public Integer getCode() {
        return code;
    }

    /**
     * @return The lang
     */
    @JsonProperty("lang")
    public String getLang() {
        return lang;
    }

    /**
     * Stays null when the reply has no text key. YandexTranslator reads element 0, so it needs at
     * least one entry.
     */
    @JsonProperty("text")
    public List<String> getText() {
        return text;
    }

    /**
     * @param code The code
     */
    @JsonProperty("code")
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * @param lang The lang
     */
    @JsonProperty("lang")
    public void setLang(String lang) {
        this.lang = lang;
    }

    @JsonProperty("text")
    public void setText(List<String> text) {
        this.text = text;
    }

}
