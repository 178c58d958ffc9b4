package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Posted to open the household name screen for the given household.
 */
public final class HouseholdNameEvent {
    public final HouseholdModel household;

    public HouseholdNameEvent(HouseholdModel household) {
        this.household = household;
    }
}
