/*
 * Enables the continue button on any checked change in the radio group; the new id is ignored, so
 * both selecting and clearing enable it.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia;

import android.widget.RadioGroup;

public final class RalraTiaCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RalraTiaFragment fragment;

    public RalraTiaCheckedChangeListener(RalraTiaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
       fragment. email_notif_continue.setEnabled(true);
    }
}
