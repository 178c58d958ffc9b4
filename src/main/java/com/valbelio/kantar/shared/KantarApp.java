/*
 * Application class that, after the base class's setup, replaces the default minimum age with the
 * value from resources and starts the Facebook SDK and its app-event logging; it also holds the
 * shared date format and time zone.
 */
package com.valbelio.kantar.shared;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.di3.KantarAppBase;

public class KantarApp extends KantarAppBase {

    /**
     * Holds 18 only until onCreate reads the integer resource; code that reads it earlier sees the
     * default.
     */
    public static int minAge = 18;

    /**
     * Parses and prints day/month/year with a two-digit day and month and a four-digit year.
     */
    public static final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy");

    /** The panel's time zone: "today" for date of birth checks is taken in it. */
    public static final DateTimeZone timeZone = DateTimeZone.forID("Europe/London");

    @Override
    public final void onCreate() {
        super.onCreate();

        minAge = getResources().getInteger(R.integer.min_age_required);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }
}
