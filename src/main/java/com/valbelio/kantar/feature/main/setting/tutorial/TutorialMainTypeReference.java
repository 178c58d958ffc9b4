/*
 * Jackson TypeReference naming TutorialMainItem as the parse target for
 * SettingsTutorialMainFragment's cache. The stored presenter does not affect parsing.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.fasterxml.jackson.core.type.TypeReference;

class TutorialMainTypeReference extends TypeReference<TutorialMainItem> {
    final TutorialMainPresenterImpl presenter;

    public TutorialMainTypeReference(TutorialMainPresenterImpl presenter) {
        this.presenter = presenter;
    }

}
