/*
 * Handles the results of three unrelated calls, chosen by mode, with value holding the extra data
 * each one needs. Mode 0 finishes a switch to email login on SwitchLoginPresenter, storing value
 * as the email. Mode 1 posts value, a Survey, on SurveyDeliveryPresenter's event bus inside a
 * SurveyCache. Any other mode takes a nonce response for VoucherPresenter and passes value with
 * the nonce to requestGoogleAttest. presenter must be the type its mode expects.
 */
package app.switchlogin;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;

import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.Analytics;

import app.auth.ProxyHolder;


import app.survey.SurveyDeliveryPresenter;

import voucher.VoucherPresenter;

import app.survey.holders.SurveyCache;

public final class SwitchResultConsumer
implements Consumer {
    public final int mode;
    public final BaseFeedbackPresenter presenter;
    /**
     * value is a String email in mode 0, a Survey in mode 1, and the first requestGoogleAttest
     * argument in other modes; the cast in accept must match.
     */
    public final Object value;

    public SwitchResultConsumer(BaseFeedbackPresenter baseFeedbackPresenter, Object value, int mode) {
        this.mode = mode;
        this.presenter = baseFeedbackPresenter;
        this.value = value;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            case 0: {
                Void result = (Void)object;
                SwitchLoginPresenter switchLoginPresenter = (SwitchLoginPresenter)this.presenter;
                // The email is stored and the connect flag set before the screen is left (the
                // completion, SwitchEmailCompleteAction, only hides the progress).
                Analytics.trackEvent("switched_to_email_success");
                ((SwitchLoginView)switchLoginPresenter.getView()).hideProgressDialog();
                String email = (String)this.value;
                UserPrefs userPrefs = (UserPrefs)switchLoginPresenter.sessionStore;
                userPrefs.setUserShoppixEmail(email);
                // apply() writes to disk asynchronously, so the screen is left without waiting for
                // the write. It goes back one step, to My account (the host's back press would go
                // Home from this screen).
                userPrefs.prefs.edit().putBoolean("user_email_connect", true).apply();
                switchLoginPresenter.getActivity().getFragmentManager().popBackStack();
                return;
            }
            case 1: {
                Void result = (Void)object;
                RxBus eventBus = ((SurveyDeliveryPresenter)this.presenter).getEventBus();
                // The Void result carries nothing, so only the delivered survey reaches
                // subscribers, wrapped in a SurveyCache.
                SurveyCache surveyCache = new SurveyCache();
                surveyCache.survey = (Survey)this.value;
                eventBus.post(surveyCache);
                return;
            }
            default: 
        }
        Object[] logArgs = new Object[1];
        NonceResponsePayload payload = (NonceResponsePayload)object;
        VoucherPresenter voucherPresenter = (VoucherPresenter)this.presenter;
        voucherPresenter.getClass();
        // The nonce is logged before the null check, so a null nonce is logged too and then
        // nothing else happens.
        logArgs[0] = payload.getNonce();
        ProxyHolder.logDebug(logArgs);
        if (payload.getNonce() == null) return;
        String nonce = payload.getNonce();
        voucherPresenter.requestGoogleAttest((String)this.value, nonce);
    }
}
