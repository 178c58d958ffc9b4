/*
 * Immutable description of one tutorial page: resource ids for its texts and images, a subtitle
 * string, footer button labels with the event classes they trigger, and display flags. It is
 * filled from a TutorialPageBuilder or rebuilt from a Parcel, and the page fragments read it
 * through getters. Color getters resolve their resources against a Context at read time. The
 * Parcel constructor and writeToParcel must handle all eighteen fields in exactly the same order
 * and with the same types, so a new field has to go in at the same position in both.
 */
package com.valbelio.kantar.feature.tutorial.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.kantarworldpanel.shoppix.R;

import app.parcel.creators.ModelParcelCreator;
import app.tutorial2.TutorialPageBuilder;

import compat.ColorCompat;

public class TutorialPageModel implements Parcelable {

    public static final Creator<TutorialPageModel> CREATOR = new ModelParcelCreator(17);

    /**
     * Values meant for mBodyDrawableMode; the builder's value is copied as given, with no check
     * that it is one of these.
     */
    public static final int MODE_IMAGE_DEFAULT = 2;
    public static final int MODE_IMAGE_LARGE_BOTTOM_ALIGN = 4;

    /**
     * Color resource id, not a resolved color; getBackgroundColor converts it.
     */
    private final int mBackgroundColor;

    private final int mBodyColor;

    private final int mBodyDrawableResId;

    /** See {@link #MODE_IMAGE_DEFAULT}, {@link #MODE_IMAGE_LARGE_BOTTOM_ALIGN} */
    private final int mBodyDrawableMode;

    private final int mFooterActionLabelResId;

    private final Class<?> mFooterActionEvent;

    private final boolean mFooterActionSecondary;

    private final int mFooterLargeTextResId;

    private final int mFooterTextResId;

    private final int mBodySubDrawableResId;

    private final int mSubtitleResId;

    private final int mTextColor;

    private final int mTitleResId;

    private final int mTitleBodyResId;

    private final String mSubtitleText;

    private final int mSecondaryFooterActionLabelResId;

    private final Class<?> mSecondaryFooterActionEvent;

    private final boolean mShowBothFooterButtons;

    private TutorialPageModel(TutorialPageBuilder builder) {
        // Background and text colors ignore the builder and are always these two fixed color
        // resources; every other field is copied straight from the builder.
        mBackgroundColor = R.color.white;
        mTextColor = R.color.textColorDark;
        mTitleResId = builder.title;
        mTitleBodyResId = builder.titleBody;
        mSubtitleResId = builder.subtitle;
        mSubtitleText = builder.subtitleText;
        mBodyColor = builder.bodyColor;
        mBodyDrawableResId = builder.drawableMain;
        mBodySubDrawableResId = builder.drawableSub;
        mBodyDrawableMode = builder.bodyDrawableMode;
        mFooterTextResId = builder.footerText;
        mFooterLargeTextResId = builder.footerLargeText;
        mFooterActionLabelResId = builder.footerActionLabel;
        mSecondaryFooterActionLabelResId = builder.secondaryFooterActionLabel;
        mFooterActionEvent = builder.actionEvent;
        mSecondaryFooterActionEvent = builder.secondaryActionEvent;
        mFooterActionSecondary = builder.footerActionSecondary;
        mShowBothFooterButtons = builder.showBothFooterButtons;
    }

    public TutorialPageModel(TutorialPageBuilder builder, int dummy) {
        this(builder);
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them; reordering either side would
     * put values into the wrong fields.
     */
    public TutorialPageModel(Parcel in) {
        mBackgroundColor = in.readInt();
        mTextColor = in.readInt();
        mTitleResId = in.readInt();
        mTitleBodyResId = in.readInt();
        mSubtitleResId = in.readInt();
        mSubtitleText = in.readString();
        mBodyColor = in.readInt();
        mBodyDrawableResId = in.readInt();
        mBodySubDrawableResId = in.readInt();
        mBodyDrawableMode = in.readInt();
        mFooterTextResId = in.readInt();
        mFooterLargeTextResId = in.readInt();
        mFooterActionLabelResId = in.readInt();
        mSecondaryFooterActionLabelResId = in.readInt();
        // Event classes travel as Serializable Class objects, so a null event written there comes
        // back as null here.
        mFooterActionEvent = (Class<?>) in.readSerializable();
        mSecondaryFooterActionEvent = (Class<?>) in.readSerializable();
        // Each boolean is stored as one byte, 1 for true and 0 for false, matching writeToParcel.
        mFooterActionSecondary = in.readByte() != 0;
        mShowBothFooterButtons = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the stored color resource id and the given context to ColorCompat.getColor, so the
     * result depends on that context's resources; getBodyColor and getTextColor work the same way.
     */
    public int getBackgroundColor(Context context) {
        return ColorCompat.getColor(context, mBackgroundColor);
    }

    public int getBodyColor(Context context) {
        return ColorCompat.getColor(context, mBodyColor);
    }

    public int getBodyDrawableMode() {
        return mBodyDrawableMode;
    }

    public int getBodyDrawableResId() {
        return mBodyDrawableResId;
    }

    public int getBodySubDrawableResId() {
        return mBodySubDrawableResId;
    }

    /**
     * May be null; TutorialPageDigitalReceiptsFragment hides its footer button in that case unless
     * both footer buttons are shown.
     */
    public Class<?> getFooterActionEvent() {
        return mFooterActionEvent;
    }

    public int getFooterActionLabelResId() {
        return mFooterActionLabelResId;
    }

    public int getFooterLargeTextResId() {
        return mFooterLargeTextResId;
    }

    public int getFooterTextResId() {
        return mFooterTextResId;
    }

    public Class<?> getSecondaryFooterActionEvent() {
        return mSecondaryFooterActionEvent;
    }

    public int getSecondaryFooterActionLabelResId() {
        return mSecondaryFooterActionLabelResId;
    }

    public int getSubtitleResId() {
        return mSubtitleResId;
    }

    public String getSubtitleText() {
        return mSubtitleText;
    }

    public int getTextColor(Context context) {
        return ColorCompat.getColor(context, mTextColor);
    }

    /**
     * An id of 0 means no body title; TutorialPageActiveSubmissionFragment then hides its body
     * title view.
     */
    public int getTitleBodyResId() {
        return mTitleBodyResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    /**
     * When true, TutorialPageDigitalReceiptsFragment hides its footer button even if a label and
     * event are set, unless both footer buttons are shown.
     */
    public boolean isFooterActionSecondary() {
        return mFooterActionSecondary;
    }

    public boolean isShowBothFooterButtons() {
        return mShowBothFooterButtons;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeInt(this.mBackgroundColor);
        dest.writeInt(this.mTextColor);
        dest.writeInt(this.mTitleResId);
        dest.writeInt(this.mTitleBodyResId);
        dest.writeInt(this.mSubtitleResId);
        dest.writeString(this.mSubtitleText);
        dest.writeInt(this.mBodyColor);
        dest.writeInt(this.mBodyDrawableResId);
        dest.writeInt(this.mBodySubDrawableResId);
        dest.writeInt(this.mBodyDrawableMode);
        dest.writeInt(this.mFooterTextResId);
        dest.writeInt(this.mFooterLargeTextResId);
        dest.writeInt(this.mFooterActionLabelResId);
        dest.writeInt(this.mSecondaryFooterActionLabelResId);
        dest.writeSerializable(this.mFooterActionEvent);
        dest.writeSerializable(this.mSecondaryFooterActionEvent);
        dest.writeByte(this.mFooterActionSecondary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowBothFooterButtons ? (byte) 1 : (byte) 0);
    }
}
