package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.j_2;
import com.bumptech.glide.l;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import browser.OpenLegalEvent;
import document.DocumentType;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.lock.m_2;

import x2.b_2;

import z2.d_2;

import navigation.PrizeEvent;
import app.voucher.ShelfEvent;

import presenter.DynamicNavigationPresenter;

/**
 * Carousel page whose banner click navigates according to the item's navigation ID.
 */
public class DynamicNavigationFragment extends BaseFragment {

    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    @BindView(R.id.progressBar)
    ImageView ivProgressBar;

    public CarouselItem carouselItem;

    public DynamicNavigationFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_voucher_banner_item;
    }

    @OnClick(R.id.ivBanner)
    public void onBannerClicked() {
        // The back stack is popped before any event is posted, including for unknown IDs.
        getFragmentManager().popBackStack();
        DynamicNavigationPresenter presenter = (DynamicNavigationPresenter) getPresenter();
        CarouselItem item = carouselItem;
        String navigationId = item.getNavigationId();
        // A String switch throws NullPointerException on a null ID. Matching is case-sensitive.
        switch (navigationId) {
            case "web":
                // An empty web link posts nothing, and a null link throws.
                if (!item.getLink().isEmpty()) {
                    presenter.getEventBus().post(new OpenLegalEvent(DocumentType.WEB, item.getLink(), true));
                }
                break;
            case "prize":
                presenter.getEventBus().post(new PrizeEvent(true));
                break;
            case "shelf":
                presenter.getEventBus().post(new ShelfEvent(true));
                break;
            default:
                System.out.println("Unknown navigation ID.");
                break;
        }
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // carouselItem stays null if "voucher_data" is absent. In that case no banner loads and a
        // later click throws.
        carouselItem = getArguments().getParcelable("voucher_data");
        if (carouselItem != null) {
            // The spinner shows while the banner loads. BannerLoadListener hides it on either
            // callback.
            ivProgressBar.setVisibility(View.VISIBLE);
            AppCompatActivity appCompatActivity = getAppCompatActivity();
            h3.g_2.c(appCompatActivity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ((j_2) ((j_2) com.bumptech.glide.b_2.a(appCompatActivity).g.c(appCompatActivity)
                    .k(carouselItem.getImageUrl())
                    .D(b_2.b())
                    .i(R.drawable.banner_placeholder))
                    .d(m_2.b))
                    .B(new BannerLoadListener(this))
                    .z(ivBanner);
        }
        // Animated spinner for the progress view, signed with the app version and the night mode
        l requestManager = com.bumptech.glide.b_2.c(getContext());
        j_2 gifRequest = new j_2(requestManager.b, requestManager, d_2.class, requestManager.d).a(l.n);
        d3.a_2 spinnerRequest = gifRequest.C(R.drawable.ic_spinner);
        Context context = gifRequest.t;
        d3.a_2 themedRequest = (j_2) spinnerRequest.q(context.getTheme());
        String packageName = context.getPackageName();
        // Version keys are cached per package name in a shared map. putIfAbsent keeps whichever
        // key was stored first, so concurrent callers end up sharing one instance.
        ConcurrentHashMap versionKeys = g3.b_2.a;
        m2.f versionKey = (m2.f) versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // When package info can't be read, a random UUID is used. Spinner entries cached under
            // an earlier key will then never match.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new g3.d_2(version);
            m2.f existingKey = (m2.f) versionKeys.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK, so day and night spinners are cached under
        // different keys.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        ((j_2) themedRequest.o(new g3.a_2(nightMode, versionKey))).z(ivProgressBar);
    }

    /**
     * The int argument is ignored.
     */
    public DynamicNavigationFragment(int i) {
    }

}
