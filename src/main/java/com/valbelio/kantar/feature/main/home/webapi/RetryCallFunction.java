/*
 * Repeats one of several authenticated web calls with a new input value, and an integer mode fixed
 * at construction picks which call. The service field is cast to the class that mode expects, and
 * firstArg and secondArg hold that call's extra arguments, so the mode, the service type and the
 * argument types must be chosen together or apply throws ClassCastException. Most modes treat the
 * input to apply as a token string; mode 4 treats it as a reactivation response.
 */
package com.valbelio.kantar.feature.main.home.webapi;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.feature.main.notification.webapi.model.NotificationStatusPayload;
import com.valbelio.kantar.feature.main.receipt.webapi.model.ChallengePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.UpdateReceiptImagePayload;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import profile.ProfileWebApi;
import app.scanner.ReceiptRepository;
import app.registration2.RegistrationRepository;
import reward.RewardWebApi;
import receiptmodel.ReceiptRecord;
import app.survey2.SurveyService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

public final class RetryCallFunction implements Function {

    public final int mode;
    public final AuthenticatedWebApi service;

    /**
     * Its type depends on the mode: a String in modes 0, 1, 3 and the default, a ReceiptRecord in
     * mode 2, and the first value passed to storeTokens in mode 4.
     */
    public final Object firstArg;

    /**
     * Its type depends on the mode: a NotificationStatusPayload in modes 0 and 1, an
     * UpdateReceiptImagePayload in 2, a HashMap in 3, a ChallengePayload in the default, and the
     * second storeTokens value in mode 4.
     */
    public final Object secondArg;

    public RetryCallFunction(AuthenticatedWebApi authenticatedWebApi, Object obj, Object obj2, int i10) {
        this.mode = i10;
        this.service = authenticatedWebApi;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws Throwable {
        // the mode selects which web api call is repeated with the given token
        switch (this.mode) {
            case 0:
                return ((HomeApiServiceImpl) this.service).callMarkNotificationRead((String) this.firstArg, (NotificationStatusPayload) this.secondArg, (String) obj);
            case 1:
                RewardWebApi rewardWebApi = (RewardWebApi) this.service;
                String str = (String) obj;
                return rewardWebApi.api.updateNotificationStatus(str, rewardWebApi.getAPIMSubscriptionKey(), (String) this.firstArg, (NotificationStatusPayload) this.secondArg);
            case 2:
                ReceiptRepository receiptRepository = (ReceiptRepository) this.service;
                // Here firstArg is the ReceiptRecord, and its receipt id becomes the third argument
                // next to the token passed in.
                return receiptRepository.api.updateReceiptImages((String) obj, receiptRepository.getAPIMSubscriptionKey(), ((ReceiptRecord) this.firstArg).getReceiptId(), (UpdateReceiptImagePayload) this.secondArg);
            case 3:
                SurveyService surveyService = (SurveyService) this.service;
                return surveyService.surveyApi.markSurveyComplete((String) obj, surveyService.getAPIMSubscriptionKey(), (String) this.firstArg, (HashMap) this.secondArg);
            case 4:
                RegistrationRepository registrationRepository = (RegistrationRepository) this.service;
                // Mode 4 makes no network call; it stores the two held strings through the user
                // service and then emits the response it was given, unchanged.
                ReactivationResponse reactivationResponse = (ReactivationResponse) obj;
                registrationRepository.getUserService().storeTokens((String) this.firstArg, (String) this.secondArg);
                return Observable.just(reactivationResponse);
            // Any mode outside 0 to 4 reaches the receipt challenge call.
            default:
                ProfileWebApi profileWebApi = (ProfileWebApi) this.service;
                return profileWebApi.api.challengeReceipt((String) obj, profileWebApi.getAPIMSubscriptionKey(), (String) this.firstArg, (ChallengePayload) this.secondArg);
        }
    }
}
