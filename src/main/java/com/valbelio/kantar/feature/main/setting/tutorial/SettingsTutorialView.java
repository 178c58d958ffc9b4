/*
 * Marker view contract for the settings tutorial screen, with nothing added to MvpView.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.shared.android.MvpView;

public interface SettingsTutorialView extends MvpView {
}
