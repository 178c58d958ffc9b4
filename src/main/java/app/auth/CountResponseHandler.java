package app.auth;

import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Results of the household size screen's requests. Kind 0 stores the demographic options in the
 * user's cache; any other kind takes a Throwable and hands it to the presenter's error handler.
 */
public final class CountResponseHandler implements Consumer {
    public final HouseholdCountPresenter presenter;
    public final int kind;

    public CountResponseHandler(HouseholdCountPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) throws Throwable {
        switch (kind) {
            case 0:
                presenter.userService.saveDemographicApiResponse((DemographicsDynamicItems) o);
                return;
            default:
                ((HouseholdCountView) presenter.getView()).hideProgressDialog();
                presenter.errorHandler.handleError((Throwable) o);
        }
    }
}
