/*
 * Turns failures on the refresh-profile screen into UI reactions on the presenter's view. Most
 * branches hide the progress dialog and then show either the generic error dialog, the app-upgrade
 * dialog for HTTP 410, or an offline panel whose two buttons get click listeners. Authentication
 * errors restart the app instead. Every branch casts the presenter's view to BaseActivity, and the
 * network branch casts it further to RefreshProfileActivity, so the view must be that activity.
 */
package com.valbelio.kantar.feature.refreshprofile;

import android.view.View;
import android.widget.Button;

import app.common.util.ViewUtils;
import app.error.ErrorHandler;
import app.refreshprofile.demographic.OfflineButtonClickListener;
import app.refreshprofile.demographic.RefreshDemographicPresenter;

import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;

public final class RefreshProfileErrorHandler extends ErrorHandler
{
    /**
     * Supplies both the view and the activity; the handler keeps no other state.
     */
    public final RefreshDemographicPresenter presenter;

    /**
     * Setup the error handler
     */
    public RefreshProfileErrorHandler(RefreshDemographicPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void handleErrorDefault()
    {
        ((BaseActivity) this.presenter.getView()).hideProgressDialog();
        ((BaseActivity) this.presenter.getView()).showGenericErrorDialog();
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse response)
    {
        // Nothing is hidden or shown here; the app restarts from the presenter's activity.
        ViewUtils.restartApp(presenter.getActivity());
    }

    @Override
    public final void onHttpError(RetrofitException retrofitException)
    {
        ((BaseActivity) presenter.getView()).hideProgressDialog();

        // The exception must carry a response, since its status code is read directly.
        int errorCode = retrofitException.getResponse().code();

        if (410 == errorCode)
        {
            ((BaseActivity) presenter.getView()).showAppUpgradeRequiredDialog();
        }
        else
        {
            // Any other status, such as 500 or 404, falls through to the generic dialog.
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException e)
    {
        ((BaseActivity) this.presenter.getView()).hideProgressDialog();

        RefreshProfileActivity activity = (RefreshProfileActivity) this.presenter.getView();

        // The error panel replaces the fragment area, so the form is hidden while offline.
        activity.mConnectionErrorView.setVisibility(View.VISIBLE);
        activity.mFragmentContainer.setVisibility(View.GONE);

        Button getSnaping = activity
                .mConnectionErrorView
                .findViewById(R.id.offline_button_get_snapping);

        // Both buttons share one listener type and are told apart by the number passed with the
        // activity.
        getSnaping.setOnClickListener(new OfflineButtonClickListener(activity, 4));

        ((Button) activity
                .mConnectionErrorView
                .findViewById(R.id.offline_button_retry))
                .setOnClickListener(new OfflineButtonClickListener(activity, 5));

    }
}
