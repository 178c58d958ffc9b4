/*
 * Shows one captured receipt image as a page of the review pager. The PictureGroup is read from
 * the fragment arguments once the view exists, turned into a file URL from its output image path,
 * and loaded with Glide into the bound image view, scaled to fit inside it.
 */
package com.valbelio.kantar.feature.scanner.review.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import com.bumptech.glide.util.Preconditions;

public class ReceiptReviewPageFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.fragment_scanner_preview_image)
    ImageView mImageView;

    public PictureGroup pictureGroup;

    public ReceiptReviewPageFragment() {
    }

    public ReceiptReviewPageFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_scanner_preview_page;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        // Requires arguments carrying a PictureGroup under this key; missing arguments or a
        // missing group fail with a NullPointerException on the next lines.
        pictureGroup = getArguments().getParcelable("com.shoppix.picture_group");

        String fullPhotoUrl = "file://" + pictureGroup.getOutputImagePath();

        Context activity = getActivity();
        // Fails with this message when the fragment is not attached, before any load starts.
        Preconditions.checkNotNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loading through the application context ties the request to the application rather than
        // to this fragment, so it is not cancelled when the page fragment stops.
        RequestBuilder request = Glide.with(activity.getApplicationContext()).load(fullPhotoUrl);
        // Every page reuses Glide's one shared, locked fit-centre options instance.
        request.apply(RequestOptions.fitCenterTransform()).into(mImageView);

    }
}
