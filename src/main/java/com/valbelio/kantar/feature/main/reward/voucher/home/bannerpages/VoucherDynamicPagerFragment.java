package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.j_2;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import browser.OpenLegalEvent;

import document.DocumentType;

import presenter.VoucherDynamicPagerPresenter;

import app.lock.m_2;

/**
 * Carousel page that opens the item's link as a voucher document. Unlike
 * DynamicNavigationFragment, it leaves the back stack alone and shows no spinner.
 */
public class VoucherDynamicPagerFragment extends BaseFragment {

    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    public CarouselItem carouselItem;

    public VoucherDynamicPagerFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_voucher_banner_item;
    }

    @OnClick(R.id.ivBanner)
    public void onBannerClicked() {
        VoucherDynamicPagerPresenter presenter = (VoucherDynamicPagerPresenter) getPresenter();
        // A null carouselItem or a null link throws here. An empty link posts nothing.
        String link = carouselItem.getLink();
        if (!link.isEmpty()) {
            presenter.getEventBus().post(new OpenLegalEvent(DocumentType.VOUCHER, link, false));
        }
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // If "voucher_data" is absent, carouselItem stays null and no image loads, so a banner
        // click then throws.
        carouselItem = getArguments().getParcelable("voucher_data");
        if (carouselItem != null) {
            AppCompatActivity appCompatActivity = getAppCompatActivity();
            h3.g_2.c(appCompatActivity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ((j_2) ((j_2) com.bumptech.glide.b_2.a(appCompatActivity).g.c(appCompatActivity)
                    .k(carouselItem.getImageUrl())
                    .D(x2.b_2.b())
                    .i(R.drawable.banner_placeholder))
                    .d(m_2.b))
                    .z(ivBanner);
        }
    }

    /**
     * The int argument is ignored.
     */
    public VoucherDynamicPagerFragment(int i) {
    }

}
