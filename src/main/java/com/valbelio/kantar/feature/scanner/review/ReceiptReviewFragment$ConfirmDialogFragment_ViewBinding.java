/*
 * Connects the views of ReceiptReviewFragment.ConfirmDialogFragment to its handler methods and
 * undoes that on unbind. The constructor looks up three required views in the inflated dialog
 * layout, keeps them in fields and attaches listeners that call the fragment. The checkbox reports
 * its checked state, while the back and continue views use debouncing click listeners. unbind may
 * run only once; it detaches every listener and drops the references.
 */
package com.valbelio.kantar.feature.scanner.review;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptReviewFragment$ConfirmDialogFragment_ViewBinding
implements Unbinder {
    public ReceiptReviewFragment.ConfirmDialogFragment target;
    public View checkboxView;
    public View backView;
    public View continueView;

    public ReceiptReviewFragment$ConfirmDialogFragment_ViewBinding(final ReceiptReviewFragment.ConfirmDialogFragment confirmDialogFragment, View view) {
        this.target = confirmDialogFragment;
        // findRequiredView fails when the id is missing from the layout, and the text names the
        // handler in that error message; the cast requires the view to be a CompoundButton.
        View checkbox = Utils.findRequiredView(view, R.id.camera_preview_action_checkbox, "method 'onDeleteAccountButtonClicked'");
        this.checkboxView = checkbox;
        ((CompoundButton)checkbox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Runs on every change with the new state, so both checking and unchecking reach
                // the fragment.
                confirmDialogFragment.onDeleteAccountButtonClicked(checked);
            }
        });
        View back = Utils.findRequiredView(view, R.id.camera_preview_action_back, "method 'onNegativeButtonClicked'");
        this.backView = back;
        // DebouncingOnClickListener drops clicks that arrive too quickly after another, so a fast
        // double tap runs the handler once.
        back.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                confirmDialogFragment.onNegativeButtonClicked();
            }
        });
        View proceed = Utils.findRequiredView(view, R.id.camera_preview_action_continue, "method 'onContinueButtonClicked'");
        this.continueView = proceed;
        proceed.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                confirmDialogFragment.onContinueButtonClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        // target doubles as the bound flag: a second call finds it null and throws.
        if (this.target != null) {
            this.target = null;
            ((CompoundButton)this.checkboxView).setOnCheckedChangeListener(null);
            this.checkboxView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.continueView.setOnClickListener(null);
            this.continueView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

}
