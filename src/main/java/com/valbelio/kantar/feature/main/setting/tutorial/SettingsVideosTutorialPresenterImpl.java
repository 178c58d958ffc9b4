/*
 * Presenter for the settings video tutorial screen that keeps the injected user service. When a
 * view is attached, it asks that service for metadata and then for the profile. It keeps neither
 * result.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserService;

public final class SettingsVideosTutorialPresenterImpl extends BaseFeedbackPresenter implements BasePresenter {
    public final UserService appDataService;

    public SettingsVideosTutorialPresenterImpl(UserService appDataService){
        this.appDataService = appDataService;
    }

    @Override
    public final void onTakeView(MvpView mvpView) {
        appDataService.getMetadata();
        appDataService.getProfile();
    }
}
