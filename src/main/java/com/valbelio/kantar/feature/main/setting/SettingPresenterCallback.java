/*
 * RxJava consumer that routes a result to a static presenter hook chosen by switchingField. 0
 * passes a Boolean to the logout success hook, 1 passes a Throwable to the logout error hook, and
 * any other value passes a Throwable to the update-settings error hook.
 */
package com.valbelio.kantar.feature.main.setting;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingPresenterCallback implements Consumer {
    public final int switchingField;
    public final SettingFragmentPresenterImpl presenter;

    public SettingPresenterCallback(SettingFragmentPresenterImpl presenter, int switchingField) {
        this.switchingField = switchingField;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        switch (this.switchingField) {
            case 0:
                // The cast assumes the stream emits a Boolean in this mode; any other type throws
                // ClassCastException.
                SettingFragmentPresenterImpl.invokeLogoutSuccess(this.presenter, (Boolean) value);
                return;
            case 1:
                SettingFragmentPresenterImpl.invokeLogoutError(this.presenter, (Throwable) value);
                return;
            default:
                SettingFragmentPresenterImpl.invokeUpdateSettingsError(this.presenter, (Throwable) value);
                return;
        }
    }
}
