/*
 * Routes values from three RxJava streams into the home presenter's static dispatch methods. Each
 * handler gets the presenter, the boolean fixed at construction and the emitted value. The int
 * picked at construction decides which handler accept calls, so one instance serves one stream
 * type.
 */
package com.valbelio.kantar.feature.main.home;

import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanPresenterConsumer implements Consumer {
    /**
     * Read only in accept: 0 selects the household handler, 1 the profile refresh handler, and any
     * other value the home screen handler.
     */
    public final int action;
    public final HomeFragmentPresenterImpl presenter;
    public final boolean update;

    public BooleanPresenterConsumer(HomeFragmentPresenterImpl homeFragmentPresenterImpl, boolean update, int i) {
        this.action = i;
        this.presenter = homeFragmentPresenterImpl;
        this.update = update;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        boolean update = this.update;
        HomeFragmentPresenterImpl homeFragmentPresenterImpl = this.presenter;
        // The cast has to match the stream. For example, a Profile reaching an instance built with
        // action 0 throws ClassCastException on the first emission.
        switch (i) {
            case 0:
                HomeFragmentPresenterImpl.dispatchHouseHoldUpdate(homeFragmentPresenterImpl, update, (HouseHoldResponse) obj);
                return;
            case 1:
                HomeFragmentPresenterImpl.dispatchRefreshData(homeFragmentPresenterImpl, update, (Profile) obj);
                return;
            default:
                HomeFragmentPresenterImpl.dispatchHomeData(homeFragmentPresenterImpl, update, (HomescreenResponse) obj);
                return;
        }
    }
}
