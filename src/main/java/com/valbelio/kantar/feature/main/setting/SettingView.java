/*
 * Marker view contract for the settings screen; adds nothing to MvpView.
 */
package com.valbelio.kantar.feature.main.setting;

import com.valbelio.kantar.shared.android.MvpView;

public interface SettingView extends MvpView {
}
