/*
 * Holds one receipt as read from JSON: Jackson fills the public fields from the keys in the
 * annotations, and the Parcel constructor and writeToParcel carry the same fields between Android
 * components in one fixed order. The status, reason and type string constants are what the helper
 * methods compare the raw fields against. The derived helpers are marked JsonIgnore so Jackson
 * does not treat them as properties. They turn the fields into a token total, yes/no checks on
 * status and reason, a localized status label and a drawable for the status icon. A null status
 * counts as pending and as under review, but as invalid in the text label.
 */
package com.valbelio.kantar.feature.main.receipt.webapi.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

import org.joda.time.DateTime;

import app.parcel2.ModelCreator;

public class Receipt implements Parcelable {

    // Static receipts statuses
    public static final String STATUS_PROCESSING = "PROCESSING";
    public static final String STATUS_UNDER_REVIEW = "UNDER_REVIEW";
    public static final String STATUS_APPROVED = "APPROVED";
    public static final String STATUS_APPROVED_AFTER_CHALLENGE = "APPROVED_AFTER_CHALLENGE";
    public static final String STATUS_REJECTED = "REJECTED";
    public static final String STATUS_REJECTED_AFTER_CHALLENGE = "REJECTED_AFTER_CHALLENGE";

    // Static receipt status reasons
    public static final String REASON_APPROVED_NO_TOKENS_STORE_LIMIT = "APPROVED_NO_TOKENS_STORE_LIMIT";
    public static final String REASON_APPROVED_AFTER_CHALLENGE_NO_TOKENS_STORE_LIMIT = "APPROVED_AFTER_CHALLENGE_NO_TOKENS_STORE_LIMIT";
    public static final String REASON_APPROVED_NO_TOKENS_WEEKLY_LIMIT = "APPROVED_NO_TOKENS_WEEKLY_LIMIT";
    /**
     * isBackScanned compares reason with this value and also requires the E-RECEIPT type.
     */
    public static final String REASON_APPROVED_BACK_SCANNED_NO_TOKENS = "BACK_SCANNED";

    /**
     * Compared with receiptType by exact, case-sensitive equals in getReceiptStatusIcon and
     * isBackScanned; a type that matches none of them gets the generic icons.
     */
    public static final String TYPE_RECEIPT_E_RECEIPT = "E-RECEIPT";
    public static final String TYPE_RECEIPT_PAPER_RECEIPT = "PAPER RECEIPT";
    public static final String TYPE_RECEIPT_ACTIVE_E_RECEIPT = "ACTIVE-E-RECEIPT";
    public static final String TYPE_RETAILER_ACCOUNT_LINKING= "RETAILER LINKING";
    public static final String TYPE_RECEIPT_DIGITAL_RECEIPT = "DIGITAL RECEIPT";

    public static final String TYPE_UNKNOWN = "Unknown";

    @JsonProperty("receiptId")
    public String receiptId;

    @JsonProperty("shopName")
    public String shopName;

    @JsonProperty("total")
    public String total;

    /**
     * Boxed so a value absent from the JSON stays null; getTokensCompleteTotal counts a null as
     * zero.
     */
    @JsonProperty("points")
    public Integer points;

    @JsonProperty("bonus")
    public Integer bonusPoints;

    @JsonProperty("surveyPoints")
    public Integer surveyPoints;

    @JsonProperty("status")
    public String status;

    @JsonProperty("reason")
    public String reason;

    @JsonProperty("reasonDescription")
    public String reasonDescription;

    @JsonProperty("type")
    public String receiptType;

    /**
     * Joda DateTime, carried through the parcel with writeSerializable and readSerializable.
     */
    @JsonProperty("receiptDateTime")
    public DateTime purchaseTime;

    /**
     * Boxed so a missing flag stays null; isChallengeable reads null as false.
     */
    @JsonProperty("challengeable")
    public Boolean challengeable;

    @JsonProperty("imageUrls")
    public ArrayList<String> imageUrls;


    @JsonProperty("orderNumber")
    public String orderNumber;

    @JsonProperty("productLineBonus")
    public Integer productLineBonus;

    @JsonProperty("submittedDateTime")
    public DateTime submittedDateTime;

