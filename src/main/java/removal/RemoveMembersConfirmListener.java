package removal;

import app.demographic.gender.ProfileViewModel;

import dialogs.DialogActionListener;

import events.IndividualSaveEvent;

import java.util.ArrayList;

/**
 * Confirmation of removing household members in the demographic flow: yes posts the save of the
 * final member list with the two household answers; cancel keeps the screen as it is. The
 * household type is kept with the answers and not sent.
 */
public final class RemoveMembersConfirmListener implements DialogActionListener {
    public final ProfileViewModel presenter;
    public final ArrayList individuals;
    public final Boolean memberOfFamily;
    public final Boolean memberOfHouse;
    public final String typeOfHousehold;

    public RemoveMembersConfirmListener(ProfileViewModel presenter, ArrayList individuals,
            Boolean memberOfFamily, Boolean memberOfHouse, String typeOfHousehold) {
        this.presenter = presenter;
        this.individuals = individuals;
        this.memberOfFamily = memberOfFamily;
        this.memberOfHouse = memberOfHouse;
        this.typeOfHousehold = typeOfHousehold;
    }

    @Override
    public final void onConfirm() {
        presenter.getEventBus().post(new IndividualSaveEvent(individuals, memberOfFamily, memberOfHouse));
    }

    @Override
    public final void onCancel() {
    }
}
