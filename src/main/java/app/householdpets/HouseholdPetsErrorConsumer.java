package app.householdpets;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.auth.HouseholdPetsPresenter;

/**
 * Ends a pets request of the presenter's screen. Run as the completion action (kind 0) it hides
 * the progress and leaves the screen: the household update's last step (HouseholdPetsPresenter)
 * ends the whole update on Home, where it was started. As the error consumer (any other kind) it
 * hides the progress and shows the generic error.
 */
public final class HouseholdPetsErrorConsumer implements Consumer, Action {
    public final BaseFeedbackPresenter presenter;
    public final int kind;

    public HouseholdPetsErrorConsumer(BaseFeedbackPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((MvpView) presenter.getView()).hideProgressDialog();
        if (presenter.getActivity() != null && presenter instanceof HouseholdPetsPresenter) {
            ((MainActivity) presenter.getActivity()).showHome();
        } else if (presenter.getActivity() != null) {
            presenter.getActivity().onBackPressed();
        }
    }

    @Override
    public final void accept(Object throwable) {
        MvpView view = (MvpView) presenter.getView();
        view.hideProgressDialog();
        view.showGenericErrorDialog();
    }
}
