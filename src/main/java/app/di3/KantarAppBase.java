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

import e.m_2;
import e.x_2;

import io.realm.RealmConfiguration;
import io.realm.e0_2;
import io.realm.u_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base class for maintaining global application state.
 */
public abstract class KantarAppBase extends e1.b_2
{
    public static KantarAppBase instance;
    /**
     * Throws IllegalStateException until onCreate has run, so it must not be called before the
     * application object is created.
     */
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

        // Set right after super.onCreate, before the database, component and analytics setup, so
        // code run by those steps can already call getInstance.
        instance = this;

        // The launch message is built but not used.
        String.format("Launching \"%s\", Version \"%s\" (%d)", getString
                (R.string.app_name), "8.16.0", 2012173568);

        synchronized (u_2.class) {
            u_2.R(this);
        }
        e0_2 rcb = new e0_2();

        rcb.e(getString(R.string.database_name_realms));

        long num = getResources().getInteger(R.integer.schema_version);
        // Zero is accepted. A negative schema_version resource aborts startup with
        // IllegalArgumentException.
        if ((num < 0 ))
        {
            String formatString = t.e_2.b(num, "Realm schema version numbers must be 0 (zero) or " +
                    "higher. Yours was: ");
            throw new IllegalArgumentException(formatString);
        }
        else {
            rcb.d = num;
            rcb.e = new SettingsHelper(0);
            RealmConfiguration config = rcb.a();

            synchronized (u_2.n) {
                u_2.o = config;
            }
        }

        String baseUrl = ((KantarApp) this).getResources().getString(R.string.base_api_url);
        DaggerKantarAppComponent.builder();
        AppModule applicationModule = new AppModule((KantarApp) this, 7);
        Label flavorMap = new Label(baseUrl);
        DependencyContainer dependencyContainer = new DependencyContainer(16);

        // appComponent stays null until this line, so nothing earlier in onCreate may read it.
        appComponent = new KantarAppComponentImpl(applicationModule, flavorMap, dependencyContainer);

        String key = getString(R.string.instrumentation_key);
        String connectionString = getString(R.string.connection_string);
        // Analytics.instance is static, so running this code a second time in the same process
        // throws RuntimeException.
        if (Analytics.instance != null)
        {
            throw new RuntimeException("Analytics tracker already created");
        }
        Analytics.instance = new Analytics();
        Analytics.instrumentationKey = key;
        Analytics.connectionString = connectionString;

        // Switches the default night mode to 1 and re-applies it to every live delegate.
        if (m_2.d_3 != 1) {
            m_2.d_3 = 1;
            synchronized (m_2.j) {
                Iterator iterator = m_2.i.iterator();
                while (iterator.hasNext()) {
                    m_2 delegate = (m_2) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        ((x_2) delegate).m(true, true);
                    }
                }
            }
        }

        FirebaseApp.initializeApp(this);
    }
}
