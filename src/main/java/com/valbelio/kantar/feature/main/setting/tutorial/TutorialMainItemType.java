/*
 * Jackson type token whose generic argument is TutorialMainItem, so a mapper can read JSON into
 * that type. It also keeps a reference to the videos presenter.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.fasterxml.jackson.core.type.TypeReference;

class TutorialMainItemType extends TypeReference<TutorialMainItem> {
    final SettingsVideosTutorialPresenterImpl presenter;

    public TutorialMainItemType(SettingsVideosTutorialPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
