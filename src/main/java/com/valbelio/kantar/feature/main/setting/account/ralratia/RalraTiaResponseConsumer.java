/*
 * Turns a successful e-mail list response into the radio list on RalraTiaFragment. It hides the
 * progress dialog, copies the addresses into the fragment's emailList, and rebuilds the radio
 * group from scratch.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia;

import android.view.View;
import android.widget.RadioButton;

import com.valbelio.kantar.feature.main.setting.account.ralratia.model.RalraTia;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.RalraTiaResponse;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import compat.ColorCompat;
import app.ralratia.RalraTiaPresenter;
import app.ralratia.RalraTiaView;

public final class RalraTiaResponseConsumer implements Consumer {
    public final RalraTiaPresenter presenter;

    public RalraTiaResponseConsumer(RalraTiaPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object variantObject){
        RalraTiaResponse response = (RalraTiaResponse) variantObject;
        ((RalraTiaView) presenter.getView()).hideProgressDialog();
        RalraTiaView view = (RalraTiaView) presenter.getView();
        List<RalraTia> emails = response.getEmailList();
        RalraTiaFragment fragment = (RalraTiaFragment) view;
        fragment.emailList = new ArrayList<>();
        fragment.emailList.addAll(emails);
        // Old buttons are removed so that a repeat fetch, such as after another resume, does not
        // add a second set.
        fragment.rgEmails.removeAllViews();
        // One radio button per e-mail, the communication e-mail pre-checked
        for (RalraTia notif : fragment.emailList) {
            RadioButton button = new RadioButton(fragment.getActivity());
            button.setText(notif.email);
            // RadioGroup keeps only one button checked, so if several entries are flagged, the
            // last one added stays selected.
            button.setChecked(notif.isCommunicationEmail);
            // The group tracks its selection by id, and onRalraTiaContinue looks up the checked
            // button by that id, so every button needs a unique generated one.
            button.setId(View.generateViewId());
            button.setTextSize(16.0F);
            button.setTextColor(ColorCompat.getColor(fragment.getActivityFromView(), R.color.textColorDark));
            // A flagged entry enables continue, so a preselected address can be confirmed without
            // another tap.
            if (!fragment.email_notif_continue.isEnabled() && notif.isCommunicationEmail) {
                fragment.email_notif_continue.setEnabled(true);
            }
            fragment.rgEmails.addView(button);
        }
    }
}
