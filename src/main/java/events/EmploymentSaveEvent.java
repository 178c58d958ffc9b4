package events;

import com.valbelio.kantar.feature.demographic.model.EmploymentModel;

/**
 * Posted to save the employment details; progression tells whether the flow goes on afterwards.
 */
public final class EmploymentSaveEvent {
    public final EmploymentModel employment;
    public final boolean progression;

    public EmploymentSaveEvent(EmploymentModel employment, boolean progression) {
        this.employment = employment;
        this.progression = progression;
    }
}
