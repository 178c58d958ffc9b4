/*
 * Shows one carousel banner whose item comes from the fragment arguments. On a tap it pops the
 * current back-stack entry and posts an event chosen by the item's navigation id. While the banner
 * image loads, an animated spinner is shown, and BannerLoadListener hides it when Glide finishes
 * either way. DynamicNavigationFragment_ViewBinding assigns both views.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import android.content.Context;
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




import app.voucher.VisibilityFlag;
import app.voucher.ShelfEvent;

import presenter.PlainPresenter;

public class DynamicNavigationFragment extends BaseFragment {

    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    /**
     * Package-private so that BannerLoadListener and the view binding in this package can read and
     * clear it.
     */
    @BindView(R.id.progressBar)
    ImageView ivProgressBar;

    /**
     * Null until onFragmentViewCreated reads the arguments; a tap needs it to be non-null.
     */
    public CarouselItem carouselItem;

    public DynamicNavigationFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_voucher_banner_item;
    }

    @OnClick(R.id.ivBanner)
    public void onBannerClicked() {
        // The pop is requested before any event is posted, and it happens even for an unknown
        // navigation id.
        getFragmentManager().popBackStack();
        PlainPresenter presenter = (PlainPresenter) getPresenter();
        CarouselItem item = carouselItem;
        // A switch on a null String throws NullPointerException, so the item must carry a
        // navigation id.
        String navigationId = item.getNavigationId();
        switch (navigationId) {
            // Matching is exact and case-sensitive, so "Web" falls to the default branch.
            case "web":
                // An empty link posts nothing, and getLink must not return null.
                if (!item.getLink().isEmpty()) {
                    presenter.getEventBus().post(new OpenLegalEvent(DocumentType.WEB, item.getLink(), true));
                }
                break;
            // The prize and shelf cases ignore the link and post only a flag event.
            case "prize":
                presenter.getEventBus().post(new VisibilityFlag(true));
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
        // getArguments() must be non-null; without a "voucher_data" entry carouselItem stays null
        // and the banner load is skipped.
        carouselItem = getArguments().getParcelable("voucher_data");
        if (carouselItem != null) {
            // Made visible before the load starts; the listener attached below hides it again.
            ivProgressBar.setVisibility(View.VISIBLE);
            AppCompatActivity appCompatActivity = getAppCompatActivity();
            Preconditions.checkNotNull(appCompatActivity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ((RequestBuilder) ((RequestBuilder) Glide.get(appCompatActivity).getRequestManagerRetriever().get(appCompatActivity)
                    .load(carouselItem.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.banner_placeholder))
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .listener(new BannerLoadListener(this))
                    .into(ivBanner);
        }
        // Animated spinner for the progress view. Loading a resource id signs the request with
        // the app version and the night mode, so day and night spinners are cached apart.
        Glide.with(getContext()).asGif().load(R.drawable.ic_spinner).into(ivProgressBar);
    }

    public DynamicNavigationFragment(int i) {
    }

}
