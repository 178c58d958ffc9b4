/*
 * Single RxJava consumer for both voucher results, with mode choosing the branch. Mode 0 takes a
 * VoucherDetails and fills MyVoucherDetailsFragment: texts, logo size and visibility, the PayPal
 * or standard layout, and the gift-card button or placeholder. Any other mode takes a list of
 * MyVoucher and shows either the empty view or the filled list in MyVoucherListFragment. The
 * presenter and its view are cast to the concrete types of that branch, so mode, presenter and
 * payload must match or a ClassCastException results. Both branches hide the progress dialog
 * first.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.clicks.ClickRouter;
import events.ListLoadedEvent;
import app.demographic.gender.ClickHandler;
import app.vouchers.VouchersCoordinator;
import app.vouchers.VouchersListView;
import app.vouchers.VouchersPresenter;
import app.vouchers.VouchersView;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.VoucherDetails;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class VoucherResultConsumer implements Consumer {

    /**
     * 0 selects the details branch; every other value selects the list branch.
     */
    public final int mode;
    public final BaseFeedbackPresenter presenter;

    public VoucherResultConsumer(BaseFeedbackPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override public final void accept(Object object) {
        switch (this.mode) {
            case 0:
                VoucherDetails voucherDetails = (VoucherDetails) object;
                final VouchersCoordinator coordinator = (VouchersCoordinator) this.presenter;
                ((VouchersListView) coordinator.getView()).hideProgressDialog();

                MyVoucherDetailsFragment detailsFragment = (MyVoucherDetailsFragment) coordinator.getView();

                // Stored on the fragment because the lines below and the order-reference click
                // read it back from there.
                detailsFragment.voucherDetails = voucherDetails;
                detailsFragment.tvToken.setText(voucherDetails.getRedemptionCurrency());

                // Html.fromHtml renders the value in bold; it is joined into the markup as it is.
                detailsFragment.tv_date.setText(Html.fromHtml("Redemption date : <b>" + voucherDetails.getRedemptionDate() + "</b>"));
                detailsFragment.tv_orderId.setText(Html.fromHtml("Order reference : <b>" + voucherDetails.getVoucherReferenceNumber() + "</b>"));
                detailsFragment.tv_info.setText(detailsFragment.voucherDetails.getDetailsText());
                detailsFragment.tv_retailerName.setText(detailsFragment.voucherDetails.getRedeemVendor());

                // The case-insensitive match gives this vendor a 600x300 pixel (2:1) logo box;
                // every other vendor gets a square 300x300 box.
                if (detailsFragment.voucherDetails.getRedeemVendor().equalsIgnoreCase("Love2Shop")) {
                    LinearLayout.LayoutParams voucherLogo = (LinearLayout.LayoutParams) detailsFragment.voucherLogo.getLayoutParams();
                    voucherLogo.width = 600;
                    voucherLogo.height = 300;
                    detailsFragment.voucherLogo.setLayoutParams(voucherLogo);
                } else {
                    LinearLayout.LayoutParams voucherLogo = (LinearLayout.LayoutParams) detailsFragment.voucherLogo.getLayoutParams();
                    voucherLogo.width = 300;
                    voucherLogo.height = 300;
                    detailsFragment.voucherLogo.setLayoutParams(voucherLogo);
                }

                int voucherLogoResourceId = detailsFragment.voucherDetails.getIconResourceId();
                // The no_image drawable means there is no logo: the logo is hidden and the
                // retailer name gets a medium top margin instead, applied only when its layout
                // params support margins.
                if (voucherLogoResourceId == R.drawable.no_image) {
                    detailsFragment.voucherLogo.setVisibility(View.GONE);
                    final ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) detailsFragment.tv_retailerName.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) detailsFragment.getResources().getDimension(R.dimen.view_horizontal_spacing_medium);
                        detailsFragment.tv_retailerName.setLayoutParams(layoutParams);
                    }
                }else {
                    detailsFragment.voucherLogo.setBackgroundResource(voucherLogoResourceId);
                    detailsFragment.voucherLogo.setVisibility(View.VISIBLE);
                }

                // Tapping the order reference routes through ClickRouter with the details object.
                detailsFragment.tv_orderId.setOnClickListener(new ClickRouter(6, detailsFragment, voucherDetails));


                // This check is case-sensitive, unlike the Love2Shop check above. PayPal shows the
                // payout email layout and hides the go-to button area and the info section; other
                // vendors show the reverse.
                if(voucherDetails.getRedeemVendor().equals("PayPal")) {
                    detailsFragment.tv_email.setText(Html.fromHtml("Your PayPal reward will be paid to:   <b>" + voucherDetails.getEmail() + "</b>"));
                    detailsFragment.tv_paypal_info.setText(detailsFragment.voucherDetails.getDetailsText());
                    detailsFragment.tv_goto_layout.setVisibility(View.GONE);
                    detailsFragment.tv_paypal_layout.setVisibility(View.VISIBLE);
                    detailsFragment.tv_info_title.setVisibility(View.GONE);
                    detailsFragment.tv_info.setVisibility(View.GONE);
                } else {
                    detailsFragment.tv_email.setText(Html.fromHtml("Your reward will be sent to:  <b>" + voucherDetails.getEmail() + "</b>"));
                    detailsFragment.tv_goto_layout.setVisibility(View.VISIBLE);
                    detailsFragment.tv_paypal_layout.setVisibility(View.GONE);
                    detailsFragment.tv_info_title.setVisibility(View.VISIBLE);
                    detailsFragment.tv_info.setVisibility(View.VISIBLE);
                }

                // A gift card URL enables the button. Without one, the placeholder is shown and
                // its text depends on how long ago the reward was redeemed.
                if (detailsFragment.voucherDetails.getGiftCardUrl() != null) {
                    detailsFragment.btn_goto.setEnabled(true);
                    detailsFragment.tv_placeholder.setVisibility(View.GONE);
                } else {
                    detailsFragment.btn_goto.setEnabled(false);
                    detailsFragment.tv_placeholder.setVisibility(View.VISIBLE);
                    SimpleDateFormat transactionTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        // The redemption date is treated as date-only, so appending midnight makes
                        // it match the pattern above and parse as the start of that day in local
                        // time.
                        final String dateAndTime = detailsFragment.voucherDetails.getRedemptionDate() + " 00:00:00";
                        final Date date = (Date)transactionTimeFormat.parse(dateAndTime);
                        final Date now = new Date();
                        // 1000*60*60*24 = 86,400,000 ms. A reward redeemed today gives less than
                        // that and gets voucher_placeholder. A reward dated yesterday, checked at
                        // 10:00 today, gives 34 hours and gets voucher_placeholder_old, so
                        // "recent" means the same calendar day. A future date gives a negative
                        // value and also counts as recent.
                        long timeDiff = now.getTime() - date.getTime();
                        // Redeemed within the last day
                        if (timeDiff < 1000 * 60 * 60 * 24) {
                            detailsFragment.tv_placeholder.setText(detailsFragment.getString(R.string.voucher_placeholder));
                        } else {
                            detailsFragment.tv_placeholder.setText(detailsFragment.getString(R.string.voucher_placeholder_old));
                        }
                    } catch (Exception e) {
                        // On a parse failure the placeholder stays visible with its existing text,
                        // and the exception is only printed.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // List branch; the payload must be a List of MyVoucher.
                List<MyVoucher> vouchers = (List<MyVoucher>) object;
                final VouchersPresenter presenter = (VouchersPresenter) this.presenter;
                ((VouchersView)presenter.getView()).hideProgressDialog();
                // An empty result shows the empty view. The adapter's list is not replaced here,
                // but the RecyclerView is hidden.
                if (vouchers.size() == 0) {
                    MyVoucherListFragment fragment = (MyVoucherListFragment) ((VouchersView) presenter.getView());
                    fragment.mEmptyView.setVisibility(View.VISIBLE);
                    fragment.mRecyclerView.setVisibility(View.GONE);
                    // ListLoadedEvent is posted in both the empty and the filled case.
                    fragment.getEventBus().post(new ListLoadedEvent());
                    final Button shopButton = (Button)fragment.mEmptyView.findViewById(R.id.btn_empty_view);
                    // Provider ordinal 0 shows the shop button, 1 disables it and dims it to 30%
                    // alpha, and 2 hides it; other ordinals leave it as laid out.
                    switch (fragment.provider.ordinal()) {
                        case 0:
                            shopButton.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            shopButton.setEnabled(false);
                            shopButton.setClickable(false);
                            shopButton.setAlpha(0.3f);
                            break;
                        case 2:
                            shopButton.setVisibility(View.GONE);
                            break;
                    }
                    // The listener is set whatever the provider, but a disabled or hidden button
                    // receives no taps.
                    shopButton.setOnClickListener(new ClickHandler(fragment, 7));
                    fragment.mPullToRefreshLayout.setRefreshing(false);
                } else {
                    MyVoucherListFragment fragment = (MyVoucherListFragment) ((VouchersView) presenter.getView());
                    fragment.mRecyclerView.setVisibility(View.VISIBLE);
                    fragment.getEventBus().post(new ListLoadedEvent());

                    fragment.mEmptyView.setVisibility(View.GONE);
                    VoucherListAdapter adapter = fragment.adapter;
                    // Assigning the list and then calling notifyDataSetChanged re-binds every row;
                    // without the notify call, the RecyclerView would keep showing the previous
                    // rows.
                    adapter.vouchers = vouchers;
                    adapter.notifyDataSetChanged();
                    // Stops the pull-to-refresh spinner in both outcomes.
                    fragment.mPullToRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }
}
