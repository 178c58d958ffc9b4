package app.auth;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import app.actions.ErrorHandler;

import profile.ProfileApiService;

/**
 * Presenter of the household size screen of the household update. The screen loads the household
 * through dataSource and caches the demographic options through userService.
 */
public final class HouseholdCountPresenter extends BaseFeedbackPresenter implements CountPresenter {
    public final ProfileApiService dataSource;
    public final UserService userService;
    public final ErrorHandler errorHandler = new ErrorHandler(this, 5);

    public HouseholdCountPresenter(ProfileApiService dataSource, UserService userService) {
        this.dataSource = dataSource;
        this.userService = userService;
    }
}
