/*
 * Presenter for the scratch card screen: taking the view fetches the cards from the web API, and
 * marking a card complete sends one request, each as an RxJava stream with the default schedulers,
 * a progress dialog shown on subscribe and its subscription handed to addSubscription. Results and
 * errors go to small consumer objects that call back into this presenter's public fields.
 */
package app.scratchcard;

import com.valbelio.kantar.feature.main.reward.scratchcard.ScratchCardErrorHandler;
import com.valbelio.kantar.feature.main.reward.scratchcard.ScratchCardsConsumer;
import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.ScratchCardWebApi;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;

import io.reactivex.rxjava3.disposables.Disposable;

import profile.ProfileApiService;

/**
 * Loads the scratch cards when the view is taken.
 */
public final class ScratchCardPresenter extends BaseFeedbackPresenter<ScratchCardView> {
    public final UserService serviceProvider;
    public final ScratchCardWebApi scratchCardApi;

    public final ProfileApiService dataSource;

    /**
     * Load errors reach profileConsumer through ScratchCardConsumer type 3; errorConsumer handles
     * failures of marking a card complete through type 1.
     */
    public final ScratchCardErrorHandler profileConsumer = new ScratchCardErrorHandler(this, 0);
    public final ScratchCardErrorHandler errorConsumer = new ScratchCardErrorHandler(this, 1);

    public ScratchCardPresenter(
            UserService serviceProvider,
            ScratchCardWebApi scratchCardApi,
            ProfileApiService dataSource) {
        this.serviceProvider = serviceProvider;
        this.scratchCardApi = scratchCardApi;
        this.dataSource = dataSource;
    }

    @Override
    public final void onTakeView(ScratchCardView view) {
        // Runs on every view take, so each time a view attaches the list is fetched again.
        loadScratchCards();
    }

    public final void loadScratchCards() {
        Disposable subscribe = scratchCardApi
                .getScratchcards()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(subscription -> getView().showProgressDialog())
                .subscribe(
                        new ScratchCardsConsumer(this),
                        new ScratchCardConsumer(this, 3));
        addSubscription(subscribe);
    }

    /**
     * Sends a scratched card's result. The progress dialog shows while it runs (ScratchCardConsumer
     * type 2); success counts one card fewer available (type 0) and hides the dialog; a failure goes
     * to errorConsumer (type 1), which puts the card back.
     */
    public final void markScratchCardComplete(String cardId) {
        // Four callbacks are attached: subscribe, value, error and a completion lambda; only the
        // completion lambda here hides the dialog, and the error path does not call
        // hideProgressDialog directly.
        addSubscription(scratchCardApi
                .markScratchcardComplete(cardId)
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(new ScratchCardConsumer(this, 2))
                .subscribe(
                        new ScratchCardConsumer(this, 0),
                        new ScratchCardConsumer(this, 1),
                        () -> getView().hideProgressDialog()));
    }
}
