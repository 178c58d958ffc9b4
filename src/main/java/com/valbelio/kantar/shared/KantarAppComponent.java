/*
 * Application-level component interface: each plus method takes one feature's module and returns
 * the child component for a single activity or service, so the app graph is extended per screen
 * instead of holding every feature's bindings itself. The module parameter type alone picks the
 * overload, so each module class maps to exactly one child component.
 */
package com.valbelio.kantar.shared;

import app.errors.PushServiceModule;

import com.valbelio.kantar.feature.demographic.DemographicActivityComponent;
import com.valbelio.kantar.feature.launcher.LauncherActivityComponent;
import com.valbelio.kantar.feature.main.MainActivityComponent;
import com.valbelio.kantar.feature.main.receipt.detail.image.ReceiptDetailImageActivityComponent;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivityComponent;
import com.valbelio.kantar.feature.scanner.ScannerActivityComponent;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptServiceComponent;
import com.valbelio.kantar.feature.tutorial.TutorialActivityComponent;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivityComponent;
import com.valbelio.kantar.shared.android.push.ShoppixPushServiceComponent;

import app.main.MainActivityModule;

import app.upload.UploadReceiptServiceModule;

import launcher.LauncherModule;

import app.demographic.DemographicActivityModule;

import app.base2.ReceiptDetailImageModule;

import app.refreshprofile.RefreshProfileModule;

import app.scanner.ScannerModule;

import app.tutorial.TutorialModule;

import tutorialcompleted.TutorialCompletedModule;

public interface KantarAppComponent {
    RefreshProfileActivityComponent plus(RefreshProfileModule module);

    DemographicActivityComponent plus(DemographicActivityModule module);

    LauncherActivityComponent plus(LauncherModule module);

    TutorialActivityComponent plus(TutorialModule module);

    TutorialCompletedActivityComponent plus(TutorialCompletedModule module);

    ScannerActivityComponent plus(ScannerModule module);

    MainActivityComponent plus(MainActivityModule module);

    /**
     * Besides activities, the background receipt upload service gets its child component here.
     */
    UploadReceiptServiceComponent plus(UploadReceiptServiceModule uploadReceiptModule);

    /**
     * The push service also gets its own child component, keyed by PushServiceModule.
     */
    ShoppixPushServiceComponent plus(PushServiceModule pushServiceModule);

    ReceiptDetailImageActivityComponent plus(ReceiptDetailImageModule module);
}
