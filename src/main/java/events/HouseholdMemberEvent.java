package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Posted with the household and the member role being chosen (100 main shopper, 200 main earner).
 */
public final class HouseholdMemberEvent {
    public final HouseholdModel household;
    public final int memberIndex;

    public HouseholdMemberEvent(HouseholdModel household, int memberIndex) {
        this.household = household;
        this.memberIndex = memberIndex;
    }
}
