/*
 * One shared Parcelable.Creator serves many model types, and an integer id fixed at construction
 * picks the type. Both methods switch on the same id table, so an instance builds arrays and
 * objects of one matching type. Ids 0 to 28 map to app models and ParcelImpl, and any other id
 * falls through to BadgeDrawable.SavedState. Most cases call the model's Parcel constructor
 * directly. Id 24 and the default case instead delegate to that type's own CREATOR.
 */
package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.AccountPayload;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.RegistrationPayload;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.RegistrationResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Retailer;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.RetailerModel;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.VoucherResponse;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.VoucherDetails;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.feature.scanner.webapi.model.CreateReceiptResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ImageContainerResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCompleteSurveyPayload;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCreatePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptImagePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.UpdateReceiptImagePayload;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.shared.webapi.metadata.model.Incentive;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddress;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddressList;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateFullAddressList;
import com.google.android.material.badge.BadgeDrawable;

/**
 * The creator holds no state beyond its final id, so one instance can be reused for any number of
 * reads.
 */
public final class ModelParcelCreator implements Parcelable.Creator {
    // Selects which model type this creator builds
    public final int classId;

    /**
     * The id is not range-checked: any value outside 0 to 28, including a negative one, quietly
     * selects the default type instead of failing.
     */
    public ModelParcelCreator(int i) {
        this.classId = i;
    }

    /**
     * Returns a typed array of length i whose slots are all null, for the caller to fill. For
     * example, id 11 with i = 3 yields an empty Metadata[3]. A negative i makes the allocation
     * throw NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The cases here must line up with createFromParcel id for id. If one id made an array of
        // one type here and an object of another type there, storing that object into the array
        // would throw ArrayStoreException.
        switch (this.classId) {
            case 0:
                return new Retailer[i];
            case 1:
                return new RetailerModel[i];
            case 2:
                return new Voucher[i];
            case 3:
                return new VoucherResponse[i];
            case 4:
                return new CreateReceiptResponse[i];
            case 5:
                return new ImageContainerResponse[i];
            case 6:
                return new ReceiptCompleteSurveyPayload[i];
            case 7:
                return new ReceiptCreatePayload[i];
            case 8:
                return new ReceiptImagePayload[i];
            case 9:
                return new UpdateReceiptImagePayload[i];
            case 10:
                return new Incentive[i];
            case 11:
                return new Metadata[i];
            case 12:
                return new LoginPayload[i];
            case 13:
                return new LoginResponse[i];
            case 14:
                return new MyVoucher[i];
            case 15:
                return new VoucherDetails[i];
            case 16:
                return new TutorialModel[i];
            case 17:
                return new TutorialPageModel[i];
            case 18:
                return new Address[i];
            case 19:
                return new FullAddress[i];
            case 20:
                return new LocateAddress[i];
            case 21:
                return new LocateAddressList[i];
            case 22:
                return new LocateFullAddressList[i];
            case 23:
                return new Survey[i];
            case 24:
                return new ParcelImpl[i];
            case 25:
                return new AccountPayload[i];
            case 26:
                return new ReactivationResponse[i];
            case 27:
                return new RegistrationPayload[i];
            case 28:
                return new RegistrationResponse[i];
            default:
                // Reached for every id outside 0 to 28, for example 29 or -1.
                return new BadgeDrawable.SavedState[i];
        }
    }

    /**
     * Reads one object starting at the parcel's current position, and the matching constructor
     * consumes that type's fields in the order it expects. The type chosen by the id must be the
     * one that wrote the data, or the fields are read out of step.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.classId) {
            case 0:
                return new Retailer(parcel);
            case 1:
                return new RetailerModel(parcel);
            case 2:
                return new Voucher(parcel);
            case 3:
                return new VoucherResponse(parcel);
            case 4:
                return new CreateReceiptResponse(parcel);
            case 5:
                return new ImageContainerResponse(parcel);
            case 6:
                return new ReceiptCompleteSurveyPayload(parcel);
            case 7:
                return new ReceiptCreatePayload(parcel);
            case 8:
                return new ReceiptImagePayload(parcel);
            case 9:
                return new UpdateReceiptImagePayload(parcel);
            case 10:
                return new Incentive(parcel);
            case 11:
                return new Metadata(parcel);
            case 12:
                return new LoginPayload(parcel);
            case 13:
                return new LoginResponse(parcel);
            case 14:
                // MyVoucher is the only model built with a second argument, which is 0, passed
                // alongside the parcel.
                return new MyVoucher(parcel, 0);
            case 15:
                return new VoucherDetails(parcel);
            case 16:
                return new TutorialModel(parcel);
            case 17:
                return new TutorialPageModel(parcel);
            case 18:
                return new Address(parcel);
            case 19:
                return new FullAddress(parcel);
            case 20:
                return new LocateAddress(parcel);
            case 21:
                return new LocateAddressList(parcel);
            case 22:
                return new LocateFullAddressList(parcel);
            case 23:
                return new Survey(parcel);
            case 24:
                // ParcelImpl is not constructed here; reading is delegated to its own CREATOR.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 25:
                return new AccountPayload(parcel);
            case 26:
                return new ReactivationResponse(parcel);
            case 27:
                return new RegistrationPayload(parcel);
            case 28:
                return new RegistrationResponse(parcel);
            default:
                // The default type is also read through its own CREATOR rather than a constructor.
                return BadgeDrawable.SavedState.CREATOR.createFromParcel(parcel);
        }
    }
}
