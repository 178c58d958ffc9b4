package app.household.event;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Opens the detailed member count of the household update.
 */
public final class HouseholdSaveEvent2 {
    public final HouseholdModel household;

    public HouseholdSaveEvent2(HouseholdModel household) {
        this.household = household;
    }
}
