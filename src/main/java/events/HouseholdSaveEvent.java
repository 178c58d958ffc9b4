package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;

/**
 * Posted with the household and the step to show next (100 to 1000); flowType is passed on to
 * that step.
 */
public final class HouseholdSaveEvent {
    public final HouseholdModel household;
    public final int targetStep;
    public final int flowType;

    public HouseholdSaveEvent(HouseholdModel household, int targetStep, int flowType) {
        this.household = household;
        this.targetStep = targetStep;
        this.flowType = flowType;
    }
}
