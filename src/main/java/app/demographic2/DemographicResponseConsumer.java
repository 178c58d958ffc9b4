/*
 * Rx consumer that serves two callbacks with one class, picked by the kind fixed at construction.
 * Kind 0 receives loaded demographic items: it hides the presenter's progress dialog, saves the
 * items through the presenter's user service, then hands them to the household question fragment
 * for display. Any other kind receives a failure: it hides the dialog the same way and prints the
 * error's stack trace.
 */
package app.demographic2;

import com.valbelio.kantar.feature.demographic.householdnew.HouseholdQuestionFragment;
import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.fasterxml.jackson.core.JsonProcessingException;

import io.reactivex.rxjava3.functions.Consumer;

public final class DemographicResponseConsumer implements Consumer {
    public final int kind;
    public final DemographicPresenter presenter;

    public DemographicResponseConsumer(DemographicPresenter demographicPresenter, int kind) {
        this.kind = kind;
        this.presenter = demographicPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 handles the loaded items, any other kind a failure
        switch (this.kind) {
            case 0:
                DemographicsDynamicItems demographicsDynamicItems = (DemographicsDynamicItems) obj;
                DemographicPresenter demographicPresenter = this.presenter;
                demographicPresenter.getClass();
                try {
                    // The null check and the NullPointerException catch together keep a missing
                    // view from stopping the save and display steps that follow.
                    if (demographicPresenter.getView() != null) {
                        demographicPresenter.getView().hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    // A JSON failure while saving is only printed, so the items are still handed
                    // to the view below.
                    demographicPresenter.service.saveDemographicApiResponse(demographicsDynamicItems);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                ((HouseholdQuestionFragment) demographicPresenter.getView()).populateHousehold(demographicsDynamicItems);
                return;
            default:
                BaseFeedbackPresenter baseFeedbackPresenter = this.presenter;
                baseFeedbackPresenter.getClass();
                try {
                    if (baseFeedbackPresenter.getView() != null) {
                        baseFeedbackPresenter.getView().hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                ((Throwable) obj).printStackTrace();
                return;
        }
    }
}
