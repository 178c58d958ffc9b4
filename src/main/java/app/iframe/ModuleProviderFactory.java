package app.iframe;

import app.ralratia.RalraTiaPresenter;
import app.ralratia.RalraTiaWebApi;
import app.survey.SurveyDeliveryPresenter;
import app.survey2.SurveyService;

import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import profile.ProfileWebApi;
import signin.SignInPresenter;

/**
 * Provider of main-screen presenters built from a module and one web API or service; kind picks the
 * presenter: 0 IFramePresenter (user service), 1 SurveyDeliveryPresenter (survey API), 14 the receipt challenge SignInPresenter
 * (receipt API) and 28 RalraTiaPresenter. Each get() builds a new presenter.
 */
public final class ModuleProviderFactory implements Provider {
    public final int kind;
    public final Object module;
    public final Provider provider;

    public ModuleProviderFactory(int kind, Object module, Provider provider) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        module.getClass();
        switch (kind) {
            case 0:
                return new IFramePresenter((UserService) provider.get());
            case 1:
                return new SurveyDeliveryPresenter((SurveyService) provider.get());
            case 14:
                return new SignInPresenter((ProfileWebApi) provider.get());
            case 28:
                return new RalraTiaPresenter((RalraTiaWebApi) provider.get());
            default:
                throw new IllegalStateException("ModuleProviderFactory kind " + kind + " provides no presenter");
        }
    }
}
