/*
 * RxJava consumer for the settings-data request. Mode 0 passes a SettingsResponse to the success
 * hook, and any other mode passes a Throwable to the error hook.
 */
package com.valbelio.kantar.feature.main.setting;

import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingPresenterResponseConsumer implements Consumer {
    public final int switchingField;
    public final SettingFragmentPresenterImpl presenter;
    /**
     * Reload flag captured when the consumer is built and passed unchanged to either hook.
     */
    public final boolean reload;

    public SettingPresenterResponseConsumer(SettingFragmentPresenterImpl presenter, boolean reload, int switchingField) {
        this.switchingField = switchingField;
        this.presenter = presenter;
        this.reload = reload;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        switch (this.switchingField) {
            case 0:
                SettingFragmentPresenterImpl.invokeSettingsDataSuccess(this.presenter, this.reload, (SettingsResponse) value);
                return;
            default:
                SettingFragmentPresenterImpl.invokeSettingsDataError(this.presenter, this.reload, (Throwable) value);
                return;
        }
    }
}
