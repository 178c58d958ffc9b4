package app.demographic.events;

import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;

/**
 * Posted when the user picks an occupation in the occupation search.
 */
public final class OccupationSelectedEvent {
    public final OccupationSearchEntry occupation;

    public OccupationSelectedEvent(OccupationSearchEntry occupation) {
        this.occupation = occupation;
    }
}
