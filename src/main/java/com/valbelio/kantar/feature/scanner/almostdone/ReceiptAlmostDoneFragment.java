/*
 * Shows the almost-done notice during a scan. The checkbox keeps dontShowAgain in step with its
 * state, and the close button posts a FlagHolder carrying that flag on the event bus, leaving
 * subscribers to act on it. Once the view exists, the background and the slope's outer colour are
 * both set from the colour the presenter's service reports.
 */
package com.valbelio.kantar.feature.scanner.almostdone;

import app.ui.ServicePresenter;
import app.ui.ServiceView;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

import holders.FlagHolder;

import compat.ColorCompat;

public class ReceiptAlmostDoneFragment extends BaseFragment implements ServiceView {
    public static final int defaultCode = 0;

    @BindView(R.id.layout)
    RelativeLayout mLayout;

    @BindView(R.id.slopeLayout)
    SlopeLayout mSlopeLayout;

    public boolean dontShowAgain;

    public ReceiptAlmostDoneFragment() {}

    public ReceiptAlmostDoneFragment(int i) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_scanner_almost_done;
    }

    @OnClick(R.id.scanner_almost_done_close_button)
    public void onCloseNoticeButtonClick() {
        RxBus eventBus = getEventBus();
        FlagHolder event = new FlagHolder();
        // False unless the checkbox was ticked, since the field starts false and changes only
        // through the checkbox.
        event.enabled = dontShowAgain;
        eventBus.post(event);
    }

    @OnCheckedChanged(R.id.scanner_almost_done_dont_show_checkbox)
    public void onDontShowCheckedChange(boolean checked) {
        dontShowAgain = checked;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        ServicePresenter presenter = (ServicePresenter) getPresenter();
        ServiceView almostDoneView = (ServiceView) presenter.getView();
        // Used as a colour resource id and resolved against the fragment's activity, so both the
        // background and the slope get the same colour.
        int appBackgroundColour = presenter.service.getAppBackgroundColour();
        ReceiptAlmostDoneFragment fragment = (ReceiptAlmostDoneFragment) almostDoneView;
        // Colours are applied only while the fragment is attached and has a view, since
        // getActivity and the bound fields are needed.
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.mLayout.setBackgroundColor(ColorCompat.getColor(fragment.getActivity(), appBackgroundColour));
            int slopeColour = ColorCompat.getColor(fragment.getActivity(), appBackgroundColour);
            fragment.mSlopeLayout.setSlopeOuterColor(slopeColour);
        }
    }
}
