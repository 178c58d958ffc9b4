package app.ui;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import app.camera.CameraController;
import app.common.dialog.ServiceHolder;
import app.di.DiServiceHolder;

import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

/**
 * Provider of the scanner screens built from a module and one app-wide dependency; kind picks
 * what get() builds: 0 the almost-done ServicePresenter (user service), 3 the CameraController on
 * the application's default display, 21 the receipt review ServiceHolder and 26 the receipt
 * survey DiServiceHolder (preferences). Each get() builds a new object.
 */
public final class UiServiceProvider implements Provider {
    public final int kind;
    public final Object module;
    public final Provider provider;

    public UiServiceProvider(int kind, Object module, Provider provider) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        module.getClass();
        switch (kind) {
            case 0:
                return new ServicePresenter((UserService) provider.get());
            case 3:
                // The controller reads the display rotation, so the display is set before use.
                Application application = (Application) provider.get();
                CameraController cameraController = new CameraController();
                cameraController.display = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                return cameraController;
            case 21:
                return new ServiceHolder((UserPrefsContract) provider.get());
            case 26:
                return new DiServiceHolder((UserPrefsContract) provider.get());
            default:
                throw new IllegalStateException("UiServiceProvider kind " + kind + " provides no instance");
        }
    }
}
