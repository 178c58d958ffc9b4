package app.bridge;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;

public final class WelcomePresenter
        extends BaseFeedbackPresenter {
    public taldanex.TaldanexWebApi taldanexRepository;
    public String pendingEmail;
    public boolean pending;
    public analytics.WelcomeApiService welcomeRepository;

    /**
     * welcomeRepository sends the Facebook sign-up, taldanexRepository answers the cap limit check.
     */
    public WelcomePresenter(analytics.WelcomeApiService welcomeRepository, taldanex.TaldanexWebApi taldanexRepository) {
        this.welcomeRepository = welcomeRepository;
        this.taldanexRepository = taldanexRepository;
    }

    /**
     * The result goes to TaldanexResponseConsumer. ProgressErrorConsumer modes 2 and 3 run on
     * subscribe and on error.
     */
    public final void checkTaldanex(String type, String value) {
        this.addSubscription(this.taldanexRepository.fetchTaldanex().compose(DefaultRxSchedulersApplier.applySchedulers()).doOnSubscribe(new ProgressErrorConsumer(this, 2)).subscribe(new TaldanexResponseConsumer(this, type, value), new ProgressErrorConsumer(this, 3)));
    }
}
