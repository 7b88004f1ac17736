/*
 * Runs the service under Robolectric the way a host would. It builds and creates the service,
 * takes its input view, sets the translator position from a system property if one is given, and
 * asks for a translation. It then polls until the view shows text or about ten seconds pass, and
 * prints whatever the view holds.
 */
package com.vellato.inputmethod.indic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host's part. Creates the input method, takes its input view and asks for
 * a translation of -Dtext from -Dfrom to -Dto, through Yandex with -Dtranslator=1, else Chrome.
 */
@RunWith(RobolectricTestRunner.class)
public class LatinIMEExample {

    @Test
    public void run() throws Exception {
        final LatinIME latinIME = Robolectric.buildService(LatinIME.class).create().get();
        final TextView inputView = (TextView) latinIME.onCreateInputView();
        if (System.getProperty("translator") != null) {
            // A non-numeric -Dtranslator value makes parseInt throw NumberFormatException, which
            // fails the run before any request is sent.
            latinIME.translateSetting.setSettingPos(Integer.parseInt(System.getProperty("translator")));
        }
        latinIME.translate(new String[]{System.getProperty("from", "en"), System.getProperty("to", "hi"),
                System.getProperty("text", "hello")});
        // The reply's callback lands on the main looper.
        for (int i = 0; i < 500 && inputView.getText().length() == 0; i++) {
            // Each of up to 500 rounds waits 20 ms, so the wait ends after roughly 10 seconds even
            // if nothing arrives. idle() then runs whatever has been posted by that time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty result here means either that no reply was shown in time or that the
        // translation came back null.
        System.out.println("Translation: " + inputView.getText());
    }
}
