package app.binding;

import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import profile.ProfileWebApi;
import receiptdetail.ReceiptDetailPresenter;

/**
 * Provider of the receipt detail presenter (kind 9): the receipt web API, the user service and
 * the preferences. Each get() builds a new presenter.
 */
public final class BindingFactory implements Provider {
    public final Object module;
    public final Provider webApiProvider;
    public final Provider userServiceProvider;
    public final Provider userPrefsProvider;
    public final int kind;

    public BindingFactory(Object module, Provider webApiProvider, Provider userServiceProvider, Provider userPrefsProvider, int kind) {
        this.module = module;
        this.webApiProvider = webApiProvider;
        this.userServiceProvider = userServiceProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        module.getClass();
        switch (kind) {
            case 9:
                return new ReceiptDetailPresenter((ProfileWebApi) webApiProvider.get(),
                        (UserService) userServiceProvider.get(),
                        (UserPrefsContract) userPrefsProvider.get());
            default:
                throw new IllegalStateException("BindingFactory kind " + kind + " provides no presenter");
        }
    }
}
