package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Posted to open the household address screen for the given household.
 */
public final class HouseholdAddressEvent {
    public final HouseholdModel household;

    public HouseholdAddressEvent(HouseholdModel household) {
        this.household = household;
    }
}
