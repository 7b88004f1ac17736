/*
 * Holds one integer setting position, which starts at 2.
 */
package com.vellato.inputmethod.translator.model;

public class TranslateSetting {

    int settingPos = 2;

    public int getSettingPos() {
        return settingPos;
    }

    public void setSettingPos(int settingPos) {
        this.settingPos = settingPos;
    }
}
