/*
 * Turns a stored locale string into a name the user can read, in the language the device currently
 * uses.
 */
package com.vellato.inputmethod.indic.userdictionary;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.inputmethod.latin.utils.LocaleUtils;
import com.vellato.inputmethod.indic.R;

import java.util.Locale;

/**
 * Utilities for user dictionary settings.
 */
public class UserDictionarySettingsUtils {
    public static String getLocaleDisplayName(final Context context, final String localeString) {
        // A null or empty locale string means the entry applies to every language, so the
        // localized all-languages label is returned in place of a locale name.
        if (TextUtils.isEmpty(localeString)) {
            return context.getResources().getString(R.string.user_dict_settings_all_languages);
        } else {
            final Locale l = LocaleUtils.constructLocaleFromString(localeString);
            final Resources res = context.getResources();
            return l.getDisplayName(res.getConfiguration().locale);
        }
    }
}
