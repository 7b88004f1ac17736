/*
 * Input method service whose input view is a single TextView. translate picks a translator by the
 * setting position and passes it the service and that TextView. convertTextToTranslation shows a
 * result in the view and commits it to the editor. translateText stays null until
 * onCreateInputView runs, and translate passes it on as it is.
 */
package com.vellato.inputmethod.indic;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.vellato.inputmethod.translator.ChromeTranslator;
import com.vellato.inputmethod.translator.YandexTranslator;
import com.vellato.inputmethod.translator.model.TranslateSetting;

/**
 * The input method service. Its input view shows what the translators send back.
 */
public class LatinIME extends InputMethodService {

    TranslateSetting translateSetting = new TranslateSetting();
    TextView translateText;

    @Override
    public View onCreateInputView() {
        translateText = new TextView(this);
        return translateText;
    }

    /**
     * langCodes holds the source code, the target code and the text. Setting position 1 uses
     * Yandex, any other Chrome.
     */
    public void translate(String[] langCodes) {
        // Only position 1 picks Yandex; 0, 2 or any other value falls through to Chrome.
        if (translateSetting.getSettingPos() == 1) {
            new YandexTranslator().getTranslationText(this, this, langCodes, translateText);
        } else {
            new ChromeTranslator(this).getTranslationText(this, this, langCodes, translateText);
        }
    }

    /**
     * Shows the translation and commits it to the bound editor. A null translation (an error)
     * changes nothing.
     */
    public void convertTextToTranslation(String translated, String source, TextView translatetext) {
        if (translated == null) {
            return;
        }
        translatetext.setText(translated);
        // ic is null when no editor is bound, and then the text is only shown. A newCursorPosition
        // of 1 puts the cursor after the committed text.
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(translated, 1);
        }
    }
}
