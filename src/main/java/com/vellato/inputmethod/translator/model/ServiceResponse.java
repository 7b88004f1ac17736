/*
 * Translation outcomes, each holding a string value and a result object. The constructor stores
 * its first argument in value and its second in result. Every constant therefore starts with a
 * null value and its message in result. setValue and setResult change the single shared constant.
 */
package com.vellato.inputmethod.translator.model;

public enum ServiceResponse {
    SUCCESS(null, ""),
    NETWORK_ERROR(null, "Network unavailable"),
    API_ERROR(null, "Translation failed due to server error !"),
    LIMIT_EXHAUSTED(null, "Microsoft limit reached"),
    UPGRADE(null, "Upgrage !"),
    UNSUPPORTED_LANGUAGE(null, "language not supported !"),;

    String value;
    Object result;

    ServiceResponse(String errorMsg, Object result) {
        this.value = errorMsg;
        this.result = result;
    }

    public String getValue() {
        return value;
    }

    public Object getResult() {
        return result;
    }

    public ServiceResponse setResult(Object result) {
        this.result = result;
        return this;
    }

    public ServiceResponse setValue(String value) {
        this.value = value;
        return this;
    }
}
