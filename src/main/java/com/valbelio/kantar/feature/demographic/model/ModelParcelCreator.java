/*
 * Serves as one Parcelable.Creator for many model classes, choosing the class by the integer kind
 * fixed at construction. createFromParcel hands the Parcel to that class's Parcel constructor, and
 * newArray builds an array typed to the same class. The two switches must stay in step, so that a
 * kind that maps to one class when reading maps to that class again when making arrays. Kinds 0
 * through 28 each have their own case, and any other value, such as 29 or -1, falls to
 * ConnectAccountRequest.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.main.reward.point.webapi.model.PointTransaction;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.ConnectAccountRequest;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptModel;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;
import com.valbelio.kantar.feature.waitlist.model.Waitlist;
import com.valbelio.kantar.shared.webapi.model.RefreshTokenResponse;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.valbelio.kantar.shared.webapi.profile.model.AppSettings;
import com.valbelio.kantar.shared.webapi.profile.model.ChangeEmailPayload;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.NoncePayload;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;
import com.valbelio.kantar.shared.webapi.profile.model.PostalFullBRAddress;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.valbelio.kantar.shared.webapi.profile.model.ProfileSettings;
import com.valbelio.kantar.shared.webapi.profile.model.RegisterDevicePayload;
import com.valbelio.kantar.shared.webapi.profile.model.SocialGrading;
import com.valbelio.kantar.shared.webapi.profile.model.UpdatePasswordPayload;

public final class ModelParcelCreator implements Parcelable.Creator
{
    /**
     * Picks the target class; both methods read it on every call and it is never reassigned.
     */
    public final int kind;

    public ModelParcelCreator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Case order does not matter; each of the kinds 0 to 28 appears exactly once here and once
        // in newArray.
        switch (kind) {
            case 0: return new OccupationDynamicModel(parcel);
            case 2: return new ProfileProgressModel(parcel);
            case 5: return new SurveyListModel(parcel);
            case 3: return new SituationDynamicModel(parcel);
            case 6: return new SurveyModel(parcel);
            case 7: return new SurveyQuestionModel(parcel);
            case 4: return new SurveyAnswerModel(parcel);
            case 9: return new UserDetailModel(parcel);
            case 8: return new TextBoxPropertiesModel(parcel);
            case 10: return new UserProfile(parcel);
            case 12: return new ActiveEReceiptModel(parcel);
            // Unlike most entries, this constructor and the PointTransaction one for kind 28 take
            // a second argument, passed here as 0.
            case 13: return new ActiveEReceiptResponse(parcel, 0);
            case 15: return new RefreshTokenResponse(parcel);
            case 16: return new StatusErrorResponse(parcel);
            case 1: return new OccupationSearchEntry(parcel);
            case 14: return new Waitlist(parcel);
            case 19: return new Individual(parcel);
            case 21: return new NonceResponsePayload(parcel);
            case 18: return new ChangeEmailPayload(parcel);
            case 26: return new SocialGrading(parcel);
            case 17: return new AppSettings(parcel);
            case 11: return new YourDetailsModel(parcel);
            case 28: return new PointTransaction(parcel, 0);
            case 22: return new PostalFullBRAddress(parcel);
            case 23: return new Profile(parcel);
            case 24: return new ProfileSettings(parcel);
            case 27: return new UpdatePasswordPayload(parcel);
            case 20: return new NoncePayload(parcel);
            case 25: return new RegisterDevicePayload(parcel);
            // No exception is raised for an unknown kind; for example kind 29 quietly reads the
            // parcel as a ConnectAccountRequest.
            default: return new ConnectAccountRequest(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i)
    {
        // The array has length i with every element null; its element type must match the class
        // that createFromParcel builds for this kind.
        switch (kind) {
            case 0: return new OccupationDynamicModel[i];
            case 2: return new ProfileProgressModel[i];
            case 5: return new SurveyListModel[i];
            case 3: return new SituationDynamicModel[i];
            case 6: return new SurveyModel[i];
            case 7: return new SurveyQuestionModel[i];
            case 4: return new SurveyAnswerModel[i];
            case 9: return new UserDetailModel[i];
            case 8: return new TextBoxPropertiesModel[i];
            case 10: return new UserProfile[i];
            case 12: return new ActiveEReceiptModel[i];
            case 13: return new ActiveEReceiptResponse[i];
            case 15: return new RefreshTokenResponse[i];
            case 16: return new StatusErrorResponse[i];
            case 1: return new OccupationSearchEntry[i];
            case 14: return new Waitlist[i];
            case 19: return new Individual[i];
            case 21: return new NonceResponsePayload[i];
            case 18: return new ChangeEmailPayload[i];
            case 26: return new SocialGrading[i];
            case 17: return new AppSettings[i];
            case 11: return new YourDetailsModel[i];
            case 28: return new PointTransaction[i];
            case 22: return new PostalFullBRAddress[i];
            case 23: return new Profile[i];
            case 24: return new ProfileSettings[i];
            case 27: return new UpdatePasswordPayload[i];
            case 20: return new NoncePayload[i];
            case 25: return new RegisterDevicePayload[i];
            // Mirrors the default of createFromParcel so unknown kinds give matching instance and
            // array types.
            default: return new ConnectAccountRequest[i];
        }
    }
}
