/*
 * Runs the application's one-time start-up in a fixed order. It publishes the static instance,
 * configures Realm's default database, builds the app-wide KantarAppComponentImpl, creates the
 * single Analytics tracker, forces the non-night theme, and starts Firebase and, when not yet set
 * up, the image loader. Other code reaches the app through getInstance(), which throws until
 * onCreate has assigned the instance.
 */
package app.di3;

import app.analytics.Analytics;
import app.container.DependencyContainer;
import app.interceptor.Label;
import app.preferences.SettingsHelper;
import app.work.AppModule;

import com.valbelio.kantar.shared.DaggerKantarAppComponent;
import com.valbelio.kantar.shared.KantarApp;
import com.google.firebase.FirebaseApp;
import com.kantarworldpanel.shoppix.R;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Base class for maintaining global application state.
 */
public abstract class KantarAppBase extends Application
{
    /**
     * Assigned only in onCreate, so any read before that sees null.
     */
    public static KantarAppBase instance;
    public static KantarAppBase getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException("Application not initialized yet");
        }
        return instance;
    }

    public KantarAppComponentImpl appComponent;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Published right after super.onCreate() so code started by the steps below can already
        // call getInstance().
        instance = this;

        // The launch message is built but not used.
        String.format("Launching \"%s\", Version \"%s\" (%d)", getString
                (R.string.app_name), "8.16.0", 2012173568);

        // Realm.init runs before the configuration is built and set as the default, so Realm is
        // ready when the default is applied.
        Realm.init(this);
        RealmConfiguration.Builder rcb = new RealmConfiguration.Builder();

        rcb.name(getString(R.string.database_name_realms));

        long num = getResources().getInteger(R.integer.schema_version);
        // A negative schema_version resource aborts start-up here, before any default
        // configuration is set. A value of 0 or higher is used as the schema version and paired
        // with the SettingsHelper migration.
        if ((num < 0 ))
        {
            String formatString = "Realm schema version numbers must be 0 (zero) or " +
                    "higher. Yours was: " + num;
            throw new IllegalArgumentException(formatString);
        }
        else {
            rcb.schemaVersion(num);
            rcb.migration(new SettingsHelper(0));
            RealmConfiguration config = rcb.build();

            Realm.setDefaultConfiguration(config);
        }

        // The cast assumes the running subclass is a KantarApp. The base URL read here seeds the
        // Label that goes into the component.
        String baseUrl = ((KantarApp) this).getResources().getString(R.string.base_api_url);
        DaggerKantarAppComponent.builder();
        AppModule applicationModule = new AppModule((KantarApp) this, 7);
        Label flavorMap = new Label(baseUrl);
        DependencyContainer dependencyContainer = new DependencyContainer(16);

        // appComponent holds the app-wide providers that the screen components read, such as
        // sessionProvider and cookieJarProvider.
        appComponent = new KantarAppComponentImpl(applicationModule, flavorMap, dependencyContainer);

        String key = getString(R.string.instrumentation_key);
        String connectionString = getString(R.string.connection_string);
        // Analytics is a process-wide singleton. A second creation in the same process throws
        // instead of replacing the tracker, and the key and connection string are stored only
        // after the new instance exists.
        if (Analytics.instance != null)
        {
            throw new RuntimeException("Analytics tracker already created");
        }
        Analytics.instance = new Analytics();
        Analytics.instrumentationKey = key;
        Analytics.connectionString = connectionString;

        // Switches the default night mode to 1 (MODE_NIGHT_NO); setDefaultNightMode re-applies it
        // to every live delegate.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        FirebaseApp.initializeApp(this);

        // Universal Image Loader, which the Amazon order preview shows its captured page with.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                    com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        }
    }
}
