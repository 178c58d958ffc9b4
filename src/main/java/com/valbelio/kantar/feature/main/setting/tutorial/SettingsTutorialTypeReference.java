/*
 * Jackson TypeReference that sets the parse target to TutorialMainItem for
 * SettingsTutorialFragment's cache. It keeps the presenter passed in, which Jackson ignores.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.fasterxml.jackson.core.type.TypeReference;

class SettingsTutorialTypeReference extends TypeReference<TutorialMainItem> {
    final SettingsTutorialPresenterImpl presenter;

    public SettingsTutorialTypeReference(SettingsTutorialPresenterImpl presenter) {
        this.presenter = presenter;
    }


}
