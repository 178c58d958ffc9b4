package com.valbelio.kantar.feature.main.shoppixonline;

import android.os.Bundle;
import android.view.View;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.actions.ClickHandler;
import app.setting.event.OpenPointHistoryEvent;

/**
 * Explains online shopping receipts (e-receipts) and leads to their forwarding page.
 */
public class ShoppixOnlineFragment extends BaseFragment {

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_shoppix_online;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.shoppix_online_ereceipt).setOnClickListener(new ClickHandler(this, 18));
    }

    /**
     * Opens the e-receipt forwarding page; the main screen handles the event.
     */
    public void onEReceiptClicked() {
        getEventBus().post(new OpenPointHistoryEvent(false));
    }
}
