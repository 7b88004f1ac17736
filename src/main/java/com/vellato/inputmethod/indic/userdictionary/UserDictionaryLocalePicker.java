package com.vellato.inputmethod.indic.userdictionary;

import android.app.Fragment;

import java.util.Locale;

/**
 * Locale picker fragment.
 */
public class UserDictionaryLocalePicker extends Fragment {
    /**
     * Receives the selected locale.
     */
    public interface LocationChangedListener {
        /**
         * Called when a locale is selected.
         * @param locale the locale that has been selected.
         */
        void onLocaleSelected(Locale locale);
    }
}
