/*
 * Turns an underscore-joined locale string into a java.util.Locale, using one, two or three parts
 * as the language, country and variant.
 */
package com.android.inputmethod.latin.utils;

import java.util.Locale;

/**
 * Utilities for locale strings.
 */
public final class LocaleUtils {
    private LocaleUtils() {
        // This utility class is not publicly instantiable.
    }

    /**
     * Creates a locale from a string of the form "ll", "ll_CC" or "ll_CC_VARIANT".
     */
    public static Locale constructLocaleFromString(final String localeStr) {
        // The limit of 3 keeps any further underscores inside the variant, so "en_US_A_B" gives
        // variant "A_B". A null string throws NullPointerException here.
        final String[] localeParams = localeStr.split("_", 3);
        if (localeParams.length == 1) {
            return new Locale(localeParams[0]);
        } else if (localeParams.length == 2) {
            return new Locale(localeParams[0], localeParams[1]);
        }
        return new Locale(localeParams[0], localeParams[1], localeParams[2]);
    }
}
