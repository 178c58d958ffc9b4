/*
 * Handles the request results of the dynamic vouchers screen for VouchersDynamicPresenter, with
 * kind choosing the payload. Kind 0 takes IncentiveProgress and drives the token counter. Kind 1
 * takes a VoucherResponse and fills the banner carousel, main title and categories. Any other kind
 * takes a flat list of Voucher objects, groups it by retailer and category to keep the cheapest
 * voucher per group, sorts it, and writes it into the fragment's categoryNames, retailerNames and
 * voucherNames before showing retailers. The response branch and the list branch share the
 * fragment's voucherResponse and voucherNames, and each calls showCategories only when the other's
 * data is present, so categories appear whichever result arrives first.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import events.ListLoadedEvent;
import app.common.dialog.ReviewPagerAdapter;
import app.reward.TokensValueFunction;
import app.reward.VoucherListView;
import sorting.SortKeyFunction;

import app.common.util.FontUtils;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.MainTitle;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.RetailerModel;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.VoucherResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.model.FontDetails;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VouchersDataConsumer implements Consumer {
    
    /**
     * 0 for incentive progress, 1 for the voucher response, and anything else for the voucher
     * list.
     */
    public final int kind;
    public final VouchersDynamicPresenter presenter;
    
    public VouchersDataConsumer(VouchersDynamicPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                IncentiveProgress progress = (IncentiveProgress) object;
                int pointsBalance = progress.getCurrentPointsBalance();
                // Uses the stored threshold, or 0 when none is saved; with 0 and a non-negative
                // balance the difference below is never positive, so the reached-threshold text is
                // shown.
                int threshold = ((UserPrefs) presenter.storage).prefs.getInt("progress_threshold", 0);
                // With a threshold of 500 and a balance of 320 this is 180, giving a bar at 320 of
                // 500 and counter text carrying 180. A balance of 600 gives -100, and the bar is
                // drawn with the balance as both values.
                int pointToNextVoucher = threshold - pointsBalance;
                VouchersDynamicFragment view = (VouchersDynamicFragment) presenter.getView();

                if (pointToNextVoucher > 0) {
                    // update points for the next voucher.
                    view.mTokenCounter.updateProgress(pointsBalance, threshold);
                    view.mTokenCounter.setPointToNextVoucher(view.getString(R.string.token_counter_text,
                            Integer.valueOf(pointToNextVoucher)));
                } else {
                    // user already reached threshold for next voucher.
                    view.mTokenCounter.updateProgress(pointsBalance, pointsBalance);
                    view.mTokenCounter.setPointToNextVoucher(view.getString(R.string.token_counter_text_reached_threshold));
                }
                // The counter becomes visible only after a progress result has arrived.
                view.mTokenCounter.setVisibility(View.VISIBLE);

                ((VouchersDynamicFragment) presenter.getView()).updateViewStates();
                break;
            }
            case 1: {
                VoucherResponse response = (VoucherResponse) object;
                VoucherListView view = (VoucherListView) presenter.getView();
                VouchersDynamicFragment fragment = (VouchersDynamicFragment) view;
                // Kept on the fragment so the list branch can call showCategories later if the
                // list arrives after this response.
                fragment.voucherResponse = response;

                // Carousel
                List<CarouselItem> list = response.getCarousel();
                // A missing or empty carousel hides the whole banner area.
                if (list == null || list.isEmpty()) {
                    fragment.rlBanner.setVisibility(View.GONE);
                } else {
                    fragment.rlBanner.setVisibility(View.VISIBLE);

                    // Built on the fragment's child FragmentManager and given the carousel items
                    // directly through its data field.
                    ReviewPagerAdapter adapter = new ReviewPagerAdapter(fragment.getChildFragmentManager());
                    adapter.data = list;

                    fragment.viewPagerBanner.setAdapter(adapter);

                    // Page indicator tabs appear only for two or more items. With one item they
                    // are made INVISIBLE, which keeps their layout space, rather than GONE.
                    if (list.size() > 1) {
                        fragment.tabLayout.setVisibility(View.VISIBLE);
                        fragment.tabLayout.setupWithViewPager(fragment.viewPagerBanner);
                    } else {
                        fragment.tabLayout.setVisibility(View.INVISIBLE);
                    }
                }

                // Main title
                MainTitle mainTitle = response.getMainTitle();
                if (mainTitle != null) {
                    fragment.tvMainTitle.setText(mainTitle.getText());
                    FontDetails fontDetails = mainTitle.getFont();
                    if (fontDetails != null) {
                        fragment.tvMainTitle.setTypeface(FontUtils.getTypeface(fragment.getActivity(), fontDetails.getWeight()));
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
                        fragment.tvMainTitle.setTextSize(2, Integer.valueOf(fontDetails.getFontSize()).intValue());
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse.
                        fragment.tvMainTitle.setTextColor(Color.parseColor(fontDetails.getColor()));
                    }
                }

                //Voucher categories
                ArrayList voucherNames = fragment.voucherNames;
                // Only the list branch sets voucherNames, so until the list arrives, showing
                // categories is left to that branch.
                if (voucherNames != null && !voucherNames.isEmpty())
                    fragment.showCategories(response.getCategory());

                break;
            }
            default: {
                // Raw list of Voucher objects; the progress dialog is hidden as soon as it
                // arrives, before any grouping.
                List list = (List) object;
                ((VoucherListView) presenter.getView()).hideProgressDialog();

                // retailer name -> (voucher category -> model holding the cheapest voucher)
                HashMap retailers = new HashMap<>();
                // First pass: builds a map from retailer name to a map from category to
                // RetailerModel, keeping for each category the model built from the cheapest
                // voucher seen.
                for (int i = 0; i < list.size(); i++) {
                    Voucher voucher = (Voucher) list.get(i);
                    String voucherCategory = voucher.getVoucherCategory();
                    String retailerName = voucher.getRetailerName();
                    if (retailers.containsKey(retailerName)) {
                        HashMap categories = (HashMap) retailers.get(retailerName);
                        if (categories.containsKey(voucherCategory)) {
                            List vouchers = ((RetailerModel) categories.get(voucherCategory)).getVouchers();
                            vouchers.sort(Comparator.comparingInt(new TokensValueFunction()));
                            // The stored model's vouchers are first sorted by tokens value so that
                            // index 0 holds the cheapest, and a new voucher replaces the model
                            // only when it is strictly cheaper. For example, a stored 300 and a
                            // new 250 give a model built from the 250 voucher, while a new 300
                            // keeps the stored model.
                            if (((Voucher) vouchers.get(0)).getTokensValue() > voucher.getTokensValue()) {
                                categories.put(voucherCategory, new RetailerModel(voucher));
                            }
                        } else {
                            categories.put(voucherCategory, new RetailerModel(voucher));
                            retailers.put(retailerName, categories);
                        }
                    } else {
                        HashMap categories = new HashMap<>();
                        categories.put(voucherCategory, new RetailerModel(voucher));
                        retailers.put(retailerName, categories);
                    }
                }

                // one entry per retailer: the cheapest one across its categories
                ArrayList categoryList = new ArrayList<>();
                for (Map.Entry retailerEntry : (Set<Map.Entry>) retailers.entrySet()) {
                    HashMap categories = (HashMap) retailerEntry.getValue();

                    // cheapestModels is keyed only by this retailer's name, so it holds a single
                    // entry. That entry ends as the model whose first voucher has the lowest
                    // tokens value; for example, categories with first vouchers at 400 and 200
                    // leave the 200 model. On a tie, the category HashMap iterates first is kept,
                    // and that order is unspecified.
                    if (categories.size() > 1) {
                        String retailerName = retailerEntry.getKey().toString();
                        HashMap cheapestModels = new HashMap<>();

                        for (Map.Entry categoryEntry : (Set<Map.Entry>) categories.entrySet()) {
                            if (cheapestModels.containsKey(retailerName)) {
                                List<Voucher> vouchers = ((RetailerModel) categoryEntry.getValue()).getVouchers();

                                if (((Voucher) ((RetailerModel) cheapestModels.get(retailerName)).getVouchers().get(0)).getTokensValue()
                                        > vouchers.get(0).getTokensValue()) {
                                    cheapestModels.put(retailerName, (RetailerModel) categoryEntry.getValue());
                                }
                            } else {
                                cheapestModels.put(retailerName, (RetailerModel) categoryEntry.getValue());
                            }
                        }
                        categoryList.addAll(cheapestModels.values());
                    } else {
                        // A retailer with one category contributes that category's model
                        // unchanged.
                        categoryList.addAll(categories.values());
                    }
                }

                // Unlike categoryList, this holds every model of every retailer, one per pair of
                // retailer and category.
                ArrayList retailerList = new ArrayList<>();
                for (Map.Entry retailerEntry : (Set<Map.Entry>) retailers.entrySet()) {
                    retailerList.addAll(((HashMap) retailerEntry.getValue()).values());
                }

                // Both sorts use RetailerModel's natural ordering, so these throw
                // ClassCastException unless RetailerModel is Comparable.
                Collections.sort(categoryList);
                Collections.sort(retailerList);
                VoucherListView view = (VoucherListView) presenter.getView();
                ((UserPrefs) presenter.storage).prefs.getInt("current_points_balance", 0);
                VouchersDynamicFragment fragment = (VouchersDynamicFragment) view;
                fragment.mContentView.setVisibility(View.VISIBLE);
                // ListLoadedEvent goes out on the fragment's event bus after the content view is
                // made visible and before the lists are assigned.
                fragment.getEventBus().post(new ListLoadedEvent());

                fragment.categoryNames = categoryList;
                fragment.retailerNames = retailerList;

                ArrayList voucherList = new ArrayList<>();
                // voucherNames is the flattened vouchers of the per-retailer models, ordered by
                // the key that SortKeyFunction(4) extracts.
                for (RetailerModel model : (ArrayList<RetailerModel>) fragment.categoryNames) {
                    voucherList.addAll(model.getVouchers());
                }
                voucherList.sort(Comparator.comparing(new SortKeyFunction(4)));
                fragment.voucherNames = voucherList;

                // Automatically all vouchers list will be displayed
                fragment.showRetailers(null, voucherList);

                // Assigned just above, so this is non-empty exactly when at least one voucher was
                // collected.
                ArrayList voucherNames = fragment.voucherNames;
                if (voucherNames != null && !voucherNames.isEmpty()) {
                    RecyclerView.Adapter adapter = fragment.rvCategories.getAdapter();
                    // 1: no adapter, 2: empty adapter, 3: adapter with items
                    int categoriesState;
                    if (adapter != null) {
                        if (adapter.getItemCount() > 0) {
                            categoriesState = 3;
                        } else {
                            categoriesState = 2;
                        }
                    } else {
                        categoriesState = 1;
                    }
                    // Categories are filled here only when the categories list has no adapter or
                    // an empty one, so a list the response branch already filled is not rebuilt.
                    if (categoriesState == 2 || categoriesState == 1) {
                        VoucherResponse voucherResponse = fragment.voucherResponse;
                        // A null response means the response branch has not run yet; when it runs
                        // it calls showCategories itself, because voucherNames is set by then.
                        if (voucherResponse != null) {
                            fragment.showCategories(voucherResponse.getCategory());
                        }
                    }
                }

                break;
            }
        }
    }
}
