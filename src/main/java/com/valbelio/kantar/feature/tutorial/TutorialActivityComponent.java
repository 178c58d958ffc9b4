/*
 * Lists the injection targets for the tutorial screen: the activity, its container fragment and
 * three page fragment classes, each with its own inject overload.
 */
package com.valbelio.kantar.feature.tutorial;

import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageDigitalReceiptsFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageFragment;

public interface TutorialActivityComponent {

    void inject(TutorialActivity tutorialActivity);

    void inject(TutorialFragment tutorialFragment);

    void inject(TutorialPageFragment tutorialPageFragment);

    void inject(TutorialPageDigitalReceiptsFragment digitalReceiptsFragment);

    void inject(TutorialPageActiveSubmissionFragment activeSubmissionFragment);
}
