/*
 * Declares the two injection targets of the component built in
 * TutorialCompletedActivity.createInjector: the activity and the password-confirmation fragment it
 * hosts.
 */
package com.valbelio.kantar.feature.tutorial.welcome.completed;

import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;

public interface TutorialCompletedActivityComponent {
    void inject(ConfirmPasswordFragment confirmPasswordFragment);
    void inject(TutorialCompletedActivity tutorialCompletedActivity);
}
