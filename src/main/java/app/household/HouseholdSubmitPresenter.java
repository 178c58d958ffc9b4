/*
 * Turns a household model into a put request and announces it on the presenter's event bus; it
 * does not call the service. submitHousehold copies the household type and pets. It then maps each
 * individual field by field into a request individual. Last, it posts a HouseholdPutEvent that
 * carries the request and flow type 8. The injected service and preferences are stored, but this
 * method does not read them.
 */
package app.household;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsRequestModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import java.util.ArrayList;

import events.HouseholdPutEvent;

public final class HouseholdSubmitPresenter extends BaseFeedbackPresenter {

    public final UserService service;
    public final UserPrefsContract storage;

    public HouseholdSubmitPresenter(UserService service, UserPrefsContract storage) {
        this.service = service;
        this.storage = storage;
    }

    /**
     * A null household posts nothing, so no event reaches the bus for that call.
     */
    public final void submitHousehold(HouseholdModel householdModel) {

        if (householdModel != null) {

            HouseholdPutRequestModel request = new HouseholdPutRequestModel();
            request.setHouseholdtype(householdModel.getHouseholdtype());
            request.setHouseholdPets(householdModel.getHouseholdPets());

            // The cast needs getIndividuals to return an ArrayList at runtime; any other List
            // implementation throws ClassCastException here.
            ArrayList<IndividualsModel> individuals = (ArrayList<IndividualsModel>) householdModel.getIndividuals();

            // With a null list the request's individuals stay unset. An empty list sets an empty
            // list on the request.
            if (individuals != null) {
                ArrayList<IndividualsRequestModel> requestIndividuals = new ArrayList<>();

                // Each model entry yields one request entry, in the same order, so two individuals
                // in give two request individuals out.
                for (IndividualsModel individual : individuals) {
                    IndividualsRequestModel requestIndividual = new IndividualsRequestModel();
                    requestIndividual.setId(individual.getId());
                    requestIndividual.setFirstname(individual.getFirstname());
                    requestIndividual.setGender(individual.getGender());
                    requestIndividual.setDateofbirth(individual.getDateofbirth());
                    requestIndividual.setLefthousehold(individual.getLefthousehold());
                    requestIndividual.setIsappuserindividual(individual.getIsappuserindividual());
                    requestIndividual.setIsmainshopper(individual.getIsmainshopper());
                    requestIndividual.setIschiefincomeearner(individual.getIschiefincomeearner());
                    requestIndividuals.add(requestIndividual);
                }

                request.setIndividuals(requestIndividuals);
            }

            // Flow type 8: once the household is saved, the demographic flow moves on.
            RxBus eventBus = getEventBus();
            HouseholdPutEvent event = new HouseholdPutEvent(request, 8);
            // The event is posted for every non-null household, even when its individual list was
            // null.
            eventBus.post(event);
        }
    }

}
