package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Posted to open the household screen with the given step as its mode.
 */
public final class HouseholdNavigationEvent {
    public final HouseholdModel household;
    public final int targetStep;

    public HouseholdNavigationEvent(HouseholdModel household, int targetStep) {
        this.household = household;
        this.targetStep = targetStep;
    }
}
