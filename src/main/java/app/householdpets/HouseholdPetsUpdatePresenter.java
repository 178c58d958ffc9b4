package app.householdpets;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;

import profile.DataLoader;
import profile.ProfileApiService;

/**
 * Presenter of the pets screen opened from the profile: loads the household through dataLoader
 * and saves the changed pet counts.
 */
public final class HouseholdPetsUpdatePresenter extends BaseFeedbackPresenter {
    public final ProfileApiService dataLoader;

    public HouseholdPetsUpdatePresenter(ProfileApiService dataLoader) {
        this.dataLoader = dataLoader;
    }

    /**
     * Sends the household with its new pets; the screen closes once the server has it.
     */
    public void save(HouseholdModel householdModel) {
        ((HouseholdPetsView) getView()).showProgressDialog();
        addSubscription(((DataLoader) dataLoader).updateHousehold(householdModel)
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(ignored -> { },
                        new HouseholdPetsErrorConsumer(this, 1),
                        new HouseholdPetsErrorConsumer(this, 0)));
    }
}
