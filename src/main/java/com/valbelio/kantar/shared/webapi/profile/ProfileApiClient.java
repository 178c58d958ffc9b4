/*
 * Declares the Retrofit service for the profile and demographics back ends, and Retrofit generates
 * its implementation. Each method returns an RxJava Observable that makes its HTTP call when
 * subscribed. Almost every call takes the caller's bearer token in the Authorization header and an
 * API subscription key, so callers must pass both each time. The nonce request and the two address
 * lookups send only the key. Request bodies and results are the Jackson-annotated models from this
 * package and from the demographic feature.
 */
package com.valbelio.kantar.shared.webapi.profile;

import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.feature.demographic.model.ProfileProgressModel;
import com.valbelio.kantar.feature.demographic.model.SurveyAnswerModel;
import com.valbelio.kantar.feature.demographic.model.SurveyQuestionModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.home.webapi.model.ProfileDetails;
import com.valbelio.kantar.shared.webapi.profile.model.ChangeEmailPayload;
import com.valbelio.kantar.shared.webapi.profile.model.NoncePayload;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;
import com.valbelio.kantar.shared.webapi.profile.model.PostalFullBRAddress;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.valbelio.kantar.shared.webapi.profile.model.ProfileSettings;
import com.valbelio.kantar.shared.webapi.profile.model.RegisterDevicePayload;
import com.valbelio.kantar.shared.webapi.profile.model.UpdatePasswordPayload;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Paths with a leading slash resolve from the host root of the base URL, while paths without one
 * are appended to the base URL's own path. The two styles therefore reach different locations
 * whenever the base URL has a path.
 */
public interface ProfileApiClient {

    // region profile service
    @GET("api/profiles/me")
    Observable<Profile> getProfile(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * Same path as getProfile; the HTTP verb alone selects read or write, and the whole Profile
     * model is sent as the body.
     */
    @PUT("api/profiles/me")
    Observable<Void> updateProfile(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey, @Body Profile profileData);

    /**
     * Reads the homepage sub-resource of the current profile into a HomescreenResponse rather than
     * a Profile.
     */
    @GET("api/profiles/me/homepage")
    Observable<HomescreenResponse> getMetaData(@Header("Authorization") String bearerToken,
                                               @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * Settings go to their own sub-resource with a ProfileSettings body, so the full Profile does
     * not need to be sent to change them.
     */
    @PUT("api/profiles/me/settings")
    Observable<Void> updateProfileSettings(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey, @Body ProfileSettings settings);

    /**
     * The split header literal is joined into a compile-time constant equal to
     * "Ocp-Apim-Subscription-Key", so the same header is sent as in the other calls. The body
     * carries the password together with the email.
     */
    @PUT("api/profiles/me/changeemail")
    Observable<Void> updateEmailChange(@Header("Authorization") String bearerToken, @Header("Ocp-Apim-Subscription" +
            "-Key") String subscriptionKey, @Body ChangeEmailPayload email);

    /**
     * The leading slash means this path is resolved from the host root, unlike the sibling profile
     * calls above.
     */
    @PUT("/api/profiles/me/update_password")
    Observable<Void> updatePassword(
            @Header("Authorization") String bearerToken,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body UpdatePasswordPayload updatePasswordPayload);

    /**
     * The mixed-case path segment is sent exactly as written.
     */
    @GET("api/profiles/me/ProfileDetails")
    Observable<ProfileDetails> getProfileDetails(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * The only request without an Authorization header, so it can be made with just the
     * subscription key and a device id in the body.
     */
    @POST("/api/profiles/nonce")
    Observable<NonceResponsePayload> retrieveSecurityNonce(
            @Header("Ocp-Apim-Subscription-Key") String key,
            @Body NoncePayload noncePayload
    );

    /**
     * POST under the current profile, with a RegisterDevicePayload body and no response model.
     */
    @POST("api/profiles/me/devices")
    Observable<Void> registerDevice(@Header("Authorization") String bearerToken,
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
        @Body RegisterDevicePayload payload);

    /**
     * Reads the stored answers. postSecSurveyAnswers writes to the same path with PUT, and the
     * questions come from retrieveSurveyQuestions.
     */
    @GET("/api/profiles/appusersecsurvey")
    Observable<List<SurveyAnswerModel>> retrieveSurveyAnswers(
            @Header("Authorization") String bearerToken,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey
    );

    /**
     * Sends the whole answer list as the body, in the same model that retrieveSurveyAnswers
     * returns.
     */
    @PUT("/api/profiles/appusersecsurvey")
    Observable<Void> postSecSurveyAnswers(
            @Header("Authorization") String bearerToken,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body List<SurveyAnswerModel> surveyAnswers
    );

    /**
     * The questionnaire definition is fetched from a different path than the answers.
     */
    @GET("/api/profiles/secsurveyquestionnaire")
    Observable<List<SurveyQuestionModel>> retrieveSurveyQuestions(
            @Header("Authorization") String bearerToken,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey
    );

    // endregion

    // region demographics service

    @GET("demographics/yourdetails")
    Observable<UserProfile> retrieveUserDetails(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * PUT counterpart of retrieveUserDetails, using the same UserProfile model in both directions,
     * so a result that was read can be edited and sent back.
     */
    @PUT("demographics/yourdetails")
    Observable<Void> updateUserDetails(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey, @Body UserProfile yourDetailsData);

    /**
     * Returns demographic completion status as a ProfileProgressModel.
     */
    @GET("demographics/status")
    Observable<ProfileProgressModel> retrieveProfileProgress(@Header("Authorization") String bearerToken,
                                                             @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * POST without a body, and the result is typed only as Object, so callers must inspect
     * whatever structure the converter produces.
     */
    @POST("demographics/datasyncfromprofiletodemographics")
    Observable<Object> retrieveProfileDataSyncProgress(@Header("Authorization") String bearerToken,
                                                       @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * household/details is read into HouseholdModel, but putHouseholdDetails writes this path with
     * HouseholdPutRequestModel instead.
     */
    @GET("demographics/household/details")
    Observable<HouseholdModel> getHouseholdDetails(@Header("Authorization") String bearerToken,
                                                   @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    @GET("demographics/household")
    Observable<HouseholdModel> retrieveHouseholdDetails(@Header(
            "Authorization") String bearerToken, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * Writes HouseholdModel to the path that retrieveHouseholdDetails reads, not to
     * household/details.
     */
    @PUT("demographics/household")
    Observable<Void> saveHouseholdDetails(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey, @Body HouseholdModel householdDetails);

    @GET("demographics/employment")
    Observable<EmploymentModel> retrieveEmploymentDetails(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * PUT counterpart of retrieveEmploymentDetails on the same path and model.
     */
    @PUT("demographics/employment")
    Observable<Void> saveEmploymentDetails(@Header("Authorization") String bearerToken, @Header(
            "Ocp-Apim-Subscription-Key") String subscriptionKey, @Body EmploymentModel employmentDetails);

    /**
     * Uses a distinct request model from the HouseholdModel that getHouseholdDetails returns for
     * this path.
     */
    @PUT("demographics/household/details")
    Observable<Void> putHouseholdDetails(@Header("Authorization") String bearerToken, @Header(
      "Ocp-Apim-Subscription-Key") String subscriptionKey, @Body HouseholdPutRequestModel householdDetails);
    // endregion

    // paf lookup BR api begin
    @GET
    Observable<List<Object>> lookUpBRAddress(
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
        @Url String url);

    @GET
    Observable<List<PostalFullBRAddress>> lookUpFullBRAddress(
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
        @Url String url);
    // paf lookup BR api end
}
