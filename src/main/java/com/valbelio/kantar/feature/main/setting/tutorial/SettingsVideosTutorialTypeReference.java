/*
 * Subclasses Jackson's TypeReference so the TutorialMainItem type is kept at runtime and can be
 * handed to a Jackson reader; the given presenter is only stored.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.fasterxml.jackson.core.type.TypeReference;

class SettingsVideosTutorialTypeReference extends TypeReference<TutorialMainItem> {
    final SettingsVideosTutorialPresenterImpl presenter;

    public SettingsVideosTutorialTypeReference(SettingsVideosTutorialPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
