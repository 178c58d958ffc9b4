package com.valbelio.kantar.feature.main.shoppixonline;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the online shopping screen; the screen only posts navigation events, so the base
 * feedback presenter's bus and subscriptions are all it needs.
 */
public class ShoppixOnlinePresenter extends BaseFeedbackPresenter {
}
