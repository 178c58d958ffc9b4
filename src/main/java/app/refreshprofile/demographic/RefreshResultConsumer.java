package app.refreshprofile.demographic;

import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the results of the refresh-profile requests. Kind 4 (app.actions.ErrorHandler type 16,
 * after a rejected answer) keeps the reloaded profile on the presenter, so the screen goes on
 * from what the server holds.
 */
public final class RefreshResultConsumer implements Consumer {
    public final RefreshDemographicPresenter presenter;
    public final int kind;

    public RefreshResultConsumer(RefreshDemographicPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            default:
                presenter.profile = (Profile) value;
        }
    }
}
