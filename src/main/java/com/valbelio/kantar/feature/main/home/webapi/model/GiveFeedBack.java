/*
 * Stores five string values as an object Realm can persist: a name, start and end dates, a status
 * and an app version, with plain getters and setters.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import io.realm.RealmObject;

public class GiveFeedBack extends RealmObject {


    private String GFTPName;
    /**
     * The dates are kept as strings, so any ordering or comparison depends on the format the
     * caller writes.
     */
    private String StartDate;
    private String EndDate;
    private String Status;
    private String AppVersion;

    /**
     * Realm needs a public no-argument constructor so it can create instances when it reads stored
     * objects.
     */
    public GiveFeedBack(){

    }

    public GiveFeedBack(String GFTPName, String startDate, String endDate, String status, String appVersion) {
        this.GFTPName = GFTPName;
        this.StartDate = startDate;
        this.EndDate = endDate;
        this.Status = status;
        this.AppVersion = appVersion;
    }

    public String getGFTPName() {
        return GFTPName;
    }

    public void setGFTPName(String GFTPName) {
        this.GFTPName = GFTPName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        this.AppVersion = appVersion;
    }
}
