/*
 * Builds a new presenter on each get() from four other providers, and the constructor used decides
 * which presenter. The DependencyContainer constructor sets mode 0 and yields a
 * ScannerCameraPresenter; the AppModule constructor sets mode 1 and yields a LoginPresenter. Each
 * get() calls all four providers in turn, and each result must match the type that mode casts it
 * to.
 */
package app.dispatch;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.camera.CameraController;

import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import javax.inject.Provider;

import app.login.LoginRemoteSource;

import profile.ProfileApiService;


public final class PresenterProvider
implements Provider {
    public final int mode;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    /**
     * The third argument is stored as fourthProvider and the fourth as thirdProvider. In argument
     * order they are user prefs, camera controller, sensor manager and sensor, which matches the
     * ScannerCameraPresenter parameters.
     */
    public PresenterProvider(app.container.DependencyContainer dependencyContainer, Provider firstProvider, Provider secondProvider, Provider fourthProvider, Provider thirdProvider) {
        this.mode = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.fourthProvider = fourthProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Here the arguments map straight to the fields: login remote source, profile API service,
     * service tag and user prefs.
     */
    public PresenterProvider(app.common.dialog.AppModule appModule, Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
        this.mode = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            default: {
                LoginRemoteSource loginRemoteSource = (LoginRemoteSource)this.firstProvider.get();
                ProfileApiService profileApiService = (ProfileApiService)this.secondProvider.get();
                ServiceTag serviceTag = (ServiceTag)this.thirdProvider.get();
                UserPrefsContract userPrefsContract = (UserPrefsContract)this.fourthProvider.get();
                return new LoginPresenter(loginRemoteSource, profileApiService, serviceTag, userPrefsContract);
            }
            case 0: 
        }
        UserPrefsContract userPrefsContract = (UserPrefsContract)this.firstProvider.get();
        CameraController cameraController = (CameraController)this.secondProvider.get();
        SensorManager sensorManager = (SensorManager)this.fourthProvider.get();
        Sensor sensor = (Sensor)this.thirdProvider.get();
        return new ScannerCameraPresenter(userPrefsContract, cameraController, sensorManager, sensor);
    }
}
