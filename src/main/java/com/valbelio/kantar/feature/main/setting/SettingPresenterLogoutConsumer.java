/*
 * Passes each value, cast to Void, to SettingFragmentPresenterImpl's update-settings success hook;
 * holds no presenter.
 */
package com.valbelio.kantar.feature.main.setting;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingPresenterLogoutConsumer implements Consumer {
    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        SettingFragmentPresenterImpl.invokeUpdateSettingsSuccess((Void) value);
    }
}
