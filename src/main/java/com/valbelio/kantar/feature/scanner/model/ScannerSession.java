/*
 * Tracks one scanning session: a random session id, the scanner mode, an ordered list of
 * PictureGroup objects and a cursor, groupIndex, that marks the group new pictures go into.
 * Callers add pictures with addPictureInfo and open a new group with nextPictureGroup. They drop
 * or reset groups with the delete and recreate methods, which can move groupIndex. pictureCount is
 * a running counter kept beside the groups, while getTotalPictureCount recounts them.
 * switchScannerMode starts over with a new id and one empty group, and the session can be passed
 * as a Parcelable.
 */
package com.valbelio.kantar.feature.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcelables.ModelParcelCreator;

import modes.ConfigFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ScannerSession
implements Parcelable {
    public static final Parcelable.Creator<ScannerSession> CREATOR = new ModelParcelCreator(6);
    /**
     * Index into pictureGroups of the current group; it is -1 only before the first group is
     * created. Most accessors index the list with it without a bounds check, so it must point at
     * an existing group when they run.
     */
    private int groupIndex;
    private List<PictureGroup> pictureGroups;
    /**
     * Changed only by addPictureInfo, recreatePictureGroupAt and switchScannerMode; the delete
     * methods leave it as is, so it can differ from getTotalPictureCount.
     */
    private int pictureCount;
    /**
     * A non-empty value makes isRetakeSession return true; switchScannerMode does not reset it.
     */
    private String receiptId;
    private ConfigFlags scannerMode;
    private String sessionId;
    private String surveyIndividualId;
    private Integer surveyRating;

    public ScannerSession() {
        this(ConfigFlags.STANDARD);
    }

    /**
     * Setting groupIndex to -1 and then calling nextPictureGroup leaves a new session with exactly
     * one empty group at index 0 and a fresh random id.
     */
    public ScannerSession(ConfigFlags configFlags) {
        this.scannerMode = configFlags;
        this.groupIndex = -1;
        this.surveyIndividualId = null;
        this.surveyRating = null;
        this.generateNewSessionId();
        this.nextPictureGroup();
    }

    /**
     * Reads in the order writeToParcel writes. The survey answer is not part of the parcel.
     */
    public ScannerSession(Parcel parcel) {
        this.sessionId = parcel.readString();
        int ordinal = parcel.readInt();
        this.scannerMode = ordinal == -1 ? null : ConfigFlags.values()[ordinal];
        this.pictureGroups = parcel.createTypedArrayList(PictureGroup.CREATOR);
        this.groupIndex = parcel.readInt();
        this.pictureCount = parcel.readInt();
        this.receiptId = parcel.readString();
    }

    private void generateNewSessionId() {
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * Appends to the group at groupIndex, which need not be the last one: after
     * recreatePictureGroupAt(0) on a three-group session, pictures go into group 0.
     */
    public void addPictureInfo(PictureInfo pictureInfo) {
        this.pictureGroups.get(this.groupIndex).add(pictureInfo);
        this.pictureCount++;
    }

    /**
     * Removes the group at groupIndex and steps the cursor back one place unless it is already 0.
     * Example: three groups with groupIndex 2 leave two groups and groupIndex 1. With groupIndex 0
     * the cursor stays 0 and now points at what was the second group. Returns null when there are
     * no groups.
     */
    public PictureGroup deleteCurrentPictureGroup() {
        PictureGroup pictureGroup;
        List<PictureGroup> list = this.pictureGroups;
        if (list != null && list.size() > 0) {
            pictureGroup = this.pictureGroups.remove(this.groupIndex);
            int n = this.groupIndex;
            if (n != 0) {
                this.groupIndex = n - 1;
            }
        } else {
            pictureGroup = null;
        }
        return pictureGroup;
    }

    /**
     * Always removes the final group but decrements groupIndex whatever its value, so the cursor
     * lands on the new last group only if it was on the old last one. Example: three groups with
     * groupIndex 2 give two groups and groupIndex 1.
     */
    public PictureGroup deleteLastPictureGroup() {
        List<PictureGroup> list = this.pictureGroups;
        if (list != null && list.size() > 0) {
            --this.groupIndex;
            List<PictureGroup> groups = this.pictureGroups;
            return groups.remove(groups.size() - 1);
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public PictureGroup getCurrentGroup() {
        return this.pictureGroups.get(this.groupIndex);
    }

    public PictureGroup getGroupAt(int n) {
        return this.pictureGroups.get(n);
    }

    public int getGroupCount() {
        List<PictureGroup> list = this.pictureGroups;
        int n = list != null ? list.size() : 0;
        return n;
    }

    public int getGroupIndex() {
        return this.groupIndex;
    }

    public int getGroupPictureCount() {
        List<PictureGroup> list = this.pictureGroups;
        // Returns the current group's size; the 0 fallback applies only when pictureGroups is
        // null.
        int n = list != null ? list.get(this.groupIndex).size() : 0;
        return n;
    }

    /**
     * Picture indexes are 0-based within a group, so the next index equals the current count: with
     * two pictures in the group, the next one gets index 2.
     */
    public int getNextPictureIndex() {
        return this.getGroupPictureCount();
    }

    public int getPictureCount() {
        return this.pictureCount;
    }

    public List<PictureGroup> getPictureGroups() {
        return this.pictureGroups;
    }

    public String getReceiptId() {
        return this.receiptId;
    }

    public ConfigFlags getScannerMode() {
        return this.scannerMode;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSurveyIndividualId() {
        return this.surveyIndividualId;
    }

    public Integer getSurveyRating() {
        return this.surveyRating;
    }

    /**
     * Sums the sizes of every group, so it reflects deletions that pictureCount does not.
     */
    public int getTotalPictureCount() {
        List<PictureGroup> list = this.pictureGroups;
        int n = 0;
        if (list != null) {
            Iterator<PictureGroup> iterator = list.iterator();
            while (iterator.hasNext()) {
                n += iterator.next().size();
            }
        }
        return n;
    }

    public boolean isRetakeSession() {
        // XOR with true negates isEmpty, so this is true only when receiptId is neither null nor
        // empty.
        return TextUtils.isEmpty(this.receiptId) ^ true;
    }

    /**
     * The list is created lazily, which lets switchScannerMode set it to null first. The new empty
     * group is appended and becomes current; with two existing groups, groupIndex becomes 2.
     */
    public void nextPictureGroup() {
        if (this.pictureGroups == null) {
            this.pictureGroups = new ArrayList<PictureGroup>();
        }
        this.pictureGroups.add(new PictureGroup());
        this.groupIndex = this.pictureGroups.size() - 1;
    }

    /**
     * Swaps the group at n for an empty one, makes n current and subtracts the old group's size
     * from pictureCount. It returns the old group so its pictures stay available. Returns null
     * when there are no groups or n is not below the group count.
     */
    public PictureGroup recreatePictureGroupAt(int n) {
        List<PictureGroup> list = this.pictureGroups;
        if (list != null && n < list.size()) {
            PictureGroup pictureGroup = this.pictureGroups.get(n);
            this.pictureGroups.set(n, new PictureGroup());
            this.groupIndex = n;
            this.pictureCount -= pictureGroup.size();
            return pictureGroup;
        }
        return null;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setSurveyAnswer(String individualId, int rating) {
        this.surveyIndividualId = individualId;
        this.surveyRating = rating;
    }

    /**
     * Clears the groups, counters and survey answer, takes a new session id and opens one empty
     * group, so the session matches a freshly built one in the new mode except that receiptId is
     * kept.
     */
    public void switchScannerMode(ConfigFlags configFlags) {
        this.scannerMode = configFlags;
        this.pictureGroups = null;
        this.groupIndex = -1;
        this.pictureCount = 0;
        this.surveyIndividualId = null;
        this.surveyRating = null;
        this.generateNewSessionId();
        this.nextPictureGroup();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.sessionId);
        ConfigFlags configFlags = this.scannerMode;
        // The flags argument is reused to hold the mode ordinal, -1 for null; its incoming value
        // is not written.
        flags = configFlags == null ? -1 : configFlags.ordinal();
        parcel.writeInt(flags);
        parcel.writeTypedList(this.pictureGroups);
        parcel.writeInt(this.groupIndex);
        parcel.writeInt(this.pictureCount);
        parcel.writeString(this.receiptId);
    }

}
