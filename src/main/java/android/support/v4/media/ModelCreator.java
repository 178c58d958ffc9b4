package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdDynamicModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModelRequest;
import com.valbelio.kantar.feature.demographic.model.HouseholdPets;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdtypeDynamicModel;
import com.valbelio.kantar.feature.demographic.model.IncomeDynamicModel;

/**
 * A shared Parcelable.Creator for the demographic models; kind picks the model type. Both methods
 * must map each kind to the same type.
 */
public final class ModelCreator implements Parcelable.Creator {
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kinds 17 to 25 are explicit, and any other value falls through to IncomeDynamicModel.
        switch (kind) {
            case 17:
                return new EmploymentModel(parcel);
            case 18:
                return new FontDetails(parcel);
            case 19:
                return new GenderValuesModel(parcel);
            case 20:
                return new HouseholdDynamicModel(parcel);
            case 21:
                return new HouseholdModel(parcel);
            case 22:
                return new HouseholdModelRequest(parcel);
            case 23:
                return new HouseholdPets(parcel);
            case 24:
                return new HouseholdPutRequestModel(parcel);
            case 25:
                return new HouseholdtypeDynamicModel(parcel);
            default:
                return new IncomeDynamicModel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type must match createFromParcel for the same kind.
        switch (kind) {
            case 17:
                return new EmploymentModel[size];
            case 18:
                return new FontDetails[size];
            case 19:
                return new GenderValuesModel[size];
            case 20:
                return new HouseholdDynamicModel[size];
            case 21:
                return new HouseholdModel[size];
            case 22:
                return new HouseholdModelRequest[size];
            case 23:
                return new HouseholdPets[size];
            case 24:
                return new HouseholdPutRequestModel[size];
            case 25:
                return new HouseholdtypeDynamicModel[size];
            default:
                return new IncomeDynamicModel[size];
        }
    }
}
