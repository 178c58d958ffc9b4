/*
 * One component class serves two screen graphs, chosen by the constructor used. With a
 * ReceiptDetailImageModule it backs the receipt detail image activity and its fragments; with a
 * TutorialCompletedModule it backs the tutorial-completed activity. Both constructors fill the
 * same two cached providers, tutorialPresenter and receiptDetailPresenter, with different objects.
 * Each inject casts its provider's result to the type its screen expects, so a screen must be
 * injected by a component built with the matching module, or the cast throws ClassCastException.
 */
package app.di3;

import app.base2.DefaultPresenter;
import app.base2.ReceiptDetailImageModule;
import app.android.base.SharedAndroidBase;
import app.confirmpassword.ConfirmPasswordPresenter;
import app.core.MultiTypeHolder;
import app.injection.TutorialComponentImpl;
import app.placeholder.DialogOkListener;
import tutorialcompleted.TutorialCompletedRepository;
import tutorialcompleted.TutorialCompletedModule;

import com.valbelio.kantar.feature.main.receipt.detail.image.ReceiptDetailImageActivity;
import com.valbelio.kantar.feature.main.receipt.detail.image.ReceiptDetailImageActivityComponent;
import com.valbelio.kantar.feature.main.receipt.detail.image.fragment.ReceiptDetailImageFragment;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivity;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivityComponent;
import com.valbelio.kantar.shared.android.rx.RxBus;

public final class ReceiptTutorialComponent implements ReceiptDetailImageActivityComponent, TutorialCompletedActivityComponent {
    public final KantarAppComponentImpl kantarAppComponentImpl;
    public final javax.inject.Provider receiptDetailPresenter;
    public final javax.inject.Provider tutorialPresenter;
    
    /**
     * Receipt-detail graph: tutorialPresenter comes from the module passed in and
     * receiptDetailPresenter from a local DialogOkListener. Neither uses the parent's providers.
     */
    public ReceiptTutorialComponent(KantarAppComponentImpl kantarAppComponentImpl1, ReceiptDetailImageModule receiptdetailimagemodule2){
        kantarAppComponentImpl = kantarAppComponentImpl1;
        DialogOkListener dialogOkListener = new DialogOkListener(27);
        tutorialPresenter = dagger.internal.DoubleCheck.provider(new MultiTypeHolder(receiptdetailimagemodule2, 22));
        receiptDetailPresenter = dagger.internal.DoubleCheck.provider(new MultiTypeHolder(dialogOkListener, 24));
    }
    
    /**
     * Tutorial-completed graph: each presenter is built on its own cached use case, which draws
     * the application, Retrofit and user-service providers from the parent.
     */
    public ReceiptTutorialComponent(KantarAppComponentImpl kantarAppComponentImpl1, TutorialCompletedModule tutorialcompletedmodule2){
        kantarAppComponentImpl = kantarAppComponentImpl1;
        DialogOkListener dialogOkListener = new DialogOkListener(17);
        javax.inject.Provider dependencyprovider = kantarAppComponentImpl.applicationProvider;
        javax.inject.Provider dependencyprovider1 = kantarAppComponentImpl.retrofitProvider;
        javax.inject.Provider dependencyprovider2 = kantarAppComponentImpl.userServiceProvider;
        // Assigned before tutorialPresenter because it is passed into that presenter's factory
        // below.
        javax.inject.Provider dependencyprovider3 = dagger.internal.DoubleCheck.provider(new TutorialComponentImpl(tutorialcompletedmodule2, dependencyprovider, dependencyprovider1, dependencyprovider2, 1));
        javax.inject.Provider dependencyprovider4 = kantarAppComponentImpl.userServiceProvider;
        javax.inject.Provider dependencyprovider5 = kantarAppComponentImpl.sessionProvider;
        tutorialPresenter = dagger.internal.DoubleCheck.provider(new TutorialComponentImpl(tutorialcompletedmodule2, dependencyprovider4, dependencyprovider5, dependencyprovider3));
        javax.inject.Provider dependencyprovider6 = kantarAppComponentImpl.applicationProvider;
        javax.inject.Provider dependencyprovider7 = kantarAppComponentImpl.retrofitProvider;
        javax.inject.Provider dependencyprovider8 = kantarAppComponentImpl.userServiceProvider;
        // Same pattern for receiptDetailPresenter: a cached use case from the local
        // DialogOkListener, then a presenter built from it plus user-service and session
        // providers.
        javax.inject.Provider dependencyprovider9 = dagger.internal.DoubleCheck.provider(new TutorialComponentImpl(dialogOkListener, dependencyprovider6, dependencyprovider7, dependencyprovider8, 4));
        javax.inject.Provider dependencyprovider10 = kantarAppComponentImpl.userServiceProvider;
        javax.inject.Provider dependencyprovider11 = kantarAppComponentImpl.sessionProvider;
        receiptDetailPresenter = dagger.internal.DoubleCheck.provider(new TutorialComponentImpl(dialogOkListener, dependencyprovider9, dependencyprovider10, dependencyprovider11, 3));
    }
    
    @Override
    public void inject(ReceiptDetailImageActivity receiptdetailimageactivity1)
    {
        // The activity receives tutorialPresenter, which the receipt-detail constructor builds
        // from the module.
        receiptdetailimageactivity1.setupPresenter((DefaultPresenter)tutorialPresenter.get(), (RxBus)kantarAppComponentImpl.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptDetailImageFragment receiptdetailimagefragment)
    {
        receiptdetailimagefragment.setupPresenter((SharedAndroidBase)receiptDetailPresenter.get(), (RxBus)kantarAppComponentImpl.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ConfirmPasswordFragment confirmpasswordfragment)
    {
        // Uses the same cached receiptDetailPresenter as the receipt-detail fragment, so both
        // fragments injected by one component receive one instance.
        confirmpasswordfragment.setupPresenter((ConfirmPasswordPresenter)receiptDetailPresenter.get(), (RxBus)kantarAppComponentImpl.cookieJarProvider.get());
    }
    
    @Override
    public void inject(TutorialCompletedActivity tutorialcompletedactivity1)
    {
        // Casts tutorialPresenter to TutorialCompletedRepository, the object the
        // tutorial-completed constructor builds.
        tutorialcompletedactivity1.setupPresenter((TutorialCompletedRepository)tutorialPresenter.get(), (RxBus)kantarAppComponentImpl.cookieJarProvider.get());
    }
}
