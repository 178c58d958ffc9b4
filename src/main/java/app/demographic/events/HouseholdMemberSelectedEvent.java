package app.demographic.events;

/**
 * Posted when a member row of the household list is tapped; carries the member's id.
 */
public final class HouseholdMemberSelectedEvent {
    public String individualId;
}
