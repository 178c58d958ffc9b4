package com.valbelio.kantar.shared;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.kantarworldpanel.shoppix.R;

import jg.c_2;

import org.joda.time.format.a_2;

import app.di3.KantarAppBase;

public class KantarApp extends KantarAppBase {

    public static int minAge = 18;

    public static final c_2 dateFormat = a_2.a("dd/MM/yyyy");

    @Override
    public final void onCreate() {
        super.onCreate();

        // Replaces the default of 18 with the resource value; code reading minAge before onCreate
        // still sees 18.
        minAge = getResources().getInteger(R.integer.min_age_required);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }
}
