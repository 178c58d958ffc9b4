/*
 * Shows a bonus number taken from the fragment arguments and, while resumed, hides the toolbar
 * text view and sets a screen title. The method annotated for the action button calls
 * BaseFragment's finish.
 */
package com.valbelio.kantar.feature.refreshprofile.summary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

public class RefreshProfileSummaryFragment extends BaseFragment {

    @BindView(R.id.refresh_profile_summary_value)
    TextView mRefreshProfileSummeryValue;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_refresh_profile_summary;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The arguments bundle must be set before the view is created; a missing bonus entry is
        // shown as 0.
        int bonus = getArguments().getInt("com.shoppix.bonus", 0);
        // Concatenating with an empty string turns the int into its decimal text, so 25 is shown
        // as "25".
        mRefreshProfileSummeryValue.setText("" + bonus);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // As the profile screen: its title, in place of the toolbar text of the screen before.
        getActivity().findViewById(R.id.demographic_toolbar_text).setVisibility(View.GONE);
        getActivity().setTitle(R.string.app_title_build_profile);
    }

    @OnClick(R.id.refresh_profile_summary_action)
    public void onSurveySummaryAction() {
        finish();
    }
}
