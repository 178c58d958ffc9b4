/*
 * Parcelable creator shared by several model classes, one picked by the kind fixed at
 * construction. createFromParcel builds that model through its parcel constructor, and newArray
 * returns a typed array of the same model. Both switches must therefore map a kind to the same
 * class.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.launcher.resetpassword.webapi.model.LoginResponse;
import com.valbelio.kantar.feature.launcher.resetpassword.webapi.model.ResetPasswordPayload;
import com.valbelio.kantar.feature.main.receipt.webapi.model.ChallengePayload;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Features;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.EmailComm;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.RalraTia;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.RalraTiaResponse;

public final class ModelCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * Kinds 0 to 6 select LoginResponse, ResetPasswordPayload, ChallengePayload, Features,
     * Receipt, EmailComm and RalraTia; any other value selects RalraTiaResponse.
     */
    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kinds 0 to 6 are explicit, and any other value falls through to RalraTiaResponse. A
        // new model therefore needs its own case placed before the default.
        switch (kind) {
            case 0:
                return new LoginResponse(parcel);
            case 1:
                return new ResetPasswordPayload(parcel);
            case 2:
                return new ChallengePayload(parcel);
            case 3:
                return new Features(parcel);
            case 4:
                return new Receipt(parcel);
            case 5:
                return new EmailComm(parcel);
            case 6:
                return new RalraTia(parcel);
            default:
                return new RalraTiaResponse(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new LoginResponse[size];
            case 1:
                return new ResetPasswordPayload[size];
            case 2:
                return new ChallengePayload[size];
            case 3:
                return new Features[size];
            case 4:
                return new Receipt[size];
            case 5:
                return new EmailComm[size];
            case 6:
                return new RalraTia[size];
            default:
                return new RalraTiaResponse[size];
        }
    }
}
