/*
 * Screen that searches addresses for a postcode passed in its arguments and lists them. On view
 * creation it starts the search through the presenter's postcodeApi, with a LocateAddressConsumer
 * receiving the results. It then wires an AddressAdapter sharing the same presenter into the
 * RecyclerView. showErrorMessage hides the header and shows a message in a dialog.
 */
package com.valbelio.kantar.feature.demographic.user.postcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import dialog.DialogButtonListener;
import app.divider.HorizontalDividerDecoration;
import postcode.LocateAddressConsumer;
import postcode.PostcodeLookupCallback;
import postcode.PostcodeLookupPresenter;
import postcode.PostcodeLookupView;

public class PostcodeLookupFragment extends BaseFragment implements PostcodeLookupView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_message)
    TextView headerMessage;
    public AddressAdapter adapter;

    public PostcodeLookupFragment() {
    }

    public PostcodeLookupFragment(int unused) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_postcode_lookup;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        // getArguments must be non-null here; a missing or empty postcode stops the screen with
        // IllegalArgumentException before any request starts.
        String postCode = getArguments().getString("com.shoppix.postcode");
        getArguments().getString("com.shoppix.lockUpType");
        if (TextUtils.isEmpty(postCode)) {
            throw new IllegalArgumentException("A postcode is required");
        }
        PostcodeLookupPresenter presenter = (PostcodeLookupPresenter) getPresenter();
        // The search subscription is registered with the presenter; the callback with code 7 runs
        // when it starts and the one with code 8 receives errors, while the consumer is given the
        // postcode alongside the results.
        presenter.addSubscription(presenter.postcodeApi.searchLocate(postCode)
                .compose(presenter.schedulers.apply())
                .doOnSubscribe(new PostcodeLookupCallback(presenter, 7))
                .subscribe(new LocateAddressConsumer(presenter, postCode, 0),
                        new PostcodeLookupCallback(presenter, 8)));

        this.adapter = new AddressAdapter((PostcodeLookupPresenter) getPresenter());
        this.mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(this.adapter);
    }

    public final void showErrorMessage(int errorResId) {
        headerMessage.setVisibility(View.GONE);
        // The header message is hidden before the dialog appears; the only button label comes from
        // the date_picker_ok_button string.
        showGenericMessageDialog(null, getString(errorResId),
                getString(R.string.date_picker_ok_button), null, new DialogButtonListener(this, 8));
    }

    /**
     * Row holder for AddressAdapter; addressTextView is package-visible so the binding class in
     * this package can assign and clear it.
     */
    public static class AddressItemViewHolder extends BoundViewHolder {
        @BindView(R.id.address_text)
        TextView addressTextView;

        public AddressItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
