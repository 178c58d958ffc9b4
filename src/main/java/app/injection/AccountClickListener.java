/*
 * Sends a debounced click on a settings-account control to one of eight SettingAccountFragment
 * handlers, chosen by the integer fixed at construction, so one listener class can serve every
 * control with each instance bound to a single action.
 */
package app.injection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;

public final class AccountClickListener extends DebouncingOnClickListener {
    public final int caseId;
    public final SettingAccountFragment fragment;

    public AccountClickListener(SettingAccountFragment settingAccountFragment, int i) {
        this.caseId = i;
        this.fragment = settingAccountFragment;
    }

    @Override
    public final void doClick(View view) {
        // Cases 0 to 6 each map to their own handler; any other value, including negatives,
        // reaches onDeleteAccountClicked through the default branch.
        switch (this.caseId) {
            case 0:
                this.fragment.changeLoginFromEmailToFacebook();
                return;
            case 1:
                this.fragment.connectWithEmail();
                return;
            case 2:
                this.fragment.onEmailForNotifClicked();
                return;
            case 3:
                this.fragment.onChangeEmailClicked();
                return;
            case 4:
                this.fragment.onChangePasswordClicked();
                return;
            case 5:
                this.fragment.onDeactiveAccountClicked();
                return;
            case 6:
                this.fragment.onUpdateProfileClicked();
                return;
            default:
                this.fragment.onDeleteAccountClicked();
                return;
        }
    }
}
