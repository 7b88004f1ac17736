/*
 * Checks locale-string handling under a US English configuration. The display-name helper maps an
 * empty or null string to "All languages" and names other locales in the configured language,
 * while constructLocaleFromString handles the one-part and three-part forms.
 */
package com.vellato.inputmethod.indic.userdictionary;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.inputmethod.latin.utils.LocaleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/**
 * en-rUS fixes the display language, so the expected names are in English. Another qualifier would
 * change the expected "French (Canada)".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class UserDictionarySettingsUtilsTest {

    @Test
    public void localeDisplayName() {
        final Context context = RuntimeEnvironment.getApplication();
        assertEquals("All languages", UserDictionarySettingsUtils.getLocaleDisplayName(context, ""));
        assertEquals("All languages", UserDictionarySettingsUtils.getLocaleDisplayName(context, null));
        assertEquals("French (Canada)", UserDictionarySettingsUtils.getLocaleDisplayName(context, "fr_CA"));
    }

    @Test
    public void localeFromStringForms() {
        assertEquals(new Locale("fr"), LocaleUtils.constructLocaleFromString("fr"));
        assertEquals(new Locale("en", "US", "POSIX"), LocaleUtils.constructLocaleFromString("en_US_POSIX"));
    }
}
