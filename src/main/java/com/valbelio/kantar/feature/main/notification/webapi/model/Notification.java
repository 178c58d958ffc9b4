package com.valbelio.kantar.feature.main.notification.webapi.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

import parcelables.ModelParcelCreator;

import util.StringUtils;

import org.joda.time.DateTime;

public class Notification implements Parcelable {

    /**
     * These are exact, case-sensitive values; the type constants below mix upper-case and
     * lower-case spellings, so any comparison must use the spelling given here.
     */
    public static final String STATUS_UNREAD = "Unread";
    public static final String STATUS_READ = "Read";
    public static final String STATUS_HIDDEN = "Hidden";

    public static final String LINK_ACTIVE_SUBMISSION = "active_submission";
    public static final String LINK_E_RECEIPT_REMINDER = "ereceipt_reminder";
    public static final String LINK_E_RECEIPT_FIRST_REMINDER = "firstereceipt_reminder";
    public static final String LINK_E_RECEIPT_FORWARDING = "ereceipt_forward";

    public static final String TYPE_GENERIC = "GENERIC";
    public static final String TYPE_NEW_SURVEYS_AVAILABLE = "NEW_SURVEYS_AVAILABLE";
    public static final String TYPE_NOTIFICATIONS_SURVEY = "notifications_survey";
    public static final String TYPE_NOTIFICATIONS_REWARDS = "notifications_rewards";
    public static final String TYPE_NOTIFICATIONS_ERECEIPT = "notifications_ereceipt";
    public static final String TYPE_NOTIFICATIONS_RECEIPTS_APPROVED = "notifications_receipts_approved";
    public static final String TYPE_SURVEY_COMPLETION_REMINDER  = "SURVEY_COMPLETION_REMINDER";
    public static final String TYPE_PROFILE_COMPLETION_REMINDER  = "PROFILE_COMPLETION_REMINDER";
    public static final String TYPE_FINAL_SURVEY_COMPLETION_REMINDER  = "FINAL_SURVEY_COMPLETION_REMINDER";
    public static final String TYPE_DUPLICATE_RECEIPT_REMINDER  = "DUPLICATE_RECEIPT_REMINDER";
    public static final String TYPE_TIME_LIMIT_EXCEED_REMINDER = "TIME_LIMIT_EXCEED_REMINDER";
    public static final String TYPE_NOTIFICATIONS_APL   = "AMAZONPRODUCTLINES_NOTIFICATION";
    public static final String TYPE_NOTIFICATIONS_APL_REJECT   = "PRODUCTLINES_FAILED_NOTIFICATION";
    public static final String TYPE_NOTIFICATIONS_APL_REMAINDER   = "PRODUCTLINES_REMINDER_NOTIFICATION";
    public static final String TYPE_VALID_RECEIPT_REMINDER   = "VALID_RECEIPT_REMINDER";
    public static final String TYPE_RECEIPTS_CHALLENGE_APPROVED     = "RECEIPT_CHALLENGE_APPROVED";
    public static final String TYPE_NOTIFICATIONS_ASR_FIRSTRECEIPT = "ACTIVESUBMISSIONREMINDER_FIRSTRECEIPT";
    public static final String TYPE_TWO_WEEKS_INACTIVITY_WARNING = "TWO_WEEKS_INACTIVITY_WARNING";
    public static final String TYPE_WEEKLY_INACTIVITY_WARNING = "WEEKLY_INACTIVITY_WARNING";
    public static final String TYPE_NOTIFICATION_ACTIVESUBMISSIONREMINDER_PREVIOUSUSER = "ACTIVESUBMISSIONREMINDER_PREVIOUSUSER";
    public static final String TYPE_WEEKLY_TOKENS = "WEEKLY_TOKENS";
    public static final String TYPE_SCRATCHCARD_AWARDED = "SCRATCHCARD_AWARDED";
    public static final String TYPE_NOTIFICATIONS_GENERIC = "notifications_generic";
    public static final String TYPE_NOTIFICATIONS_RECEIPT_REWARD = "notifications_receipt_reward";
    public static final String TYPE_NOTIFICATIONS_SCRATCH_CARD = "notifications_scratch_card";
    public static final String TYPE_GENERAL_REMINDER_REFERRALS = "GENERAL_REMINDER_REFERRALS";
    public static final String TYPE_FIRST_SHELF = "FIRST_SHELF";
    public static final String TYPE_NEXT_SHELF = "NEXT_SHELF";
    public static final String TYPE_NOTIFICATION_MS_AUTH = "msoauthnotification";

    public static final String NOTIFICATION_CALLING_FRAGMENT = "callingFragment";
    public static final String LINK_HOME = "home";
    public static final String LINK_SURVEYS = "surveys";
    public static final String LINK_RECEIPTS = "receipts";
    public static final String LINK_RECEIPT_REWARD_ELIGIBLE = "ereceipts_amnesty";
    public static final String LINK_RECEIPT_NO_PROD_LINES = "ereceipt_noproductlines";
    public static final String LINK_TUTORIALS = "tutorials";
    public static final String LINK_VIDEO_TUTORIALS = "video_tutorials";
    public static final String LINK_STEP_TUTORIALS = "step_tutorials";

