package confirm;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;

import app.refreshprofile.RefreshProfilePresenter;

import dialogs.DialogActionListener;

import events.IndividualSaveEvent;

import java.util.ArrayList;

/**
 * Confirmation of removing household members in the profile refresh: yes posts the save of the
 * final member list with the two household answers; cancel keeps the screen as it is.
 */
public final class RemoveIndividualsListener implements DialogActionListener {
    public final RefreshProfilePresenter presenter;
    public final ArrayList<IndividualDetailModel> individuals;
    public final Boolean everyoneInFamily;
    public final Boolean shareFoodWithOthers;

    public RemoveIndividualsListener(RefreshProfilePresenter presenter, ArrayList<IndividualDetailModel> individuals,
            Boolean everyoneInFamily, Boolean shareFoodWithOthers) {
        this.presenter = presenter;
        this.individuals = individuals;
        this.everyoneInFamily = everyoneInFamily;
        this.shareFoodWithOthers = shareFoodWithOthers;
    }

    @Override
    public final void onConfirm() {
        presenter.getEventBus().post(new IndividualSaveEvent(individuals, everyoneInFamily, shareFoodWithOthers));
    }

    @Override
    public final void onCancel() {
    }
}
