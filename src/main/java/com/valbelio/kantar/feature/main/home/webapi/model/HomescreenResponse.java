/*
 * Holds the home-screen payload that Jackson fills from JSON keys through @JsonProperty on private
 * fields, and lets it be passed between Android components as a Parcelable. Most getters turn a
 * missing nested object into a default (0, false, 1 for the shelf level, or null for the first
 * survey or receipt), so callers need not null-check the nested objects themselves. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and each nested model
 * is rebuilt through its own class loader or CREATOR, so the two methods must be changed together.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HomescreenResponse implements Parcelable {

    /**
     * Wrapped in its own object because the JSON nests the unread count under notificationCount;
     * read only through getUnreadNotificationCount.
     */
    @JsonProperty("notificationCount")
    private NotificationCount mUnreadNotificationCount;

    @JsonProperty("notifications")
    private List<Notification> mNotifications;

    @JsonProperty("receipts")
    private List<Receipt> mReceipts;

    @JsonProperty("surveys")
    private List<Survey> mSurveys;

    /**
     * Shared source for points balance, shelf level, scratch cards, prize draw entries and bag
     * number; when it is absent each of those getters returns its default.
     */
    @JsonProperty("profileIncentiveStatus")
    private IncentiveProgress mIncentiveProgress;

    @JsonProperty("receiptSubmission")
    private ReceiptSubmission mReceiptSubmission;

    /**
     * Source for the points threshold and every bonus amount; when it is null
     * getPointsToNextVoucher returns 0 instead of subtracting.
     */
    @JsonProperty("metadata")
    private Metadata mMetadata;

    @JsonProperty("profileReferralStatus")
    private ProfileReferralStatus mProfileReferralStatus;

    @JsonProperty("userTriggers")
    private UserTriggers mUserTriggers;

    @JsonProperty("profileDetails")
    private ProfileDetails mProfileDetails;

    /**
     * Primitive booleans stay false when the key is absent from the JSON, and these two are the
     * only fields here with setters, so callers can change them after parsing.
     */
    @JsonProperty("isDemographicUpdateNeeded")
    private boolean isDemographicUpdateNeeded;

    @JsonProperty("isDemographicsCompleted")
    private boolean isDemographicsCompleted;

    /**
     * Left empty so Jackson can create the object and then set each field by its annotation.
     */
    public HomescreenResponse() {

    }

    /**
     * @return Number of unread notifications
     */
    public int getUnreadNotificationCount() {
        // A null wrapper, from a missing or null key, counts as 0 unread.
        return mUnreadNotificationCount == null ? 0 : mUnreadNotificationCount.getUnreadNotifications();
    }

    /**
     * @return Number of notifications currently shown on home-screen
     */
    public int getHomescreenNotificationCount() {
        // Counts only the notifications carried in this response, which come from a different
        // field than the unread count above.
        return mNotifications == null ? 0 : mNotifications.size();
    }

    /**
     * @return Notifications that are currently shown on home-screen
     */
    public List<Notification> getNotifications() {
        // Returns the stored list itself, which is null when the JSON had no notifications key;
        // isNotificationAvailable is the null-safe check.
        return mNotifications;
    }

    /**
     * @return Current bonus points balance
     */
    public int getCurrentPointsBalance() {
        return mIncentiveProgress == null ? 0 : mIncentiveProgress.getCurrentPointsBalance();
    }

    /**
     * @return Current points shelf level, 1 if unknown
     */
    public int getCurrentShelfLevel() {
        // Defaults to 1 rather than 0, unlike the other incentive getters, so a missing progress
        // object still yields shelf level 1.
        return mIncentiveProgress == null ? 1 : mIncentiveProgress.getCurrentShelfLevel();
    }

    /**
     * @return Whether there is an active survey available
     */
    public boolean isSurveyAvailable() {
        // A null list and an empty list both count as no survey.
        return mSurveys != null && mSurveys.size() > 0;
    }

    /**
     * @return Number of scratch cards available
     */
    public int getNumberOfScratchcards() {
        return mIncentiveProgress == null ? 0 : mIncentiveProgress.getNumberOfScratchcards();
    }

    /**
     * @return Current active survey or {@code null} if not {@link #isSurveyAvailable()}
     */
    public Survey getSurvey() {
        // Only the first survey is exposed; the availability check keeps get(0) from running on a
        // null or empty list.
        return !isSurveyAvailable() ? null : mSurveys.get(0);
    }

    /**
     * @return Whether there is a receipt available
     */
    public boolean isReceiptAvailable() {
        return mReceipts != null && mReceipts.size() > 0;
    }

    /**
     * @return First available receipt or {@code null} if not {@link #isReceiptAvailable()}
     */
    public Receipt getReceipt() {
        // Same guard as getSurvey: only the first receipt, and only when the list is non-null and
        // non-empty.
        return !isReceiptAvailable() ? null : mReceipts.get(0);
    }

    /**
     * @return Points progress threshold
     */
    public int getPointsThreshold() {
        return mMetadata == null ? 0 : mMetadata.getProgressThreshold();
    }

    /**
     * @return Number of prize draw entries
     */
    public int getNumberOfPrizeDrawEntries() {
        return mIncentiveProgress == null ? 0 : mIncentiveProgress.getNumberOfPrizeDrawEntries();
    }

    /**
     * @return Profile completed bonus amount
     */
    public int getProfileCompletedBonusAmount() {
        return mMetadata == null ? 0 : mMetadata.getProfileCompletedBonus();
    }

    /**
     * @return The number of points remaining until the points threshold is reached
     */
    public int getPointsToNextVoucher() {
        // Checked separately because getPointsThreshold would give 0 here and the subtraction
        // would then return minus the balance.
        if (mMetadata == null) {
            return 0;
        }
        // Example: threshold 500 and balance 350 give 150; a balance of 600 gives -100, as the
        // result is not clamped. A missing incentive object counts as balance 0, so the full
        // threshold comes back.
        return getPointsThreshold() - getCurrentPointsBalance();
    }

    /**
     * @return DemographicUpdate status
     */
    public boolean isDemographicUpdateNeeded() {
        return isDemographicUpdateNeeded;
    }

    /**
     * @return DemographicCompleted status
     */
    public boolean isDemographicsCompleted() {
        return isDemographicsCompleted;
    }

    /**
     * @return Number of referrals available
     */
    public int getReferealBalence() {
        // Delegates to the referral status, which computes limit minus count; 0 when the status
        // object is absent.
        return mProfileReferralStatus == null ? 0 : mProfileReferralStatus.getReferealBalence();
    }

    /**
     * @return Current bag number
     */
    public int getCurrentBagNumber() {
        return mIncentiveProgress == null ? 0 : mIncentiveProgress.getCurrentBagNumber();
    }

    /**
     * @return Indicates whether there is any notification present in home-screen
     */
    public boolean isNotificationAvailable() {
        // Null-safe because getHomescreenNotificationCount maps a null list to 0.
        return getHomescreenNotificationCount() > 0;
    }

    /**
     * @return Whether the referral function is enabled
     */
    public boolean isReferralEnabled() {
        // An absent status object reads as disabled.
        return mProfileReferralStatus != null && mProfileReferralStatus.isReferralEnabled();
    }

    /**
     * @return the referralBonusAmount
     */
    public int getReferralBonusAmount() {
        return mMetadata == null ? 0 : mMetadata.getReferral();
    }

    /**
     * @return the profileUpdatedBonus
     */
    public int getProfileUpdatedBonus() {
        return mMetadata == null ? 0 : mMetadata.getProfileUpdated();
    }

    /**
     * Each of the three receipt-submission checks reads as false when the receiptSubmission object
     * is absent.
     */
    public boolean isReceiptRewardEligible() {
        return mReceiptSubmission != null && mReceiptSubmission.ismReceiptRewardEligible();
    }

    public boolean receiptEverSubmitted() {
        return mReceiptSubmission != null && mReceiptSubmission.isReceiptEverSubmitted();
    }


    public boolean isAPLNotificationBadgeRequired() {
        return mReceiptSubmission != null && mReceiptSubmission.getAPLNotificationBadgeRequired();
    }

    /**
     * Unlike the wrapped getters, these three return the nested objects as stored, so they can be
     * null and callers must check.
     */
    public Metadata getmMetadata() {
        return mMetadata;
    }

    public UserTriggers getmUserTriggers() {
        return mUserTriggers;
    }

    public ProfileDetails getmProfileDetails() {
        return mProfileDetails;
    }

    /**
     * False when profile details are absent.
     */
    public boolean isRefreshProfileRequired() {
        return mProfileDetails != null && mProfileDetails.isProfileUpdateRequired();
    }

    public void setDemographicUpdateNeeded(boolean isDemographicUpdateNeeded) {
        this.isDemographicUpdateNeeded = isDemographicUpdateNeeded;
    }

    public void setDemographicsCompleted(boolean isDemographicsCompleted) {
        this.isDemographicsCompleted = isDemographicsCompleted;
    }

    /**
     * Reads in the order writeToParcel writes: the count wrapper, three typed lists, six nested
     * parcelables, then two boolean bytes. createTypedArrayList returns null for a list written as
     * null, so the getters' null-list checks still apply after unparceling.
     */
    public HomescreenResponse(Parcel in) {
        this.mUnreadNotificationCount = in.readParcelable(NotificationCount.class.getClassLoader());
        this.mNotifications = in.createTypedArrayList(Notification.CREATOR);
        this.mReceipts = in.createTypedArrayList(Receipt.CREATOR);
        this.mSurveys = in.createTypedArrayList(Survey.CREATOR);
        this.mIncentiveProgress = in.readParcelable(IncentiveProgress.class.getClassLoader());
        this.mReceiptSubmission = in.readParcelable(ReceiptSubmission.class.getClassLoader());
        this.mMetadata = in.readParcelable(Metadata.class.getClassLoader());
        this.mProfileReferralStatus = in.readParcelable(ProfileReferralStatus.class.getClassLoader());
        this.mUserTriggers = in.readParcelable(UserTriggers.class.getClassLoader());
        this.mProfileDetails = in.readParcelable(ProfileDetails.class.getClassLoader());
        // Booleans travel as one byte each; any non-zero byte reads as true.
        this.isDemographicUpdateNeeded = in.readByte() != 0;
        this.isDemographicsCompleted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags are passed to each nested writeParcelable so nested objects see the same
        // write context.
        dest.writeParcelable(this.mUnreadNotificationCount, flags);
        dest.writeTypedList(this.mNotifications);
        dest.writeTypedList(this.mReceipts);
        dest.writeTypedList(this.mSurveys);
        dest.writeParcelable(this.mIncentiveProgress, flags);
        dest.writeParcelable(this.mReceiptSubmission, flags);
        dest.writeParcelable(this.mMetadata, flags);
        dest.writeParcelable(this.mProfileReferralStatus, flags);
        dest.writeParcelable(this.mUserTriggers, flags);
        dest.writeParcelable(this.mProfileDetails, flags);
        dest.writeByte(this.isDemographicUpdateNeeded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDemographicsCompleted ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Parcel and by parent parcelables to rebuild instances; newArray backs typed-array
     * reads.
     */
    public static final Creator<HomescreenResponse> CREATOR = new Creator<HomescreenResponse>() {
        @Override
        public HomescreenResponse createFromParcel(Parcel source) {
            return new HomescreenResponse(source);
        }

        @Override
        public HomescreenResponse[] newArray(int size) {
            return new HomescreenResponse[size];
        }
    };
}
