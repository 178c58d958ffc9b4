/*
 * Vouchers screen that asks a remote API for voucher data each time it resumes and fills a
 * category strip and a two-column retailer grid from the results. onResume builds an OkHttp client
 * and a Retrofit service, runs the request on the io scheduler and hands the response on the main
 * thread to a VouchersDataConsumer that wraps the presenter. onPause disposes that request, so a
 * response is handled only while the screen is resumed. Feature toggles read in
 * onFragmentViewCreated later decide, in updateViewStates, whether the retailer grid and the token
 * counter are shown, dimmed or removed. The info menu item, the token counter and a detach after
 * opening from a notification each post an event on the shared event bus.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import errors.ErrorConsumer;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;
import app.reward.VoucherBaseView;
import app.reward.VoucherListView;
import app.voucher.EnabledFlag;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Category;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.VoucherResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.webapi.DynamicTextApiService;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.google.android.material.tabs.TabLayout;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;
import events.RewardInfoSkippableEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VouchersDynamicFragment extends BaseFragment implements VoucherListView {
  public ArrayList retailerNames;
  public ArrayList voucherNames;
  public ArrayList categoryNames;
  @BindView(R.id.tvNoContent)
  TextView tvNoContent;

  @BindView(R.id.main_container)
  ViewGroup mContentView;
  @BindView(R.id.rvCategories)
  RecyclerView rvCategories;
  @BindView(R.id.rvRetailers)
  RecyclerView rvRetailers;
  @BindView(R.id.background_1)
  ViewGroup background1;
  @BindView(R.id.token_counter)
  TokenCounterNew mTokenCounter;
  @BindView(R.id.rlBanner)
  RelativeLayout rlBanner;
  @BindView(R.id.viewPagerBanner)
  ViewPager viewPagerBanner;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.tvMainTitle)
  TextView tvMainTitle;

  public boolean fromNotification;
  /**
   * Filled in onFragmentViewCreated. updateViewStates switches on both, so calling it earlier,
   * while they are still null, throws a NullPointerException.
   */
  public ToggleState tokenBalance, listVouchers;
  public VoucherResponse voucherResponse;
  /**
   * Subscription for the request started in onResume. It is non-null only between onResume and
   * onPause.
   */
  private Disposable voucherDisposable;

  @Override
  public final int getFragmentViewId() {
    return R.layout.fragment_voucher_dynamic_list;
  }

  public VouchersDynamicFragment() {
  }

  /**
   * The argument is not stored, so this constructor behaves like the no-argument one.
   */
  public VouchersDynamicFragment(int i) {
  }

  /**
   * A null or empty list hides the strip. Otherwise a new layout manager and a new adapter are
   * set, so any checked flags from an earlier call start over as all false.
   */
  public final void showCategories(List<Category> categoriesList) {
    if (categoriesList != null && !categoriesList.isEmpty()) {
      rvCategories.setVisibility(View.VISIBLE);
      rvCategories.setLayoutManager(new LinearLayoutManager(getAppCompatActivity(), LinearLayoutManager.HORIZONTAL, false));
      CategoryAdapter mAdapter = new CategoryAdapter(getAppCompatActivity(), (VoucherBaseView) getPresenter(), categoriesList);
      rvCategories.setAdapter(mAdapter);
    }else {
      rvCategories.setVisibility(View.GONE);
    }
  }

  /**
   * voucherNames alone decides between the grid and the empty message. retailerNames only picks
   * the message text.
   */
  public final void showRetailers(ArrayList retailerNames, ArrayList voucherNames) {
    if (voucherNames != null && !voucherNames.isEmpty()) {
      rvRetailers.setVisibility(View.VISIBLE);
      tvNoContent.setVisibility(View.GONE);
      // Two columns, so for example five vouchers fill three rows and the last row holds one cell.
      rvRetailers.setLayoutManager(new GridLayoutManager(getAppCompatActivity(), 2));
      RetailerVoucherAdapter retailerVoucherAdapter = new RetailerVoucherAdapter((BaseActivity) getAppCompatActivity(), getEventBus(), voucherNames, retailerNames);
      rvRetailers.setAdapter(retailerVoucherAdapter);
    } else {
      rvRetailers.setVisibility(View.GONE);
      tvNoContent.setVisibility(View.VISIBLE);
      // Exactly one retailer name gets the per-category message. A null list, an empty one or one
      // with two or more names gets the all-categories message.
      if (retailerNames != null && retailerNames.size() == 1){
        tvNoContent.setText(R.string.no_voucher_for_category);
      }else {
        tvNoContent.setText(R.string.no_voucher_all_category);
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
    // called, so the info item would never appear.
    setHasOptionsMenu(true);
  }

  @Override
  public final void onFragmentViewCreated(View rootView, Bundle savedInstanceState) {
    Bundle fragmentArguments = getArguments();
    FeatureToggleStore flags = FeatureFlags.flags;
    // getArguments must return a bundle here, or this line throws. Keys that are missing read as
    // false.
    fromNotification = fragmentArguments.getBoolean("isNotification");
    boolean isCarousel = fragmentArguments.getBoolean("isCarousel");
    ToggleState showMyVouchers = flags.getToggle(FeatureFlag.myVouchers);
    tokenBalance = flags.getToggle(FeatureFlag.tokenBalance);
    listVouchers = flags.getToggle(FeatureFlag.listVouchers);
  }

  @Override
  public final void onResume() {
    super.onResume();
    //Remove product count/quota header from main toolbar
    TextView tvProductCountHeader = getActivity().findViewById(R.id.home_toolbar_text);
    // The hosting activity's layout must contain home_toolbar_text, or this call throws a
    // NullPointerException.
    tvProductCountHeader.setVisibility(View.GONE);

    //Show title and home button in toolbar
    getActivity().setTitle(R.string.app_title_vouchers);
    showHomeAsUp();

    //Load the voucher data from the dynamic API
    VouchersDynamicPresenter presenter = (VouchersDynamicPresenter) getPresenter();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    // Connect, read and write each get 180 seconds, so a stalled request can wait up to three
    // minutes at each stage before it fails.
    builder.connectTimeout(180L, unit);
    builder.readTimeout(180L, unit);
    builder.writeTimeout(180L, unit);
    // A new client and a new Retrofit instance are built on every resume. The base URL comes from
    // a string resource, and errors go to an ErrorConsumer rather than the data consumer.
    voucherDisposable = new Retrofit.Builder().client(builder.build())
        .baseUrl(presenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build().create(DynamicTextApiService.class)
        .getVoucherResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new VouchersDataConsumer(presenter, 1), new ErrorConsumer(5));
  }

  @Override
  public final void onPause() {
    // Disposing stops the consumer from being called after pause. Setting the field to null makes
    // a second onPause with no new request skip this step.
    if (voucherDisposable != null) {
      voucherDisposable.dispose();
      voucherDisposable = null;
    }
    super.onPause();
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_reward_home, menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Only the info item is handled here. It posts the skippable info event and reports the click
    // as consumed, and every other item goes to the superclass.
    if (item.getItemId() == R.id.menu_action_info) {
      getEventBus().post(new RewardInfoSkippableEvent());
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    // The flag comes from the "isNotification" argument, so the detach event is posted only when
    // the screen was opened that way.
    if (fromNotification) {
      getEventBus().post(new DetachEvent());
    }
  }

  @OnClick(R.id.token_counter)
  public void onTokenCounterClick() {
    // A token counter click only posts EnabledFlag(false); nothing on this screen changes
    // directly.
    RxBus rxBus = getEventBus();
    rxBus.post(new EnabledFlag(false));
  }

  /**
   * Enabled shows the view. Disabled leaves it on screen at 30% opacity and stops clicks. Hidden removes
   * it from the layout.
   */
  public final void updateViewStates() {
    //Main container view and background should be visible regardless of toggle state
    //Consequently, mContentView and background1 aren't mentioned in any of the below switches

    //Selectively remove/disable individual views, based on toggle state:
    switch (listVouchers) {
      case Enabled:
        // Enabled only sets visibility. Enabled state, clickability and alpha left by an earlier
        // Disabled call stay as they are.
        rvRetailers.setVisibility(View.VISIBLE);
        break;
      case Disabled:
        // Disabled does not change visibility, so a grid that was hidden before stays hidden.
        rvRetailers.setEnabled(false);
        rvRetailers.setClickable(false);
        rvRetailers.setAlpha(0.3f);
        break;
      case Hidden:
        rvRetailers.setVisibility(View.GONE);
        break;
    }
    switch (tokenBalance) {
      // Follows the same three-way rule as the retailer grid, but acts on the token counter alone.
      case Enabled:
        mTokenCounter.setVisibility(View.VISIBLE);
        break;
      case Disabled:
        mTokenCounter.setEnabled(false);
        mTokenCounter.setClickable(false);
        mTokenCounter.setAlpha(0.3f);
        break;
      case Hidden:
        mTokenCounter.setVisibility(View.GONE);
        break;
    }

  }
}
