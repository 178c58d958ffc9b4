/*
 * Handles a sign-up step's result in two ways, chosen by the constructor used. Built from a
 * WelcomePresenter, it checks a Facebook register response and either posts AuthTokens on the
 * event bus or shows an error dialog. Built from a DemographicPresenter, it takes an empty
 * completion, hides the progress dialog and then, by flag, either reloads profile progress or
 * closes the demographic screen.
 */
package app.bridge;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterResponse;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;

import app.model.AuthTokens;

import io.reactivex.rxjava3.functions.Consumer;

public final class SignupResultConsumer
implements Consumer {
    public final int mode;
    public final BaseFeedbackPresenter owner;
    /**
     * On the welcome path this is the last AuthTokens argument; on the demographic path true
     * reloads profile progress and false finishes the activity.
     */
    public final boolean flag;

    public SignupResultConsumer(WelcomePresenter welcomePresenter, boolean flag, String value) {
        this.mode = 0;
        this.owner = welcomePresenter;
        this.flag = flag;
    }

    public SignupResultConsumer(DemographicPresenter demographicPresenter, boolean flag) {
        this.mode = 1;
        this.owner = demographicPresenter;
        this.flag = flag;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            default: {
                Void result = (Void) object;
                DemographicPresenter demographicPresenter = (DemographicPresenter) this.owner;
                ((BaseActivity) demographicPresenter.getView()).hideProgressDialog();
                boolean flag = this.flag;
                // serviceProvider must be a UserPrefs or the cast throws ClassCastException; the
                // demo section is switched off before loadProfileProgress runs.
                if (flag) {
                    ((UserPrefs) demographicPresenter.serviceProvider).setDemoSection(false);
                    demographicPresenter.loadProfileProgress();
                } else {
                    if (flag) return;
                    ((DemographicActivity) demographicPresenter.getView()).finishWithEventType(DetachEvent.class);
                }
                return;
            }
            case 0: 
        }
        WelcomePresenter welcomePresenter = (WelcomePresenter) this.owner;
        FbRegisterResponse fbRegisterResponse = (FbRegisterResponse) object;
        // Both the email and the Facebook id must be non-null; if either is missing, nothing is
        // posted and an error dialog built from string resources is shown instead.
        if (fbRegisterResponse.mEmail != null && fbRegisterResponse.mFacebookId != null) {
            welcomePresenter.getEventBus().post(new AuthTokens(fbRegisterResponse.mEmail, fbRegisterResponse.mFacebookId, null, this.flag));
            return;
        } else {
            WelcomeFragment welcomeFragment = (WelcomeFragment) welcomePresenter.getView();
            welcomeFragment.showGenericMessageDialog(welcomeFragment.getString(R.string.error_generic_header_sorry), welcomeFragment.getString(R.string.error_fb_registration_incomplete_profile), welcomeFragment.getString(R.string.date_picker_ok_button), null, null);
        }
    }
}
