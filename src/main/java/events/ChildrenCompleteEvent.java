package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Posted when the children of the household have been entered.
 */
public final class ChildrenCompleteEvent {
    public final HouseholdModel household;

    public ChildrenCompleteEvent(HouseholdModel household) {
        this.household = household;
    }
}
