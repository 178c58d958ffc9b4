package events;

import com.valbelio.kantar.feature.demographic.model.UserDetailModel;

/**
 * Posted with the edited user details to be saved.
 */
public final class ProfileUpdatedEvent {
    public final UserDetailModel updatedDetails;

    public ProfileUpdatedEvent(UserDetailModel updatedDetails) {
        this.updatedDetails = updatedDetails;
    }
}
