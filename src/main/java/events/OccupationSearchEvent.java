package events;

import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;

/**
 * Posted with the occupation entry the user picked in the search.
 */
public final class OccupationSearchEvent {
    public final OccupationSearchEntry data;

    public OccupationSearchEvent(OccupationSearchEntry data) {
        this.data = data;
    }
}
