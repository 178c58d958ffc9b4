package events;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;

/**
 * Posted to remove an individual; confirmed once the user agreed, allLeftHousehold when everyone else left.
 */
public final class IndividualDeleteEvent {
    public final IndividualDetailModel individual;
    public final boolean confirmed;
    public final boolean allLeftHousehold;

    public IndividualDeleteEvent(IndividualDetailModel individual, boolean confirmed, boolean allLeftHousehold) {
        this.individual = individual;
        this.confirmed = confirmed;
        this.allLeftHousehold = allLeftHousehold;
    }
}
