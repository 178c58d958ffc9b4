/*
 * Concrete presenter that adds nothing to BaseFeedbackPresenter.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class TutorialBasePresenter extends BaseFeedbackPresenter {
}
