/*
 * Tutorial fragment presenter holding a model and a preferences service, which TutorialPageAdapter
 * casts to UserPrefs to read a stored email.
 */
package app.tutorial;

import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

public class TutorialPresenterState extends BaseFeedbackPresenter<TutorialFragmentView> {

	public TutorialModel model;
	public UserPrefsContract services;
}
