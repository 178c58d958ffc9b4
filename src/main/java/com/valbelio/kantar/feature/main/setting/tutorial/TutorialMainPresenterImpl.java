/*
 * Presenter for the tutorial main screen that keeps the user service. The success consumer later
 * uses that service to cache tutorial JSON. When a view is attached, it requests metadata and
 * profile and keeps neither.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserService;

public final class TutorialMainPresenterImpl extends BaseFeedbackPresenter implements TutorialPresenter {
    public final UserService appDataService;

    public TutorialMainPresenterImpl(UserService appDataService) {
        this.appDataService = appDataService;
    }

    @Override
    public final void onTakeView(MvpView mvpView) {
        this.appDataService.getMetadata();
        this.appDataService.getProfile();
    }
}
