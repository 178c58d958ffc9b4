/*
 * A Provider whose get() builds a new presenter on every call: index 0 yields a SessionPresenter
 * and any other index yields a ProfileSessionPresenter.
 */
package app.factory;

import app.preferences.SettingsHelper;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final SettingsHelper module;
    public final int index;

    public ProviderFactory(SettingsHelper module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch(index){
            case 0:
                // The getClass() result is discarded, so the call only throws a
                // NullPointerException when module is null.
                module.getClass();
                return new SessionPresenter();
            default:
                module.getClass();
                return new ProfileSessionPresenter();
        }
    }
}
