/*
 * Wires ReceiptDetailFragment's view fields to the inflated layout and clears them on unbind.
 * Plain views are found and type-checked by id. Each of the four action buttons is found once,
 * cast into its field and given a ReceiptDetailClickListener for the fragment, with indexes 0 to 3
 * in turn. Those buttons are also kept in this class's own fields so that unbind can remove their
 * listeners. unbind may run only once, and a second call throws.
 */
package com.valbelio.kantar.feature.main.receipt.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import receiptdetail.ReceiptDetailClickListener;
import com.valbelio.kantar.shared.android.view.ReceiptSummaryView;
import com.kantarworldpanel.shoppix.R;

public class ReceiptDetailFragment_ViewBinding implements Unbinder {
    public ReceiptDetailFragment target;

    /**
     * These are kept apart from the fragment's fields, which unbind nulls first, so the listeners
     * can still be detached afterwards.
     */
    public View challengeDarkView;
    public View challengeLightView;
    public View retakeView;
    public View aplSubmitView;

    public ReceiptDetailFragment_ViewBinding(ReceiptDetailFragment target, View source) {
        this.target = target;

        View view;
        // Bindings:
        target.mHeaderApproved = Utils.findRequiredViewAsType(source, R.id.receipt_detail_header_approved_wrapper, "field 'mHeaderApproved'", LinearLayout.class);
        target.mHeaderPending = Utils.findRequiredViewAsType(source, R.id.receipt_detail_header_pending_wrapper, "field 'mHeaderPending'", LinearLayout.class);
        target.mHeaderRejected = Utils.findRequiredViewAsType(source, R.id.receipt_detail_header_rejected_wrapper, "field 'mHeaderRejected'", LinearLayout.class);
        target.mHeaderUnderReview = Utils.findRequiredViewAsType(source, R.id.receipt_detail_header_under_review_wrapper, "field 'mHeaderUnderReview'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mImageLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.receipt_detail_image_loading, "field 'mImageLoadingIndicator'", ImageView.class);
        target.mRejectReason = Utils.findRequiredViewAsType(source, R.id.receipt_detail_rejected_reason, "field 'mRejectReason'", TextView.class);
        target.mReceiptSummary = Utils.findRequiredViewAsType(source, R.id.receipt_detail_receipt_summary, "field 'mReceiptSummary'", ReceiptSummaryView.class);
        // One lookup serves both roles: the found view is cast into the button field and also
        // becomes the click target.
        view = Utils.findRequiredView(source, R.id.receipt_detail_action_challenge_dark, "field 'mChallengeButtonDark' and method 'onChallengeReceiptClicked'");
        target.mChallengeButtonDark = Utils.castView(view, R.id.receipt_detail_action_challenge_dark, "field 'mChallengeButtonDark'", Button.class);
        challengeDarkView = view;
        // Each listener is built with the fragment and its own index: 0 for the dark challenge
        // button, 1 for the light one, 2 for retake and 3 for the product-detail submit button.
        view.setOnClickListener(new ReceiptDetailClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.receipt_detail_action_challenge_light, "field 'mChallengeButtonLight' and method 'onChallengeReceiptClicked'");
        target.mChallengeButtonLight = Utils.castView(view, R.id.receipt_detail_action_challenge_light, "field 'mChallengeButtonLight'", Button.class);
        challengeLightView = view;
        view.setOnClickListener(new ReceiptDetailClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.receipt_detail_rejected_action_retake, "field 'mRejectedRetakeButton' and method 'onRetakeRejectedClicked'");
        target.mRejectedRetakeButton = Utils.castView(view, R.id.receipt_detail_rejected_action_retake, "field 'mRejectedRetakeButton'", Button.class);
        retakeView = view;
        view.setOnClickListener(new ReceiptDetailClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.receipt_detail_action_apl_submit, "field 'mEReceiptSubmitProductDetailButton' and method 'onAPLSubmitClicked'");
        target.mEReceiptSubmitProductDetailButton = Utils.castView(view, R.id.receipt_detail_action_apl_submit, "field 'mEReceiptSubmitProductDetailButton'", Button.class);
        aplSubmitView = view;
        view.setOnClickListener(new ReceiptDetailClickListener(target, 3));
        // tvAplSubmitInfo gets only the field and no click listener.
        target.tvAplSubmitInfo = Utils.findRequiredViewAsType(source, R.id.tvAplSubmitInfo, "field 'tvAplSubmitInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceiptDetailFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first marks the binding as cleared.
        this.target = null;

        target.mHeaderApproved = null;
        target.mHeaderPending = null;
        target.mHeaderRejected = null;
        target.mHeaderUnderReview = null;
        target.recyclerView = null;
        target.mImageLoadingIndicator = null;
        target.mRejectReason = null;
        target.mReceiptSummary = null;
        target.mChallengeButtonDark = null;
        target.mChallengeButtonLight = null;
        target.mRejectedRetakeButton = null;
        target.mEReceiptSubmitProductDetailButton = null;
        target.tvAplSubmitInfo = null;

        // Listeners are removed last, through the saved views, because the fragment's button
        // fields are already null here and each listener was built with the fragment.
        challengeDarkView.setOnClickListener(null);
        challengeDarkView = null;
        challengeLightView.setOnClickListener(null);
        challengeLightView = null;
        retakeView.setOnClickListener(null);
        retakeView = null;
        aplSubmitView.setOnClickListener(null);
        aplSubmitView = null;
    }
}
