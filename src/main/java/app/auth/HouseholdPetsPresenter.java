package app.auth;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;

import app.householdpets.HouseholdPetsErrorConsumer;
import app.householdpets.HouseholdPetsView;

import profile.DataLoader;
import profile.ProfileApiService;

/**
 * Presenter of the pets step of the household update: reads the household options from the
 * user's cache (dataManager) and sends the household with its pets.
 */
public final class HouseholdPetsPresenter extends BaseFeedbackPresenter {
    public final UserService dataManager;
    public final ProfileApiService dataLoader;

    public HouseholdPetsPresenter(UserService dataManager, ProfileApiService dataLoader) {
        this.dataManager = dataManager;
        this.dataLoader = dataLoader;
    }

    /**
     * Sends the household with its new pets; the step closes once the server has it.
     */
    public void updateHousehold(HouseholdModel householdModel) {
        ((HouseholdPetsView) getView()).showProgressDialog();
        addSubscription(((DataLoader) dataLoader).updateHousehold(householdModel)
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(ignored -> { },
                        new HouseholdPetsErrorConsumer(this, 1),
                        new HouseholdPetsErrorConsumer(this, 0)));
    }
}
