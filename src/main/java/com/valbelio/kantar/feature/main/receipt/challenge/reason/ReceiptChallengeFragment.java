/*
 * Shows the list of reasons a user can pick to challenge one receipt. onFragmentViewCreated reads
 * the receipt id and the receipt type from the arguments and hands the id to the SignInPresenter.
 * It then picks one of two reason arrays by that type and attaches a ReceiptChallengeReasonAdapter
 * to the bound RecyclerView. The options menu offers an info action, and onResume sets the title
 * and up arrow.
 */
package com.valbelio.kantar.feature.main.receipt.challenge.reason;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.divider.HorizontalDividerDecoration;
import app.main.home.ShowReceiptInfoEvent;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import signin.SignInPresenter;
import signin.SignInView;

public class ReceiptChallengeFragment extends BaseFragment implements SignInView {

    public static final int DEFAULT_CODE = 0;
    public ReceiptChallengeReasonAdapter adapter;

    public ReceiptChallengeFragment() {}

    public ReceiptChallengeFragment(int code) {}

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_receipt_challenge;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_receipt_home, menu);
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        String receiptId = getArguments().getString("com.shoppix.receiptId");
        String subjectEntry = getArguments().getString("com.shoppix.receiptType");
        // Only the id is checked here; the type argument is used as read.
        if (receiptId == null) {
            throw new IllegalArgumentException("A receipt id is required");
        }

        ((SignInPresenter) getPresenter()).lastEmail = receiptId;

        String[] reasons = getActivity().getResources().getStringArray(R.array.receipt_challenge_reasons);
        // Exactly "PAPER RECEIPT" and "DIGITAL RECEIPT" keep receipt_challenge_reasons; any other
        // type switches to ereceipt_challenge_reasons.
        if (subjectEntry.equals("PAPER RECEIPT") || subjectEntry.equals("DIGITAL RECEIPT")) {
            reasons = getActivity().getResources().getStringArray(R.array.receipt_challenge_reasons);
        } else {
            reasons = getActivity().getResources().getStringArray(R.array.ereceipt_challenge_reasons);
        }


        // The adapter puts a header row in front of these reasons, so the list has one more row
        // than the array.
        adapter = new ReceiptChallengeReasonAdapter(this, reasons);

        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info action posts ShowReceiptInfoEvent and consumes the click; every other item
        // falls through to the base class.
        if (item.getItemId() == R.id.menu_action_info) {
            getEventBus().post(new ShowReceiptInfoEvent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and up arrow are reapplied on every resume, so they are restored when this screen
        // comes back to the front.
        getActivity().setTitle(R.string.app_title_receipts_challenge);
        showHomeAsUp();
    }

    /**
     * Row holder for one reason; the adapter writes the reason into text and puts the click
     * listener on wrapper.
     */
    public static class ReasonItemViewHolder extends BoundViewHolder {
        @BindView(R.id.challenge_reason_item_wrapper)
        LinearLayout wrapper;
        @BindView(R.id.challenge_reason_item_text)
        TextView text;

        public ReasonItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Bound by ReceiptChallengeFragment_ViewBinding and must already be set when
     * onFragmentViewCreated runs.
     */
    @BindView(R.id.receipt_challenge_recycler_view)
    RecyclerView mRecyclerView;

}