    @JsonProperty("isProductLineRequired")
    public Boolean isProductLineRequired;

    public Receipt() {
        // Required for Jackson deserialization
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them. The parcel holds no field
     * names, so a read that is moved or skipped shifts every later value. Integer and Boolean
     * fields use readValue so that a null written by writeValue comes back as null. Strings, the
     * string list and the serialized dates also come back null when null was written.
     */
    public Receipt(Parcel in) {
        receiptId = in.readString();
        shopName = in.readString();
        total = in.readString();
        points = (Integer) in.readValue(Integer.class.getClassLoader());
        bonusPoints = (Integer) in.readValue(Integer.class.getClassLoader());
        surveyPoints = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readString();
        reason = in.readString();
        reasonDescription = in.readString();
        receiptType = in.readString();
        purchaseTime = (DateTime) in.readSerializable();
        challengeable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        imageUrls = in.createStringArrayList();
        orderNumber = in.readString();
        // Read with readValue to match writeValue below. Both sides must change together.
        productLineBonus = (Integer) in.readValue(Integer.class.getClassLoader());
        submittedDateTime = (DateTime) in.readSerializable();
        isProductLineRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Receipt> CREATOR = new ModelCreator(4);

    /**
     * Adds the four token counts and skips any that is null. Example: points 10, bonus null,
     * survey 5, product line bonus 2 gives 17; all four null gives 0.
     */
    @JsonIgnore
    public int getTokensCompleteTotal() {
        int possibleTokensTotal = 0;
        if (points != null) {
            possibleTokensTotal = possibleTokensTotal + points;
        }
        if (bonusPoints != null) {
            possibleTokensTotal = possibleTokensTotal + bonusPoints;
        }
        if (surveyPoints != null) {
            possibleTokensTotal = possibleTokensTotal + surveyPoints;
        }
        if (productLineBonus != null) {
            possibleTokensTotal = possibleTokensTotal + productLineBonus;
        }

        return possibleTokensTotal;
    }

    /**
     * @return true if the receipt was approved without tokens because of a store or weekly limit
     */
    @JsonIgnore
    public boolean isReasonValid() {
        return isValidWeeklyLimit() || isValidStoreLimit();
    }

    /**
     * @return true if the receipt was approved without tokens because of a store limit
     */
    @JsonIgnore
    public boolean isValidStoreLimit() {
        // Either store-limit reason qualifies, the plain one or the after-challenge one; calling
        // equals on the constant keeps a null reason false.
        return REASON_APPROVED_NO_TOKENS_STORE_LIMIT.equals(reason) || REASON_APPROVED_AFTER_CHALLENGE_NO_TOKENS_STORE_LIMIT.equals(reason);
    }

    /**
     * @return true if the receipt was approved without tokens because of the weekly limit
     */
    @JsonIgnore
    public boolean isValidWeeklyLimit() {
        return REASON_APPROVED_NO_TOKENS_WEEKLY_LIMIT.equals(reason);
    }

    /**
     * @return true if the receipt is an e-receipt that was back scanned
     */
    @JsonIgnore
    public boolean isBackScanned() {
        // The null check guards the equals call on receiptType; the type and the reason must both
        // match exactly.
        return receiptType != null && receiptType.equals(TYPE_RECEIPT_E_RECEIPT) && REASON_APPROVED_BACK_SCANNED_NO_TOKENS.equals(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format that the Parcel constructor reads back. writeValue
     * is used for the boxed numbers and flags because it also records null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiptId);
        dest.writeString(shopName);
        dest.writeString(total);
        dest.writeValue(points);
        dest.writeValue(bonusPoints);
        dest.writeValue(surveyPoints);
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(reasonDescription);
        dest.writeString(receiptType);
        dest.writeSerializable(purchaseTime);
        dest.writeValue(challengeable);
        dest.writeStringList(imageUrls);
        dest.writeString(orderNumber);
        dest.writeValue(productLineBonus);
        dest.writeSerializable(submittedDateTime);
        dest.writeValue(isProductLineRequired);
    }

    public String getReceiptType() {
        return receiptType;
    }

    @JsonIgnore
    public boolean isUnderReview() {
        // A null status returns true here and in isPending, so a receipt without a status gets the
        // processing icon.
        return status == null || STATUS_UNDER_REVIEW.equals(status);
    }

    @JsonIgnore
    public boolean isPending() {
        return status == null || STATUS_PROCESSING.equals(status);
    }

    @JsonIgnore
    public String getReasonAsText() {

        // An empty description falls back the same way as null, to a fixed English text rather
        // than a string resource.
        if (reasonDescription != null && !reasonDescription.isEmpty()) {
            return reasonDescription;
        }
        return "Invalid receipt";
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    @JsonIgnore
    public int getReceiptStatusIcon() {

        // Pending and under review are checked first, so a null status never reaches the type
        // branches. After that, each type picks between an approved and a rejected icon by
        // isApproved. This means REJECTED and any unrecognised status both get the rejected
        // variant. Example: APPROVED_AFTER_CHALLENGE with type ACTIVE-E-RECEIPT gives
        // active_ereceipt_approved.
        if (isPending() || isUnderReview()) {
            return R.drawable.processing;
        } else {
            // A null type, a paper receipt and any unlisted type share the generic approved and
            // reject icons.
            if (receiptType == null) {
                return isApproved() ? R.drawable.icon_approved : R.drawable.icon_reject;
            } else if (receiptType.equals(Receipt.TYPE_RECEIPT_E_RECEIPT)) {
                return isApproved() ? R.drawable.ereceipt_approved : R.drawable.ereceipt_rejected;
            } else if (receiptType.equals(TYPE_RECEIPT_PAPER_RECEIPT)) {
                return isApproved() ? R.drawable.icon_approved : R.drawable.icon_reject;
            } else if (receiptType.equals(TYPE_RECEIPT_ACTIVE_E_RECEIPT)) {
                return isApproved() ? R.drawable.active_ereceipt_approved : R.drawable.active_ereceipt_rejected;
            } else if(receiptType.equals(TYPE_RETAILER_ACCOUNT_LINKING)) {
                // Retailer linking reuses the e-receipt icon pair.
                return isApproved() ? R.drawable.ereceipt_approved : R.drawable.ereceipt_rejected;
            } else if(receiptType.equals(TYPE_RECEIPT_DIGITAL_RECEIPT)) {
                // Digital receipts get their own approved icon but the generic rejected one.
                return isApproved() ? R.drawable.epaper_approved : R.drawable.icon_reject;
            }  else {
                return isApproved() ? R.drawable.icon_approved : R.drawable.icon_reject;
            }
        }

    }

    @JsonIgnore
    public boolean isApproved() {
        // Plain and after-challenge approvals both count; a null status gives false.
        return STATUS_APPROVED.equals(status) || STATUS_APPROVED_AFTER_CHALLENGE.equals(status);
    }

    @JsonIgnore
    public boolean isRejected() {
        return STATUS_REJECTED.equals(status) || STATUS_REJECTED_AFTER_CHALLENGE.equals(status);
    }

    @JsonIgnore
    public String getStatusAsText(Context context) {

        // Each known status maps to its own string resource. A null status or any other value gets
        // the invalid label, even though isPending treats null as processing.
        if (STATUS_PROCESSING.equals(status)) {
            return context.getString(R.string.receipt_status_processing);
        } else if (STATUS_REJECTED.equals(status)) {
            return context.getString(R.string.receipt_status_rejected);
        } else if (STATUS_UNDER_REVIEW.equals(status)) {
            return context.getString(R.string.receipt_status_under_review);
        } else if (STATUS_REJECTED_AFTER_CHALLENGE.equals(status)) {
            return context.getString(R.string.receipt_status_rejected_after_challenge);
        } else if (STATUS_APPROVED.equals(status)) {
            return context.getString(R.string.receipt_status_approved);
        } else if (STATUS_APPROVED_AFTER_CHALLENGE.equals(status)) {
            return context.getString(R.string.receipt_status_approved_after_challenge);
        } else {
            return context.getString(R.string.receipt_status_invalid);
        }
    }

    @JsonIgnore
    public boolean isChallengeable() {
        return challengeable != null && challengeable.booleanValue();
    }

    public String getShopName() {
        return shopName;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
