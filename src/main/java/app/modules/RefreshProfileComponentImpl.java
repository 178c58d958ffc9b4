/*
 * Gives the refresh-profile activity and each of its ten fragments a presenter and the app's event
 * bus, both passed in one setupPresenter call. appComponent and the presenter providers are public
 * fields that stay null after construction, so they must be set before any inject runs, or inject
 * throws NullPointerException. Each inject calls get() on its own provider at that moment, so
 * whether a screen gets a new presenter or a shared one depends on that provider. Nothing here
 * reads kind after the constructor stores it.
 */
package app.modules;

import app.di3.KantarAppComponentImpl;

import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;
import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivity;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivityComponent;
import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentLayoutFragment;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.feature.refreshprofile.mainernershopper.RefreshMainEarnerShopperFragment;
import com.valbelio.kantar.feature.refreshprofile.summary.RefreshProfileSummaryFragment;
import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailFragment;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;

import javax.inject.Provider;

/**
 * Component of the refresh-profile screen. KantarAppComponentImpl.plus(RefreshProfileModule) fills
 * the app component and the presenter providers; each inject hands the screen its presenter and
 * the app's event bus.
 */
public final class RefreshProfileComponentImpl implements RefreshProfileActivityComponent {
    public final int kind;
    /**
     * Read on every inject through eventBus(), so it must stay set for as long as screens may
     * still be injected.
     */
    public KantarAppComponentImpl appComponent;
    public Provider refreshProfilePresenterProvider;
    public Provider earnerShopperPresenterProvider;
    public Provider postcodeLookupPresenterProvider;
    /**
     * Serves RefreshUserDetailFragment, so the provider names do not always match the screen that
     * uses them.
     */
    public Provider shopperDetailsPresenterProvider;
    /**
     * Serves RefreshHouseholdQuestionFragment.
     */
    public Provider profileQuestionPresenterProvider;
    /**
     * Serves RefreshProfileEmploymentLayoutFragment.
     */
    public Provider profileDetailsPresenterProvider;
    public Provider singleChoicePresenterProvider;
    public Provider individualPickerPresenterProvider;
    public Provider multiChoicePresenterProvider;
    public Provider occupationSearchPresenterProvider;
    public Provider summaryPresenterProvider;

    public RefreshProfileComponentImpl(int kind) {
        this.kind = kind;
    }

    /**
     * Takes the bus from the app component's provider named cookieJarProvider and casts it to
     * RxBus, which throws ClassCastException if that provider yields anything else. It asks again
     * on every inject, so whether all screens share one bus depends on how that provider is
     * scoped.
     */
    private RxBus eventBus() {
        return (RxBus) appComponent.cookieJarProvider.get();
    }

    @Override
    public void inject(RefreshProfileActivity refreshProfileActivity) {
        // Java evaluates arguments from left to right, so the presenter provider's get() runs
        // before eventBus(). The presenter is cast to BasePresenter.
        refreshProfileActivity.setupPresenter((BasePresenter) refreshProfilePresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(OccupationSearchFragment occupationSearchFragment) {
        occupationSearchFragment.setupPresenter((BasePresenter) occupationSearchPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(PostcodeLookupFragment postcodeLookupFragment) {
        postcodeLookupFragment.setupPresenter((BasePresenter) postcodeLookupPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(SingleChoiceFragment singleChoiceFragment) {
        singleChoiceFragment.setupPresenter((BasePresenter) singleChoicePresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(MultiChoiceFragment fragment) {
        fragment.setupPresenter((BasePresenter) multiChoicePresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(IndividualPickerFragment fragment) {
        fragment.setupPresenter((BasePresenter) individualPickerPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(RefreshProfileSummaryFragment summaryFragment) {
        summaryFragment.setupPresenter((BasePresenter) summaryPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(RefreshProfileEmploymentLayoutFragment employmentLayoutFragment) {
        // The employment screen uses profileDetailsPresenterProvider.
        employmentLayoutFragment.setupPresenter((BasePresenter) profileDetailsPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(RefreshUserDetailFragment refreshUserDetailFragment) {
        // The user detail screen uses shopperDetailsPresenterProvider.
        refreshUserDetailFragment.setupPresenter((BasePresenter) shopperDetailsPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(RefreshHouseholdQuestionFragment householdQuestionFragment) {
        householdQuestionFragment.setupPresenter((BasePresenter) profileQuestionPresenterProvider.get(), eventBus());
    }

    @Override
    public void inject(RefreshMainEarnerShopperFragment refreshMainEarnerShopperFragment) {
        // As in every inject here, a null provider throws before setupPresenter runs, and the
        // fragment is left with neither a presenter nor the bus.
        refreshMainEarnerShopperFragment.setupPresenter((BasePresenter) earnerShopperPresenterProvider.get(), eventBus());
    }
}
