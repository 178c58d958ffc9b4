package com.valbelio.kantar.feature.main.offline;

import android.os.Bundle;
import android.view.View;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.navigation.events.OpenReceiptsEvent;
import app.offline.OfflineClickListener;

import events.GetSnappingEvent;

/**
 * Shown in the main container while the member is offline: receipts can still be snapped (they
 * are sent later), and the receipts already known can be looked at.
 */
public class OfflineFragment extends BaseFragment {

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_offline;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.offline_get_snapping).setOnClickListener(new OfflineClickListener(this, 0));
        view.findViewById(R.id.offline_see_receipts).setOnClickListener(new OfflineClickListener(this, 1));
    }

    /**
     * Opens the scanner; the main screen handles the event.
     */
    public void onGetSnappingClick() {
        getEventBus().post(new GetSnappingEvent());
    }

    /**
     * Opens the receipt list.
     */
    public void onSeeReceiptClick() {
        getEventBus().post(new OpenReceiptsEvent());
    }
}
