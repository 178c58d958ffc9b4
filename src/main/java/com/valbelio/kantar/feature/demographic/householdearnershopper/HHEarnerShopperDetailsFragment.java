package com.valbelio.kantar.feature.demographic.householdearnershopper;

import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHHEarnerShopperDetailsFragment;

import events.HouseholdNavigationEvent;
import events.HouseholdSaveEvent;

/**
 * The main shopper (mode 100) and chief income earner (mode 200) step of the demographic household
 * flow. It shows the same list as the household update screen; continue moves on within the
 * demographic flow: from the shopper to the earner, then to the pets step.
 */
public class HHEarnerShopperDetailsFragment extends UpdateHHEarnerShopperDetailsFragment {

    public HHEarnerShopperDetailsFragment() {
    }

    public HHEarnerShopperDetailsFragment(int unused) {
    }

    /**
     * Mode 100 opens the earner step for the same household. Any other mode opens the pets step
     * (save step 1000), but only when a household was passed in.
     */
    @Override
    public void onContinueClicked() {
        if (mode == 100) {
            getEventBus().post(new HouseholdNavigationEvent(this.household, 200));
        } else if (this.household != null) {
            getEventBus().post(new HouseholdSaveEvent(this.household, 1000, 0));
        }
    }
}
