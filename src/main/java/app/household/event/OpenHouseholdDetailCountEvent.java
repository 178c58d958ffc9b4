package app.household.event;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Opens the detailed member count of the household update.
 */
public final class OpenHouseholdDetailCountEvent {
    public final HouseholdModel household;

    public OpenHouseholdDetailCountEvent(HouseholdModel household) {
        this.household = household;
    }
}
