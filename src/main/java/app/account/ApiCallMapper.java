/*
 * Turns an emitted value into the next web call of an RxJava chain, with one behaviour per mode.
 * In most modes the value is an access token string: the mapper casts its target service and its
 * argument to the types that mode expects, then returns that service's Retrofit call built with
 * the token and the service's subscription key. Mode 2 instead receives a Throwable and either
 * refreshes the token and re-runs the wrapped Function or passes the error on. Mode, target and
 * argument are fixed at construction, so one instance always makes the same call.
 */
package app.account;

import android.util.Log;

import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.feature.main.home.webapi.HomeApiServiceImpl;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.EmailComm;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.ConnectAccountRequest;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToFacebookRequest;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCreatePayload;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.valbelio.kantar.shared.webapi.profile.model.ProfileSettings;
import com.valbelio.kantar.shared.webapi.profile.model.RegisterDevicePayload;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.errors.ResultConsumer;
import app.login.LoginRemoteSource;
import app.survey2.SurveyService;
import app.ralratia.RalraTiaWebApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.List;

import webapi.ApplicationWebApi;
import app.scanner.ReceiptRepository;
import profile.DataLoader;
import profile.ProfileWebApi;

public final class ApiCallMapper implements Function {
    /**
     * Selects the branch in apply. Values 0 to 14 each pick a call, and any other value falls to
     * the default branch.
     */
    public final int mode;
    /**
     * Service the call is made on. It must be the subclass that the chosen mode casts to, or apply
     * throws ClassCastException.
     */
    public final AuthenticatedWebApi target;
    /**
     * Request body or id to send, or in mode 2 the Function to apply once a new token arrives. Its
     * type depends on mode.
     */
    public final Object argument;

