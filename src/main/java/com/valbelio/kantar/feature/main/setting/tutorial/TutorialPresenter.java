/*
 * Presenter contract for tutorial screens, with nothing added to BasePresenter.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import com.valbelio.kantar.shared.android.BasePresenter;

public interface TutorialPresenter extends BasePresenter {
}
