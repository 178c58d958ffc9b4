/*
 * Packs many small Rx mapping steps into one Function. The kind set at construction picks the
 * step, and target is the object that step works on, cast to the type that kind expects. A
 * mismatched target or input fails with ClassCastException when apply runs. Most branches turn an
 * input value, or nothing, into the next Observable from a web API, a data loader or an input
 * validator, so the result is usually the next source in a chain.
 */
package com.valbelio.kantar.shared.webapi;

import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.RegistrationResponse;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordPresenter;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.InputValidator;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.valbelio.kantar.shared.webapi.model.RefreshTokenResponse;

import app.ralratia.RalraTiaWebApi;
import app.metadata.api.MetadataRepository;
import app.reactivation.ReactivationPresenter;
import app.registration.FbRegistrationPresenter;
import app.registration.RegistrationPresenter;
import app.registration2.RegistrationRepository;
import app.scratchcard.ScratchCardPresenter;
import app.setting.ActiveEReceiptRepository;
import taldanex.TaldanexWebApi;
import launcher.LauncherPresenter;
import incentive.IncentiveProgressApi;
import voucherapi.SessionData;
import voucher.VoucherPresenter;
import profile.DataLoader;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public final class DispatchingFunction implements Function {
    /**
     * Fixed per instance. Values 0 to 17 have their own branch, and everything else uses the
     * default.
     */
    public final int kind;
    /**
     * Receiver for the chosen step. Its required type differs per kind, for example a Function for
     * 0 and a TaldanexWebApi for 3.
     */
    public final Object target;

    public DispatchingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Takes the access token from a refresh response and hands it to the wrapped
                // function, whose result is returned as the next source.
                String accessToken = ((RefreshTokenResponse) obj).accessToken;
                return (ObservableSource) ((Function) obj2).apply(accessToken);
            case 1:
                // Kinds 1 and 9 to 12 ignore obj. Each casts a field of its presenter to
                // DataLoader, calls load and applies the default schedulers.
                return ((DataLoader) ((ScratchCardPresenter) obj2).dataSource).load().compose(DefaultRxSchedulersApplier.applySchedulers());
            case 2:
                String registeredEmail = (String) obj;
                ActiveEReceiptRepository activeEReceiptRepository = (ActiveEReceiptRepository) obj2;
                // Kinds 2, 5, 7 and 8 pass the incoming string to an API call together with the
                // repository's own subscription key.
                return activeEReceiptRepository.client.getRegisteredEmail(registeredEmail, activeEReceiptRepository.getAPIMSubscriptionKey());
            case 3:
                TaldanexWebApi taldanexWebApi = (TaldanexWebApi) obj2;
                // Ignores obj and sends only the subscription key.
                return taldanexWebApi.api.getTaldanex(taldanexWebApi.getAPIMSubscriptionKey());
            case 4:
                Metadata metadata = (Metadata) obj;
                LauncherPresenter launcherPresenter = (LauncherPresenter) obj2;
                // Only a non-null metadata value triggers the profile load.
                if (metadata != null) {
                    return ((DataLoader) launcherPresenter.profileApi).load().compose(DefaultRxSchedulersApplier.applySchedulers());
                }
                launcherPresenter.getClass();
                return Observable.just(null);
            case 5:
                String userId = (String) obj;
                IncentiveProgressApi incentiveProgressApi = (IncentiveProgressApi) obj2;
                return incentiveProgressApi.api.getIncentiveProgress(userId, incentiveProgressApi.getAPIMSubscriptionKey());
            case 6:
                CharSequence it = (CharSequence) obj;
                // Kinds 6, 13, 16 and 17 validate the typed text as an email through a presenter
                // field cast to InputValidator. Kind 14 uses the target itself and calls
                // validateInput instead.
                InputValidator inputValidator = (InputValidator) ((LoginPresenter) obj2).sessionStore;
                return inputValidator.validateEmail(it);
            case 7:
                String userId2 = (String) obj;
                SessionData vouchersWebApi = (SessionData) obj2;
                return vouchersWebApi.api.getVouchers(userId2, vouchersWebApi.getAPIMSubscriptionKey());
            case 8:
                String userId3 = (String) obj;
                MetadataRepository metadataRepository = (MetadataRepository) obj2;
                return metadataRepository.metadataApi.getMetadata(userId3, metadataRepository.getAPIMSubscriptionKey());
            case 9:
                return ((DataLoader) ((ReactivationPresenter) obj2).tokenStore).load().compose(DefaultRxSchedulersApplier.applySchedulers());
            case 10:
                return ((DataLoader) ((VoucherPresenter) obj2).profileStore).load().compose(DefaultRxSchedulersApplier.applySchedulers());
            case 11:
                return ((DataLoader) ((FbRegistrationPresenter) obj2).repository).load().compose(DefaultRxSchedulersApplier.applySchedulers());
            case 12:
                return ((DataLoader) ((RegistrationPresenter) obj2).repository).load().compose(DefaultRxSchedulersApplier.applySchedulers());
            case 13:
                CharSequence it2 = (CharSequence) obj;
                InputValidator repository = (InputValidator) ((WaitlistPresenter) obj2).dataService;
                return repository.validateEmail(it2);
            case 14:
                CharSequence it3 = (CharSequence) obj;
                InputValidator inputValidator2 = (InputValidator) (ServiceTag) obj2;
                return inputValidator2.validateInput(it3);
            case 15:
                RegistrationResponse mrResponse = (RegistrationResponse) obj;
                RegistrationRepository userService = (RegistrationRepository) obj2;
                // Tokens are stored before the response is emitted again, so steps downstream that
                // read the user service already see the new tokens.
                userService.getUserService().storeTokens(mrResponse.accessToken, mrResponse.refreshToken);
                return Observable.just(mrResponse);
            case 16:
                CharSequence it4 = (CharSequence) obj;
                InputValidator inputValidator3 = (InputValidator) ((ResetPasswordPresenter) obj2).settingsStore;
                return inputValidator3.validateEmail(it4);
            case 17:
                CharSequence it5 = (CharSequence) obj;
                InputValidator inputValidator4 = (InputValidator) ((EmailChangePresenter) obj2).profileService;
                return inputValidator4.validateEmail(it5);
            // Any kind outside 0 to 17, including negative values, lands here. It ignores obj and
            // needs an RalraTiaWebApi target.
            default:
                RalraTiaWebApi ralraTiaWebApi = (RalraTiaWebApi) obj2;
                String accessToken2 = ralraTiaWebApi.getAccessToken();
                String aPIMSubscriptionKey = ralraTiaWebApi.getAPIMSubscriptionKey();
                return ralraTiaWebApi.client.getEmails(accessToken2, aPIMSubscriptionKey);
        }
    }
}
