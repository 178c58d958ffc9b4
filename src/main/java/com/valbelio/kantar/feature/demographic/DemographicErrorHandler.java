/*
 * Reacts to failed demographic-screen requests by changing the presenter's view, cast to
 * BaseActivity, or to DemographicActivity for network failures. An authentication failure restarts
 * the app. HTTP 410 shows an upgrade-required dialog. Other HTTP codes and the default path show a
 * generic error dialog. A network failure swaps the fragment container for a connection-error
 * panel with two wired buttons.
 */
package com.valbelio.kantar.feature.demographic;

import android.view.View;

import android.widget.Button;

import app.common.util.ViewUtils;
import app.demographic.DemographicClickListener;
import app.error.ErrorHandler;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;

public final class DemographicErrorHandler extends ErrorHandler {
    public final DemographicPresenter presenter;

    public DemographicErrorHandler(DemographicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleErrorDefault() {
        BaseFeedbackPresenter presenter = this.presenter;
        ((BaseActivity) presenter.getView()).hideProgressDialog();
        ((BaseActivity) presenter.getView()).showGenericErrorDialog();
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse response) {
        // The view is left alone here, unlike the other handlers: the progress dialog is not
        // hidden before the restart.
        ViewUtils.restartApp(presenter.getActivity());
    }

    @Override
    public final void onHttpError(RetrofitException e) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((BaseActivity) presenter.getView()).hideProgressDialog();
        // For any code other than 410 (HTTP Gone), for example 500, handleErrorDefault runs and
        // hides the progress dialog a second time before it shows the generic error dialog.
        if (410 == e.getResponse().code()) {
            ((BaseActivity) presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException e) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((BaseActivity) presenter.getView()).hideProgressDialog();
        DemographicActivity activity = (DemographicActivity) presenter.getView();
        // Only one of the panel and the container is visible at a time; ProfileResultConsumer's
        // default branch reverses both after a profile loads.
        activity.mConnectionErrorView.setVisibility(View.VISIBLE);
        activity.mFragmentContainer.setVisibility(View.GONE);
        ((Button) activity.mConnectionErrorView.findViewById(R.id.offline_button_get_snapping))
                .setOnClickListener(new DemographicClickListener(activity, 5));
        ((Button) activity.mConnectionErrorView.findViewById(R.id.offline_button_retry))
                .setOnClickListener(new DemographicClickListener(activity, 6));
    }
}