    public ApiCallMapper(AuthenticatedWebApi target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        Object argument = this.argument;
        AuthenticatedWebApi target = this.target;
        switch (this.mode) {
            case 0:
            {
                    String access = (String) value;
                    SwitchLoginService switchLoginService = (SwitchLoginService) target;
                    String subscriptionKey = switchLoginService.getAPIMSubscriptionKey();
                    ConnectAccountRequest request = (ConnectAccountRequest) argument;
                    return switchLoginService.api.connectAccount(access, subscriptionKey, request);
                }
            case 1:
            {
                    LoginPayload payload = (LoginPayload) argument;
                    String access = (String) value;
                    // Mode 1 does not use an api field directly. It delegates to a static helper
                    // on the home service, passing the login payload and the emitted token.
                    return HomeApiServiceImpl.invokeUpdateDeviceVersion((HomeApiServiceImpl) target, payload, access);
                }
            case 2:
            {
                    // Mode 2 is an error mapper. The value is the failure from upstream, and
                    // argument is the Function to run again after a successful refresh.
                    Throwable throwable = (Throwable) value;
                    Function action = (Function) argument;
                    try {
                        if (throwable instanceof RetrofitException) {
                            RetrofitException exception = (RetrofitException) throwable;
                            if (exception.getResponse() != null) {
                                if (exception.getResponse().code() == 401) {
                                    ObjectMapper mapper = new ObjectMapper();
                                    // Unknown JSON properties are ignored, so extra fields in the
                                    // error body do not make parsing fail.
                                    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                                    // If the body is not valid JSON, Jackson's exception is an
                                    // IOException. It lands in the catch below, and the original
                                    // error is then re-emitted.
                                    StatusErrorResponse statusErrorObj = mapper.readValue(exception.getResponse().errorBody()
                                            .byteStream(), StatusErrorResponse.class);
                                    // An expired JWT is refreshed and the failed call is retried
                                    if (statusErrorObj != null && "ERROR_AUTHENTICATION_FAILED".equalsIgnoreCase(statusErrorObj.getStatusCode()) && "Invalid or outdated JWT token was specified.".equalsIgnoreCase(statusErrorObj.getDescription())) {
                                        // Both strings are compared ignoring case. A 401 with any
                                        // other status or description falls through to logging. If
                                        // the refresh fails, ResultConsumer mode 2 logs an
                                        // analytics event, and the refresh error still continues
                                        // downstream.
                                        return target.refreshToken()
                                                .flatMap(new DispatchingFunction(action, 0))
                                                .doOnError(new ResultConsumer(2));
                                    }
                                }
                                // Reached for every non-401 response and for any 401 that did not
                                // match above.
                                Log.e("d", exception.getResponse().raw().toString());
                            }
                            // Any RetrofitException is logged whether or not it has a response.
                            // Other throwable types skip logging.
                            Log.e("d", exception.getMessage(), exception);
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    // Every path except the matched refresh ends here, so subscribers see the
                    // original error and never the IOException.
                    return Observable.error(throwable);
                }
            case 3:
            {
                    // Mode 3 sends no emitted token. It passes the subscription key, a string
                    // resource read from the context as the access key, and the target id from
                    // argument.
                    String access = (String) value;
                    ApplicationWebApi applicationWebApi = (ApplicationWebApi) target;
                    String subscriptionKey = applicationWebApi.getAPIMSubscriptionKey();
                    String string = applicationWebApi.context.getString(com.kantarworldpanel.shoppix.R.string.x_access_key);
                    String targetId = (String) argument;
                    return applicationWebApi.deepLinkApi.getGUIDEmail(subscriptionKey, string, targetId);
                }
            // Modes 4 and 5 both use the receipt repository. Mode 4 posts a ReceiptCreatePayload,
            // and mode 5 fetches an image container for the id string in argument.
            case 4:
            {
                    String access = (String) value;
                    ReceiptRepository receiptRepository = (ReceiptRepository) target;
                    return receiptRepository.api.createReceipt(access,
                            receiptRepository.getAPIMSubscriptionKey(), (ReceiptCreatePayload) argument);
                }
            case 5:
            {
                    String access = (String) value;
                    ReceiptRepository receiptRepository = (ReceiptRepository) target;
                    return receiptRepository.api.getImageContainer(access,
                            receiptRepository.getAPIMSubscriptionKey(), (String) argument);
                }
            case 6:
            {
                    String access = (String) value;
                    LoginRemoteSource loginRemoteSource = (LoginRemoteSource) target;
                    return loginRemoteSource.apiClient.validateFacebookAccessToken(access,
                            loginRemoteSource.getAPIMSubscriptionKey(), (SwitchToFacebookRequest) argument);
                }
            case 7:
            {
                    // Mode 6 sends the emitted token together with the SwitchToFacebookRequest
                    // held in argument.
                    String access = (String) value;
                    SurveyService surveyService = (SurveyService) target;
                    return surveyService.surveyApi.getSurveyDetail(access,
                            surveyService.getAPIMSubscriptionKey(), (String) argument);
                }
            case 8:
            {
                    // Modes 8 to 13 all target DataLoader. Modes 8 and 10 send the emitted token.
                    String access = (String) value;
                    DataLoader dataLoader = (DataLoader) target;
                    String subscriptionKey = dataLoader.getAPIMSubscriptionKey();
                    return dataLoader.api.updateProfileSettings(access, subscriptionKey, (ProfileSettings) argument);
                }
            case 9:
            {
                    String access = (String) value;
                    DataLoader dataLoader = (DataLoader) target;
                    // Modes 9, 11, 12 and 13 send the token returned by getAccessToken at call
                    // time instead of the emitted value.
                    String accessToken = dataLoader.getAccessToken();
                    String subscriptionKey = dataLoader.getAPIMSubscriptionKey();
                    return dataLoader.api.saveEmploymentDetails(accessToken, subscriptionKey, (EmploymentModel) argument);
                }
            case 10:
            {
                    String access = (String) value;
                    DataLoader dataLoader = (DataLoader) target;
                    String subscriptionKey = dataLoader.getAPIMSubscriptionKey();
                    return dataLoader.api.registerDevice(access, subscriptionKey, (RegisterDevicePayload) argument);
                }
            case 11:
            {
                    String access = (String) value;
                    DataLoader dataLoader = (DataLoader) target;
                    String accessToken = dataLoader.getAccessToken();
                    String subscriptionKey = dataLoader.getAPIMSubscriptionKey();
                    // The list is passed through as a raw List, so its element type is not checked
                    // here.
                    return dataLoader.api.postSecSurveyAnswers(accessToken, subscriptionKey, (List) argument);
                }
            case 12:
            {
                    String access = (String) value;
                    DataLoader dataLoader = (DataLoader) target;
                    String accessToken = dataLoader.getAccessToken();
                    String subscriptionKey = dataLoader.getAPIMSubscriptionKey();
                    return dataLoader.api.updateUserDetails(accessToken, subscriptionKey, (UserProfile) argument);
                }
            case 13:
            {
                    String access = (String) value;
                    DataLoader dataLoader = (DataLoader) target;
                    String accessToken = dataLoader.getAccessToken();
                    String subscriptionKey = dataLoader.getAPIMSubscriptionKey();
                    return dataLoader.api.putHouseholdDetails(accessToken, subscriptionKey, (HouseholdPutRequestModel) argument);
                }
            case 14:
            {
                    String access = (String) value;
                    ProfileWebApi profileWebApi = (ProfileWebApi) target;
                    String subscriptionKey = profileWebApi.getAPIMSubscriptionKey();
                    return profileWebApi.api.getReceipt(access, subscriptionKey, (String) argument);
                }
            default:
            {
                    // Any mode outside 0 to 14 lands here. A wrong mode number therefore shows up
                    // as a ClassCastException on RalraTiaWebApi, not as an error about the mode.
                    String access = (String) value;
                    RalraTiaWebApi ralraTiaWebApi = (RalraTiaWebApi) target;
                    String accessToken = ralraTiaWebApi.getAccessToken();
                    String subscriptionKey = ralraTiaWebApi.getAPIMSubscriptionKey();
                    return ralraTiaWebApi.client.saveEmailComm(accessToken, subscriptionKey, (EmailComm) argument);
                }
        }
    }
}
