package userdetail;

import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.feature.demographic.user.UserDetailPresenter;

import app.input.DemographicView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Result of the user detail screen's demographic options request. Kind 0 takes the options: they
 * are cached for the user and fill the form. Any other kind takes the error; the form keeps the
 * cached options it already shows.
 */
public final class DemographicDataConsumer implements Consumer {
    public final UserDetailPresenter presenter;
    public final int kind;

    public DemographicDataConsumer(UserDetailPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) throws Throwable {
        ((DemographicView) presenter.getView()).hideProgressDialog();
        if (kind == 0) {
            DemographicsDynamicItems items = (DemographicsDynamicItems) o;
            presenter.profileService.saveDemographicApiResponse(items);
            ((UserDetailFragment) presenter.getView()).updateDemographicItemsFromApi(items);
        }
    }
}
