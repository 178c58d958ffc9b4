package com.valbelio.kantar.feature.waitlist;

import dialogs.DialogActionListener;

import waitlist.CancelEvent;

/**
 * Listener of the message dialogs of the waiting-list screen (the dialog dismisses itself). When
 * finishable, confirming leaves the screen: a CancelEvent goes on the bus and LauncherPresenter
 * shows the welcome screen again. Otherwise the member stays on the form to correct it.
 */
public final class WaitlistDialogListener implements DialogActionListener {
    public final WaitlistFragment fragment;
    public final boolean isFinishable;

    public WaitlistDialogListener(WaitlistFragment fragment, boolean isFinishable) {
        this.fragment = fragment;
        this.isFinishable = isFinishable;
    }

    @Override
    public void onConfirm() {
        if (isFinishable) {
            fragment.getEventBus().post(new CancelEvent());
        }
    }

    @Override
    public void onCancel() {
    }
}
