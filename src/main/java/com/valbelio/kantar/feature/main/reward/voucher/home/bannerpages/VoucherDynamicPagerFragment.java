/*
 * Shows one carousel banner image from the item in the fragment arguments and, on a tap, posts a
 * request to open the item's link as a voucher document. Unlike DynamicNavigationFragment, it has
 * no spinner or load listener and does not pop the back stack.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.setting.event.OpenLegalEvent;

import document.DocumentType;

import presenter.EmptyPresenter;

public class VoucherDynamicPagerFragment extends BaseFragment {

    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    /**
     * Set in onFragmentViewCreated and read on a tap, so it must be non-null by then.
     */
    public CarouselItem carouselItem;

    public VoucherDynamicPagerFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_voucher_banner_item;
    }

    @OnClick(R.id.ivBanner)
    public void onBannerClicked() {
        EmptyPresenter presenter = (EmptyPresenter) getPresenter();
        String link = carouselItem.getLink();
        // An empty link posts nothing; a null link or a null carouselItem throws
        // NullPointerException.
        if (!link.isEmpty()) {
            // Passes false where DynamicNavigationFragment's web case passes true, and VOUCHER
            // instead of WEB.
            presenter.getEventBus().post(new OpenLegalEvent(DocumentType.VOUCHER, link, false));
        }
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Without a "voucher_data" entry no load starts, and the banner keeps whatever the layout
        // gives it.
        carouselItem = getArguments().getParcelable("voucher_data");
        if (carouselItem != null) {
            AppCompatActivity appCompatActivity = getAppCompatActivity();
            // Throws NullPointerException with this message when the fragment has no activity.
            Preconditions.checkNotNull(appCompatActivity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ((RequestBuilder) ((RequestBuilder) Glide.get(appCompatActivity).getRequestManagerRetriever().get(appCompatActivity)
                    .load(carouselItem.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.banner_placeholder))
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivBanner);
        }
    }

    public VoucherDynamicPagerFragment(int i) {
    }

}
