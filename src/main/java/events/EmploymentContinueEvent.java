package events;

import com.valbelio.kantar.feature.demographic.model.EmploymentModel;

/**
 * Posted with the employment model and the redirect code (700, 800 or 900) of the next employment screen.
 */
public final class EmploymentContinueEvent {
    public final EmploymentModel model;
    public final int redirectCode;

    public EmploymentContinueEvent(EmploymentModel model, int redirectCode) {
        this.model = model;
        this.redirectCode = redirectCode;
    }
}
