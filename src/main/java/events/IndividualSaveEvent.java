/*
 * Carries a list of individuals and two boxed household flags as one event. The fields are public
 * and mutable, and the empty constructor leaves all three null.
 */
package events;

import java.util.ArrayList;

/**
 * Posted to save the edited individuals and the two household flags.
 */
public final class IndividualSaveEvent {
    public ArrayList individuals;
    public Boolean everyonePartOfTheFamily;
    public Boolean shareFoodWithOthers;

    public IndividualSaveEvent() {
    }

    public IndividualSaveEvent(ArrayList individuals, Boolean everyonePartOfTheFamily, Boolean shareFoodWithOthers) {
        this.individuals = individuals;
        this.everyonePartOfTheFamily = everyonePartOfTheFamily;
        this.shareFoodWithOthers = shareFoodWithOthers;
    }
}
