/*
 * Connects ReactivationFragment to its inflated layout. The constructor looks up the checkbox and
 * two text views, stores them in the fragment's fields, and attaches click listeners to the back
 * and done buttons. unbind reverses this once by clearing the fields and the listeners.
 */
package com.valbelio.kantar.feature.launcher.reactivation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.reactivation.ReactivationClickListener;

public class ReactivationFragment_ViewBinding implements Unbinder {
    public ReactivationFragment target;

    public View backButtonView;
    public View doneButtonView;

    public ReactivationFragment_ViewBinding(ReactivationFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once if the layout lacks the id or the view has another
        // type. A renamed id therefore breaks binding itself, not a later click.
        target.termsAcceptedCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_accepted_checkbox, "field 'termsAcceptedCheckbox'", CheckBox.class);
        target.termsTextView = Utils.findRequiredViewAsType(source, R.id.terms_textview, "field 'termsTextView'", TextView.class);
        target.errorTermsConditions = Utils.findRequiredViewAsType(source, R.id.reactivation_text_view_error, "field 'errorTermsConditions'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.registration_button_back, "method 'onButtonBackClick'");
        // The button views are kept so that unbind can detach their listeners later.
        backButtonView = view;
        view.setOnClickListener(new ReactivationClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.registration_button_done, "method 'onButtonDoneClick'");
        doneButtonView = view;
        view.setOnClickListener(new ReactivationClickListener(target, 1));

    }

    @Override
    public final void unbind() {
        ReactivationFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.termsAcceptedCheckbox = null;
        target.termsTextView = null;
        target.errorTermsConditions = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
    }
}
