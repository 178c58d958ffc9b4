package com.valbelio.kantar.shared.android;

import android.app.Activity;

import dialogs.DialogActionListener;

/**
 * What a presenter may ask of its screen. BaseActivity and BaseFragment implement it; a fragment
 * passes the dialog and progress calls on to its host activity.
 */
public interface MvpView {

    /**
     * The activity that shows this view (the activity itself, or a fragment's host).
     */
    Activity getActivityFromView();

    /**
     * Identity used in log tags, e.g. activity-1 or fragment-3.
     */
    String getViewIdentity();

    boolean isProgressDialogVisible();

    void showProgressDialog();

    void hideProgressDialog();

    void showConnectionErrorDialog();

    void showGenericErrorDialog();

    void showAppUpgradeRequiredDialog();

    /**
     * Opens the logged-out screen and finishes the current one.
     */
    void showLoggedOutError();

    void showGenericMessageDialog(String title,
                                  String message,
                                  String buttonYesText,
                                  String buttonNoText,
                                  DialogActionListener listener);

    void finish();
}
