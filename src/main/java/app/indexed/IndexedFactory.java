package app.indexed;

import com.valbelio.kantar.feature.main.setting.tutorial.TutorialBasePresenter;

import javax.inject.Provider;

/**
 * Provider of the settings video player's presenter (kind 8: TutorialBasePresenter, which needs
 * none of the user service it is given). Each get() builds a new presenter.
 */
public final class IndexedFactory implements Provider {
    public final int kind;
    public final Object module;
    public final Provider provider;

    public IndexedFactory(int kind, Object module, Provider provider) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        module.getClass();
        switch (kind) {
            case 8:
                return new TutorialBasePresenter();
            default:
                throw new IllegalStateException("IndexedFactory kind " + kind + " provides no presenter");
        }
    }
}
