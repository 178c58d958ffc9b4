package events;

import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;

/**
 * Posted to send the household to the server; flowType picks the step after the save.
 */
public final class HouseholdPutEvent {
    public final HouseholdPutRequestModel request;
    public final int flowType;

    public HouseholdPutEvent(HouseholdPutRequestModel request, int flowType) {
        this.request = request;
        this.flowType = flowType;
    }
}
