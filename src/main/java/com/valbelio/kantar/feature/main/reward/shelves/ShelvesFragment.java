/*
 * Screen showing the user's shelves, inflated from fragment_shelves with its views bound into the
 * four annotated fields. The fragment holds no loading logic of its own. ShelvesPresenter, its
 * error handler and its progress consumer read these fields directly to colour the background,
 * hide or show the container and draw the shelf level.
 */
package com.valbelio.kantar.feature.main.reward.shelves;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.reward.progress.ProgressDialogView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.view.ShelvesView;
import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

/**
 * Here, the user can view their shelves and keep track of their progress.
 */
public class ShelvesFragment extends BaseFragment implements ProgressDialogView {

    public static final int DEFAULT_SHELF_INDEX = 0;
    /**
     * These fields are package-visible rather than private so that the binding class and the
     * presenter helpers can assign and read them.
     */
    @BindView(R.id.shelves_view)
    ShelvesView mShelvesView;
    @BindView(R.id.background)
    ViewGroup background;
    @BindView(R.id.shelves_container)
    ViewGroup mShelvesContainer;
    @BindView(R.id.slope_layout)
    SlopeLayout mConnectionErrorSlopeLayout;

    public ShelvesFragment() {
    }

    public ShelvesFragment(int i) {
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_shelves;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        getArguments().getBoolean("isCarousel");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume, so the title comes back after another screen has changed it.
        getActivity().setTitle(R.string.title_shelves);

        showHomeAsUp();
    }

}
