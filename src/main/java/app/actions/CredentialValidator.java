package app.actions;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.InputValidator;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import profile.ProfileApiService;

public final class CredentialValidator extends BaseFeedbackPresenter {
    public final ServiceTag inputValidator;
    public final UserService userService;
    public final ProfileApiService profileApi;
    public final UserPrefsContract userPrefsContract;

    /**
     * The primary constructor.
     *
     * @param inputValidator    The {@link ServiceTag} instance.
     * @param userPrefs         The {@link UserService} instance.
     * @param profileApi        The {@link ProfileApiService} instance.
     * @param userPrefsContract The {@link UserPrefsContract} instance.
     */
    public CredentialValidator(final ServiceTag inputValidator,
                               final UserService userPrefs,
                               final ProfileApiService profileApi,
                               final UserPrefsContract userPrefsContract) {
        // The constructor parameter named userPrefs is a UserService and is stored in userService.
        this.inputValidator = inputValidator;
        this.userService = userPrefs;
        this.profileApi = profileApi;
        this.userPrefsContract = userPrefsContract;
    }

    /**
     * Returns true when the password fails validation.
     */
    public final boolean isPasswordInvalid(String oldPassword, boolean newPassword) {

        // A null password starts as invalid. Each later check can only clear isValid and never
        // sets it back, so a single failed check makes the method return true.
        boolean isValid = oldPassword != null;

        // password is at least 8 characters long
        if (isValid && oldPassword.length() < 8) {
            isValid = false;
        }

        if (!((InputValidator) inputValidator).isValidPassword(oldPassword)) {
            isValid = false;
        }
        // with the flag set, the password is also checked against the e-mail name
        if (newPassword && (((InputValidator) inputValidator).isWeakPassword(oldPassword) ||
                ((InputValidator) inputValidator).isSimilarToEmail(
                        ((UserPrefs) userPrefsContract).getUserShoppixEmail().split(
                                "@")[0], oldPassword))) {
            // Reached when the flag is set and the password is either weak or similar to the part
            // of the stored e-mail before its first '@'. An address with no '@' is compared whole.
            isValid = false;
        }

        // The result is inverted: true means the password is rejected.
        return !isValid;
    }

    /**
     * Created once per presenter, with this presenter and selector 0.
     */
    public final ErrorHandler callback = new ErrorHandler(this, 0);
}
