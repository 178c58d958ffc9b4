package com.valbelio.kantar.feature.main.home;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.valbelio.kantar.feature.main.home.webapi.model.EreceiptDialogStrings;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.RxBus;

import dialogs.DialogActionListener;

/**
 * Package-private, so only classes in this package can implement or refer to it.
 */
interface HomeFragmentView extends MvpView
{

	@Override
	Activity getActivityFromView();

	// Sets up the presenter and event bus of this View.
	void setupPresenter(BasePresenter presenter, RxBus eventBus);

	// Get direct access to the presenter.
	BasePresenter getPresenter();

	// Get direct access to the EventBus.
	RxBus getEventBus();

	// Displays an UpgradeRequiredDialog
	@Override
	void showAppUpgradeRequiredDialog();

	// Displays an error
	void showConnectionErrorView();

	// Displays a ConnectionErrorDialog
	@Override
	void showConnectionErrorDialog();

	// Displays a message dialog when the user is not logged in.
	@Override
	void showLoggedOutError();

	// Displays a message dialog with a standard generic error message.
	@Override
	void showGenericErrorDialog();

	// Displays a message dialog with a custom message.
	@Override
	void showGenericMessageDialog(String title,
			String message,
			String positiveBtnText,
			String negativeButton,
			DialogActionListener listener);

	// Hides the progress dialog.
	@Override
	void hideProgressDialog();

	// Shows a progress dialog with a progress message
	void showProgressDialog(int messageResId);

	// Shows a general progress dialog
	@Override
	void showProgressDialog();

	@Override
	boolean isProgressDialogVisible();

	// Returns DisplayMetrics
	DisplayMetrics getDisplayMetrics();

	@Override
	String getViewIdentity();

	/**
	 * Carousel content arrives apart from the main homescreen response and can be refreshed on its
	 * own.
	 */
	void updateCarousel(HomeCarouselResponse response);

	void showHomescreenData(final HomescreenResponse response);

	void hideMenuSettingsOption();

	void showMenuSettingsOption();

	void showDialogText(EreceiptDialogStrings ereceiptDialogStrings);

	void setBackgroundColour(int color);

	/**
	 * Receives the active e-receipt response as is. Presenter methods such as
	 * getUserActiveSubmissionEmail lead here.
	 */
	void showActiveSubmissionEmail(ActiveEReceiptResponse activeEReceiptResponse);

	@Override
	void finish();

	/**
	 * The flag travels with the response. The trigger dialogs take a like flag, which dims and
	 * disables their confirm button.
	 */
	void updateHouseholdUI(final HouseHoldResponse houseHoldResponse, boolean disabilityFlag);

}
