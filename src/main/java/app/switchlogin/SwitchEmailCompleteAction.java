package app.switchlogin;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion action for switching to email login. The result's own handler (SwitchResultConsumer
 * mode 0) stores the email and leaves the screen: the completion after it only hides the progress,
 * or a second screen would be left too.
 */
public final class SwitchEmailCompleteAction
implements Action {
    public final SwitchLoginPresenter presenter;

    public SwitchEmailCompleteAction(SwitchLoginPresenter switchLoginPresenter) {
        this.presenter = switchLoginPresenter;
    }

    @Override
    public final void run() {
        ((SwitchLoginView) this.presenter.getView()).hideProgressDialog();
    }
}
