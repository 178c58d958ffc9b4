package app.dispatch;

import android.app.Application;
import android.hardware.SensorManager;

import com.valbelio.kantar.feature.scanner.completed.ReceiptCompletedPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;


import app.analytics.Analytics;

/**
 * Mode 0 supplies the SensorManager from the Application. Any other mode builds
 * ReceiptCompletedPresenter from a UserService. The module argument is not stored.
 */
public final class SystemServiceProvider
implements Provider {
    public final int mode;
    public final Provider contextProvider;

    public SystemServiceProvider(Object module, Provider provider, int mode) {
        this.mode = mode;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            default: {
                UserService userService = (UserService)this.contextProvider.get();
                // Analytics.instance must already exist. Otherwise building the presenter throws
                // RuntimeException.
                if (Analytics.instance == null) throw new RuntimeException("Analytics tracker not created");
                return new ReceiptCompletedPresenter(userService);
            }
            case 0: 
        }
        // contextProvider must yield an Application here. "sensor" is the sensor service name, and
        // the result is checked for null before it is returned.
        SensorManager sensorManager = (SensorManager)((Application)this.contextProvider.get()).getSystemService("sensor");
        dagger.internal.Preconditions.checkNotNullFromProvides(sensorManager);
        return sensorManager;
    }
}
