/*
 * Holds a tutorial's ordered list of page models and the event class used for skipping, and
 * carries both across a Parcel. Pages are appended one at a time through addTutorialPage, which
 * creates the list on first use. writeToParcel and the Parcel constructor must keep the same field
 * order: the skip type first, then the pages.
 */
package com.valbelio.kantar.feature.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.tutorial.event.EventTutorialSkip;

import java.util.ArrayList;
import java.util.List;

import app.parcel.creators.ModelParcelCreator;

/**
 * <strong>TutorialModel</strong> -> Holds meta data and configuration info for a tutorial.
 */
public class TutorialModel implements Parcelable {

    public static final Creator<TutorialModel> CREATOR = new ModelParcelCreator(16);

    private List<TutorialPageModel> mPages;

    private final Class<?> mSkipEventType;

    public TutorialModel() {
        mSkipEventType = EventTutorialSkip.class;
    }

    public TutorialModel(Class<?> customSkipEventType) {
        // A null argument falls back to EventTutorialSkip, the same as the no-argument
        // constructor.
        if (customSkipEventType != null) {
            mSkipEventType = customSkipEventType;
        } else {
            mSkipEventType = EventTutorialSkip.class;
        }
    }

    public TutorialModel(Parcel in) {
        mSkipEventType = (Class<?>) in.readSerializable();
        mPages = in.createTypedArrayList(TutorialPageModel.CREATOR);
    }

    public void addTutorialPage(TutorialPageModel pageModel) {
        if (mPages == null) {
            mPages = new ArrayList<>();
        }
        mPages.add(pageModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null, not an empty list, until the first page is added; hasPages and pagesCount
     * handle that case.
     */
    public List<TutorialPageModel> getPages() {
        return mPages;
    }

    public Class<?> getSkipEventType() {
        return mSkipEventType;
    }

    public boolean hasPages() {
        return mPages != null && mPages.size() > 0;
    }

    public int pagesCount() {
        return hasPages() ? mPages.size() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mSkipEventType);
        dest.writeTypedList(mPages);
    }
}
