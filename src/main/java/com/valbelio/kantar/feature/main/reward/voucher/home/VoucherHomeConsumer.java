/*
 * Handles the two results of the voucher home screen's requests, chosen by the mode fixed at
 * construction. Mode 0 takes an incentive progress and fills the fragment's token counter from it
 * and a stored threshold. Any other mode takes a voucher list, keeps the vouchers of the
 * fragment's current retailer (narrowed by the selected categories when there are any), sorts them
 * and shows them in a two-column grid, together with the retailer's image, title and description.
 * Both paths reach the views through the presenter, whose view must be a VouchersFragment.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.reward.VoucherDetailView;

import events.ListLoadedEvent;

import sorting.ItemComparator;

/**
 * One instance serves one subscription; VoucherHomePresenter passes 0 for the progress request and
 * 1 for the voucher request.
 */
public final class VoucherHomeConsumer implements Consumer{
    public final int mode;
    public final VoucherHomePresenter presenter;

    public VoucherHomeConsumer(VoucherHomePresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                IncentiveProgress incentiveProgress = (IncentiveProgress) obj;
                VoucherHomePresenter voucherHomePresenter = this.presenter;
                int currentPointsBalance = incentiveProgress.getCurrentPointsBalance();
                // The threshold comes from preferences and defaults to 0 when none is stored,
                // which sends every balance of 0 or more to the reached branch below.
                int threshold = ((UserPrefs) voucherHomePresenter.preferencesService).prefs.getInt("progress_threshold", 0);
                // Example: a threshold of 500 and a balance of 320 give 180, so the bar shows 320
                // of 500 and the text is formatted with 180; a balance of 500 or 620 gives 0 or
                // -120 and takes the else branch.
                int pointsToThreshold = threshold - currentPointsBalance;
                VouchersFragment vouchersFragment = (VouchersFragment) voucherHomePresenter.getView();
                if (pointsToThreshold > 0) {
                    vouchersFragment.mTokenCounter.updateProgress(currentPointsBalance, threshold);
                    vouchersFragment.mTokenCounter.setPointToNextVoucher(vouchersFragment.getString(R.string.token_counter_text, new Object[]{Integer.valueOf(pointsToThreshold)}));
                } else {
                    // Passing the balance as both the value and the maximum draws the bar full
                    // once the threshold is met or passed.
                    vouchersFragment.mTokenCounter.updateProgress(currentPointsBalance, currentPointsBalance);
                    vouchersFragment.mTokenCounter.setPointToNextVoucher(vouchersFragment.getString(R.string.token_counter_text_reached_threshold));
                }
                // The counter is made visible only after its values are set.
                vouchersFragment.mTokenCounter.setVisibility(View.VISIBLE);
                ((VouchersFragment) voucherHomePresenter.getView()).updateViewStates();
                return;
            default:
                List<Voucher> vouchers = (List<Voucher>) obj;
                VoucherHomePresenter homePresenter = this.presenter;
                ((VoucherDetailView) homePresenter.getView()).hideProgressDialog();
                VoucherDetailView voucherDetailView = (VoucherDetailView) homePresenter.getView();
                // This balance is read from preferences (default 0), not from the progress
                // response, and is handed to the adapter.
                int storedPointsBalance = ((UserPrefs) homePresenter.preferencesService).prefs.getInt("current_points_balance", 0);
                VouchersFragment fragment = (VouchersFragment) voucherDetailView;
                fragment.mContentView.setVisibility(View.VISIBLE);
                // Posted for every voucher result, empty or not, before any filtering.
                fragment.getEventBus().post(new ListLoadedEvent());
                VoucherHomePresenter fragmentPresenter = (VoucherHomePresenter) fragment.getPresenter();
                ArrayList categories = fragment.categories;

                // The retailer comes from the voucher already held by the fragment, so
                // fragment.voucher and its retailer name must be non-null here.
                String retailerName = fragment.voucher.getRetailerName();
                ArrayList filteredVouchers = new ArrayList();
                // A null or empty list leaves filteredVouchers empty, which hides the grid below.
                if (vouchers != null && !vouchers.isEmpty()) {
                    for (Voucher voucher : vouchers) {
                        // With no category chosen, the case-insensitive retailer match alone
                        // decides.
                        if (categories == null || categories.isEmpty()) {
                            if (retailerName.equalsIgnoreCase(voucher.getRetailerName())) {
                                filteredVouchers.add(voucher);
                            }
                        } else {
                            // Keep the retailer's vouchers that match a selected category
                            for (int index = 0; index < categories.size(); index++) {
                                // A voucher is added once for each category entry it matches, so a
                                // category listed twice in categories adds it twice.
                                if (retailerName.equalsIgnoreCase(voucher.getRetailerName())
                                        && ((String) categories.get(index)).equalsIgnoreCase(voucher.getVoucherCategory())) {
                                    filteredVouchers.add(voucher);
                                }
                            }
                        }
                    }
                }
                // The adapter receives this sorted copy, not filteredVouchers.
                ArrayList voucherList = new ArrayList(filteredVouchers);
                Collections.sort(voucherList, new ItemComparator(1));

                // The image, title and description are refreshed only when at least one voucher
                // passes the filter; otherwise they keep their earlier content.
                if (!voucherList.isEmpty()) {
                    AppCompatActivity appCompatActivity = fragment.getAppCompatActivity();

                    // Throws NullPointerException with this message when the fragment has no
                    // activity, before any image request starts.
                    Preconditions.checkNotNull(appCompatActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // Like the title and description, the image URL belongs to fragment.voucher,
                    // not to a list entry; the placeholder shows while loading and the crossfade
                    // runs when the image arrives.
                    RequestBuilder requestBuilder = ((RequestBuilder) Glide.get(appCompatActivity).getRequestManagerRetriever().get(appCompatActivity).load(fragment.voucher.getVoucherImageUrl()).placeholder(R.drawable.placeholder_retailer)).transition(DrawableTransitionOptions.withCrossFade());
                    // NONE keeps the image out of Glide's disk cache, so each load is served from
                    // the memory cache or fetched again.
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
                    RequestBuilder requestOptions = requestBuilder.apply((RequestOptions) new RequestOptions().diskCacheStrategy(cacheStrategy));
                    ((RequestBuilder) requestOptions.fitCenter()).into(fragment.ivVoucherDetail);
                    fragment.tvVoucherDesc.setText(fragment.voucher.getVoucherDescription());
                    fragment.tvVoucherTitle.setText(fragment.voucher.getRetailerName());
                    fragment.rvVoucher.setVisibility(View.VISIBLE);
                    // The adapter is built from the presenter, the sorted list and the stored
                    // balance, and is kept in viewState as well as set on the grid.
                    VoucherAdapter voucherAdapter = new VoucherAdapter((VoucherHomePresenter) fragment.getPresenter(), voucherList, storedPointsBalance);
                    fragment.viewState = voucherAdapter;
                    fragment.getAppCompatActivity();
                    fragment.rvVoucher.setLayoutManager(new GridLayoutManager(fragment.getAppCompatActivity(), 2));
                    fragment.rvVoucher.setAdapter(voucherAdapter);
                } else {
                    fragment.rvVoucher.setVisibility(View.GONE);
                }
                return;
        }
    }
}