    public static final String LINK_FAQ = "faq";
    public static final String LINK_POINTS_LIST = "points_list";
    public static final String LINK_MY_ACCOUNT = "my_account";
    public static final String LINK_INVITE_SCREEN = "invite_screen";
    public static final String LINK_SURVEYS_LIST = "surveys_list";
    public static final String LINK_RECEIPTS_LIST = "receipts_list";
    public static final String LINK_GENERIC_IFRAME_SCREEN = "GenericIFrameScreen";
    public static final String LINK_MY_VOUCHERS = "my_vouchers";
    public static final String LINK_SEE_VOUCHERS = "see_vouchers";
    public static final String LINK_SCRATCHCARDS = "scratchcards";
    public static final String LINK_PROFILE_QUESTIONS = "profile_questions";

    public static final String LINK_SHOPPIX_ONLINE_ORDERS = "orders/";
    private static final String SHOPPIX_SCHEME = "shoppix://";


    @JsonProperty("notificationId") public String notificationId;
    @JsonProperty("surveyId") public String surveyId;
    @JsonProperty("receiptId") public String receiptId;
    @JsonProperty("notificationDate") public DateTime notificationDate;
    @JsonProperty("notificationHeading") public String notificationHeading;
    @JsonProperty("notificationMessage") public String notificationMessage;
    @JsonProperty("notificationType")  public String notificationType;
    /**
     * The JSON key icon maps to this field, and getNotificationIcon treats its value as a drawable
     * resource name.
     */
    @JsonProperty("icon") public String notificationIconName;
    @JsonProperty("status") public String status;
    @JsonProperty("userId") public String userId;
    @JsonProperty("linkToAppScreen") public String linkToAppScreen;
    /**
     * These Boolean wrappers stay null when their key is absent, and the Parcel round trip keeps
     * that null; requiresAuthentication is a primitive and defaults to false instead.
     */
    @JsonProperty("osLevel") public Boolean osLevel;
    @JsonProperty("inAppHomeScreen") public Boolean inAppHomeScreen;
    @JsonProperty("inAppNotificationScreen") public Boolean inAppNotificationScreen;
    @JsonProperty("incrementInAppNotificationBadge") public Boolean incrementInAppNotificationBadge;
    @JsonProperty("requiresAuthentication") public boolean requiresAuthentication;
    @JsonProperty("externalLinkUrl") public String externalLinkUrl;
    @JsonProperty("header") public String header;

    /**
     * Read from the JSON key linkName, not mLinkName.
     */
    @JsonProperty("linkName") public String mLinkName;

    /**
     * No-argument constructor for Jackson, which creates the object first and then sets the
     * annotated fields.
     */
    public Notification() {
    }

    public String getLinkToAppScreen() {
        return linkToAppScreen;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @JsonIgnore
    public int getNotificationIcon(Context context) {
        if (!StringUtils.isEmpty(notificationIconName)) {
            try {
                String iconName = notificationIconName;
                // getIdentifier returns 0 when this package has no drawable of that name. For
                // example, the icon name notifications_generic resolves to
                // R.drawable.notifications_generic, while a name with no matching drawable gives 0
                // and so falls back to that same generic id.
                int imageId = context.getResources().getIdentifier(iconName, "drawable",
                        context.getPackageName());
                return imageId != 0 ? imageId : R.drawable.notifications_generic;
            } catch (Exception e) {
                // Any failure during the lookup also gives the generic icon, so every path returns
                // a non-zero drawable id.
                return R.drawable.notifications_generic;
            }
        } else {
            return R.drawable.notifications_generic;
        }
    }

    @JsonIgnore
    public Uri getNotificationUri() {
        return Uri.parse(SHOPPIX_SCHEME +linkToAppScreen);
    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel's sequence
     * exactly; reordering only one side would shift every later value.
     */
    public Notification(Parcel in)
    {
        this.notificationId = in.readString();
        this.surveyId = in.readString();
        this.receiptId = in.readString();
        // Matches writeSerializable; Joda DateTime is Serializable, so the date is restored as a
        // whole object.
        this.notificationDate = (DateTime) in.readSerializable();
        this.notificationHeading = in.readString();
        this.notificationMessage = in.readString();
        this.notificationType = in.readString();
        notificationIconName = in.readString();
        this.status = in.readString();
        this.userId = in.readString();
        this.linkToAppScreen = in.readString();
        this.osLevel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.inAppHomeScreen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.inAppNotificationScreen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.incrementInAppNotificationBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // writeToParcel passes the primitive through writeValue as a boxed Boolean, so this read
        // returns a non-null Boolean that unboxes into the field.
        this.requiresAuthentication = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.externalLinkUrl = in.readString();
        this.header = in.readString();
        this.mLinkName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(notificationId);
        parcel.writeString(surveyId);
        parcel.writeString(receiptId);
        parcel.writeSerializable(notificationDate);
        parcel.writeString(notificationHeading);
        parcel.writeString(notificationMessage);
        parcel.writeString(notificationType);
        parcel.writeString(notificationIconName);
        parcel.writeString(status);
        parcel.writeString(userId);
        parcel.writeString(linkToAppScreen);
        // writeValue tags each value with its type, which lets null Boolean fields come back as
        // null.
        parcel.writeValue(osLevel);
        parcel.writeValue(inAppHomeScreen);
        parcel.writeValue(inAppNotificationScreen);
        parcel.writeValue(incrementInAppNotificationBadge);
        parcel.writeValue(requiresAuthentication);
        parcel.writeString(externalLinkUrl);
        parcel.writeString(header);
        parcel.writeString(mLinkName);
    }

    /**
     * Parcelable needs a public static CREATOR field, and Android uses it to rebuild Notification
     * instances from a Parcel.
     */
    public final static Creator<Notification> CREATOR = new ModelParcelCreator(20);
}
