/*
 * Fills the receipt detail screen once a Receipt arrives, as an RxJava Consumer that holds a
 * presenter and the requested receipt id from construction. On each item it hides the progress
 * dialog and stamps the receipt with that id. It then logs an analytics event with the status,
 * sets the activity title and shows the header and buttons for the status. Last, it sets up the
 * image list. The presenter's view must be a ReceiptDetailFragment, because accept casts to it.
 */
package com.valbelio.kantar.feature.main.receipt.detail;

import android.view.View;

import app.analytics.Analytics;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.kantarworldpanel.shoppix.R;

import app.divider.HorizontalDividerDecoration;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import receiptdetail.ReceiptDetailAdapter;
import receiptdetail.ReceiptDetailPresenter;
import receiptdetail.ReceiptDetailView;

public final class ReceiptDetailBinder implements Consumer {
   public final String receiptId;
   public final ReceiptDetailPresenter presenter;

   public ReceiptDetailBinder(ReceiptDetailPresenter presenter, String receiptId) {
      this.presenter = presenter;
      this.receiptId = receiptId;
   }

   @Override
   public final void accept(Object o) {
      // The emitted item must be a Receipt, or this cast throws ClassCastException.
      Receipt receipt = (Receipt)o;
      BaseFeedbackPresenter feedbackPresenter = this.presenter;
      ((ReceiptDetailView)feedbackPresenter.getView()).hideProgressDialog();
      // The id from construction overwrites whatever id came with the receipt.
      receipt.receiptId = this.receiptId;
      ReceiptDetailFragment view = (ReceiptDetailFragment) feedbackPresenter.getView();
      view.logTag();
      // The fragment keeps the type for later use.
      view.receiptType = receipt.receiptType;
      String status = receipt.status;
      HashMap params = new HashMap<>();
      // The raw status string goes into the event under the key "status"; a null status is put as
      // it is.
      params.put("status", status);
      Analytics.logEvent("receipt_detail", params);
      view.getActivity().setTitle(receipt.getStatusAsText(view.getActivity()));
      // Approved and rejected share one header branch. Pending and
      // under-review only swap headers. Any other status leaves every header as it was.
      if(receipt.isApproved() || receipt.isRejected()) {
         view.mHeaderApproved.setVisibility(View.VISIBLE);
         view.mHeaderPending.setVisibility(View.GONE);
         view.mHeaderRejected.setVisibility(View.GONE);
         view.mHeaderUnderReview.setVisibility(View.GONE);
         view.mReceiptSummary.bind(receipt, 1);
         // Only paper and digital receipts can show the retake button, and only when rejected. For
         // example, a rejected "PAPER RECEIPT" shows it, an approved one hides it, and any other
         // type hides it whatever the status. receiptType must be non-null here.
         if(!receipt.receiptType.equals("PAPER RECEIPT") && !receipt.receiptType.equals("DIGITAL RECEIPT")) {
            view.mRejectedRetakeButton.setVisibility(View.GONE);
         } else if(receipt.isApproved()) {
            view.mRejectedRetakeButton.setVisibility(View.GONE);
         } else {
            view.mRejectedRetakeButton.setVisibility(View.VISIBLE);
         }

         boolean productLineRequired = receipt.isProductLineRequired;
         boolean challengeable = receipt.isChallengeable();
         // The product-line check comes before the challengeable one. When both are true, the
         // submit info and button show and the challenge stays hidden.
         if(productLineRequired) {
            // The format argument is the product-line count from the metadata of the presenter's
            // model, reached through the view.
            view.tvAplSubmitInfo.setText(view.getString(R.string.apl_submit_token_info, Integer.valueOf(((ReceiptDetailPresenter)view.getPresenter()).model.getMetadata().getAmazonNoProductLines())));
            view.tvAplSubmitInfo.setVisibility(View.VISIBLE);
            view.mEReceiptSubmitProductDetailButton.setVisibility(View.VISIBLE);
            view.updateChallengeVisibility(false);
         } else if(challengeable) {
            view.mEReceiptSubmitProductDetailButton.setVisibility(View.GONE);
            view.updateChallengeVisibility(true);
         } else {
            view.mEReceiptSubmitProductDetailButton.setVisibility(View.GONE);
            view.updateChallengeVisibility(false);
         }
      } else if(receipt.isPending()) {
         view.mHeaderApproved.setVisibility(View.GONE);
         view.mHeaderPending.setVisibility(View.VISIBLE);
         view.mHeaderRejected.setVisibility(View.GONE);
         view.mHeaderUnderReview.setVisibility(View.GONE);
      } else if(receipt.isUnderReview()) {
         view.mHeaderApproved.setVisibility(View.GONE);
         view.mHeaderPending.setVisibility(View.GONE);
         view.mHeaderRejected.setVisibility(View.GONE);
         view.mHeaderUnderReview.setVisibility(View.VISIBLE);
      }

      ArrayList<String> imageUrls = receipt.imageUrls;
      RecyclerView recyclerView = view.recyclerView;
      Activity activity = view.getActivity();
      boolean divider = true;
      // Item decorations add up on a RecyclerView, so each call of accept adds one more divider
      // decoration to the same list.
      recyclerView.addItemDecoration(new HorizontalDividerDecoration(activity, divider));
      LinearLayoutManager layoutManager = new LinearLayoutManager(view.getActivity());
      view.recyclerView.setLayoutManager(layoutManager);
      // A null animator turns off the list's item change animations.
      view.recyclerView.setItemAnimator(null);
      // The adapter gets the fragment itself and the receipt's image URL list.
      ReceiptDetailAdapter adapter = new ReceiptDetailAdapter(view, imageUrls);
      view.recyclerView.setAdapter(adapter);
   }
}
