/*
 * Turns each kind of failed switch-to-email request into feedback on the presenter's current view.
 * Every handler first hides the progress dialog, then shows an upgrade, connection or generic
 * dialog, a connect-account message, or an inline password error. The validation branch casts the
 * view to SwitchToEmailLoginFragment, so that path needs the presenter's view to be that fragment.
 */
package com.valbelio.kantar.feature.main.setting.account.switchlogin;

import app.error.ErrorHandler;
import app.switchlogin.SwitchLoginPresenter;
import app.switchlogin.SwitchLoginView;
import app.common.util.ViewUtils;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;

public final class SwitchToEmailErrorHandler extends ErrorHandler {

	/**
	 * Read on each callback, so messages go to whatever view the presenter holds at that moment.
	 */
	public final SwitchLoginPresenter presenter;
	
	public SwitchToEmailErrorHandler(final SwitchLoginPresenter presenter) {
		this.presenter = presenter;
	}
	
	/**
	 * Only the progress dialog is dismissed here; no message is shown.
	 */
	@Override
	public final void onAuthenticationError(final StatusErrorResponse error) {
		((SwitchLoginView) presenter.getView()).hideProgressDialog();
	}
	
	/**
	 * Needs e.getResponse() to be non-null. Any status other than 410, such as 404 or 500, ends in
	 * the generic dialog.
	 */
	@Override
	public final void onHttpError(final RetrofitException e) {
		((SwitchLoginView) presenter.getView()).hideProgressDialog();
		// 410 Gone: this app version is no longer supported
		if (410 == e.getResponse().code()) {
			((SwitchLoginView) presenter.getView()).showAppUpgradeRequiredDialog();
		} else {
			((SwitchLoginView) presenter.getView()).showGenericErrorDialog();
		}
	}
	
	@Override
	public final void onNetworkError(final IOException e) {
		((SwitchLoginView) presenter.getView()).hideProgressDialog();
		((SwitchLoginView) presenter.getView()).showConnectionErrorDialog();
	}
	
	@Override
	public final void onValidationError(StatusErrorResponse error) {
		((SwitchLoginView) presenter.getView()).hideProgressDialog();
		// Dispatch is on the server's status-code string, and matching is exact. Both
		// duplicate-account codes share one dialog, whose buttons after the first are passed as
		// null.
		switch (error.getStatusCode()) {
		case "USER_ALREADY_REGISTERED":
		case "DUPLICATE_APP_USER_EMAIL": {
			final SwitchToEmailLoginFragment switchView = (SwitchToEmailLoginFragment) presenter.getView();
			switchView.showGenericMessageDialog(switchView.getString(R.string.error_generic_header_oops),
					switchView.getString(R.string.error_connect_account),
					switchView.getString(R.string.date_picker_ok_button), null, null);
			break;
		}
		// The password problem is shown inline on the field, with no dialog, using the fragment's
		// package-visible fields.
		case "INVALID_PASSWORD": {
			final SwitchToEmailLoginFragment switchView = (SwitchToEmailLoginFragment) presenter.getView();
			ViewUtils.setFieldError(switchView.getActivity(), switchView.editTextPassword, switchView.errorPassword,
					R.string.error_switch_login_password_invalid_format);
			break;
		}
		// Unknown or unlisted codes fall back to the generic dialog.
		default:
			((SwitchLoginView) presenter.getView()).showGenericErrorDialog();
			break;
		}
	}
	

	/**
	 * Fallback for errors that none of the typed callbacks handle.
	 */
	@Override
	public final void handleErrorDefault() {
		((SwitchLoginView) presenter.getView()).hideProgressDialog();
		((SwitchLoginView) presenter.getView()).showGenericErrorDialog();
	}
}
