/*
 * Builds the presenters for the scanner activity and its camera, almost-done, completed, review,
 * review-page and survey screens. Each is handed to its screen through inject, together with the
 * RxBus from the parent's cookieJarProvider. Every presenter is wrapped in DoubleCheck, so it is
 * created on first injection and reused afterwards by this component. Local module objects are
 * created once in the constructor and shared wherever the same one appears in several factories.
 * For example, appModule1 serves both review presenters, and container2 serves the whole camera
 * chain.
 */
package app.di3;

import app.common.dialog.ServiceHolder;
import app.container.DependencyContainer;
import app.delegate.TaggedDelegate;
import app.di.DiServiceHolder;
import app.dispatch.PresenterProvider;
import app.dispatch.SystemServiceProvider;
import app.injection.TutorialComponentImpl;
import app.preferences.SettingsHelper;
import app.reviewpage.ReceiptReviewPagePresenter;
import app.scanner.ScannerModule;
import app.scanner.ScannerPresenter;
import app.ui.ServicePresenter;
import app.ui.UiServiceProvider;

import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.feature.scanner.ScannerActivityComponent;
import com.valbelio.kantar.feature.scanner.almostdone.ReceiptAlmostDoneFragment;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraPresenter;
import com.valbelio.kantar.feature.scanner.completed.ReceiptCompletedFragment;
import com.valbelio.kantar.feature.scanner.completed.ReceiptCompletedPresenter;
import com.valbelio.kantar.feature.scanner.review.ReceiptReviewFragment;
import com.valbelio.kantar.feature.scanner.review.page.ReceiptReviewPageFragment;
import com.valbelio.kantar.feature.scanner.survey.ReceiptSurveyFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;

public final class ScannerComponent implements ScannerActivityComponent
  {
    public final KantarAppComponentImpl appComponent;
    public final javax.inject.Provider almostDonePresenter;
    public final javax.inject.Provider cameraFactory;
    public final javax.inject.Provider cameraPresenter;
    public final javax.inject.Provider cameraUseCase;
    public final javax.inject.Provider completedPresenter;
    public final javax.inject.Provider reviewPagePresenter;
    public final javax.inject.Provider reviewPresenter;
    public final javax.inject.Provider scannerPresenter;
    public final javax.inject.Provider surveyPresenter;
    
    public ScannerComponent(KantarAppComponentImpl kantarAppComponentImpl1, ScannerModule scannermodule2){
        appComponent = kantarAppComponentImpl1;
        // Local modules created once per component; none comes from the parent, and each is reused
        // wherever the same variable appears below.
        final DependencyContainer container = new DependencyContainer(2);
        final SettingsHelper settingsHelper = new SettingsHelper(9);
        final app.common.dialog.AppModule appModule1 = new app.common.dialog.AppModule(0);
        final app.common.dialog.AppModule appModule2 = new app.common.dialog.AppModule(12);
        final DependencyContainer container2 = new DependencyContainer(7);
        
        javax.inject.Provider dependencyprovider = kantarAppComponentImpl1.authInterceptorProvider;
        javax.inject.Provider dependencyprovider1 = kantarAppComponentImpl1.sessionProvider;
        javax.inject.Provider dependencyprovider2 = kantarAppComponentImpl1.userServiceProvider;
        // scannerPresenter is built from the ScannerModule passed in, plus the parent's auth,
        // session and user-service providers.
        scannerPresenter = dagger.internal.DoubleCheck.provider(new TutorialComponentImpl(scannermodule2, dependencyprovider, dependencyprovider1, dependencyprovider2, 9));
        javax.inject.Provider dependencyprovider4 = kantarAppComponentImpl1.userServiceProvider;
        almostDonePresenter = dagger.internal.DoubleCheck.provider(new UiServiceProvider(0, container, dependencyprovider4));
        javax.inject.Provider dependencyprovider5 = kantarAppComponentImpl1.userServiceProvider;
        completedPresenter = dagger.internal.DoubleCheck.provider(new SystemServiceProvider(settingsHelper, dependencyprovider5, 1));
        javax.inject.Provider dependencyprovider6 = kantarAppComponentImpl1.sessionProvider;
        reviewPresenter = dagger.internal.DoubleCheck.provider(new UiServiceProvider(21, appModule1, dependencyprovider6));
        // reviewPagePresenter uses the same appModule1 instance as reviewPresenter and takes no
        // parent provider.
        reviewPagePresenter = dagger.internal.DoubleCheck.provider(new TaggedDelegate(appModule1,28));
        javax.inject.Provider dependencyprovider7 = kantarAppComponentImpl1.sessionProvider;
        surveyPresenter = dagger.internal.DoubleCheck.provider(new UiServiceProvider(26, appModule2, dependencyprovider7));
        javax.inject.Provider dependencyprovider8 = kantarAppComponentImpl1.applicationProvider;
        // cameraUseCase and cameraFactory are assigned before cameraPresenter and
        // dependencyprovider10 read them. As blank finals read by simple name, Java rejects any
        // earlier use.
        cameraUseCase = dagger.internal.DoubleCheck.provider(new UiServiceProvider(3, container2, dependencyprovider8));

        javax.inject.Provider dependencyprovider9 = kantarAppComponentImpl1.applicationProvider;
        cameraFactory = dagger.internal.DoubleCheck.provider(new SystemServiceProvider(container2, dependencyprovider9, 0));
        // dependencyprovider10 receives the cached cameraFactory provider, so it and
        // cameraPresenter both draw on that one provider.
        javax.inject.Provider dependencyprovider10 = dagger.internal.DoubleCheck.provider(new TaggedDelegate(container2, cameraFactory ));
        javax.inject.Provider dependencyprovider11 = kantarAppComponentImpl1.sessionProvider;
        // cameraPresenter combines session, cameraUseCase, cameraFactory and dependencyprovider10,
        // all built on the shared container2.
        cameraPresenter = dagger.internal.DoubleCheck.provider(new PresenterProvider(container2, dependencyprovider11, cameraUseCase, cameraFactory , dependencyprovider10));
    }
    
    @Override
    public void inject(ScannerActivity scanneractivity1)
    {
        // The cast throws ClassCastException if the binding yields another type. Later injections
        // from this component return the same cached presenter.
        scanneractivity1.setupPresenter((ScannerPresenter)scannerPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptAlmostDoneFragment receiptalmostdonefragment)
    {
        receiptalmostdonefragment.setupPresenter((ServicePresenter)almostDonePresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ScannerCameraFragment scannercamerafragment)
    {
        // The camera fragment triggers the camera chain: the first get() builds cameraPresenter
        // and, through the providers it holds, whatever camera objects its factory requests.
        scannercamerafragment.setupPresenter((ScannerCameraPresenter)cameraPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptCompletedFragment receiptcompletedfragment)
    {
        receiptcompletedfragment.setupPresenter((ReceiptCompletedPresenter)completedPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptReviewFragment receiptreviewfragment)
    {
        // The review fragment receives reviewPresenter typed as ServiceHolder.
        receiptreviewfragment.setupPresenter((ServiceHolder)reviewPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptReviewPageFragment receiptreviewpagefragment)
    {
        receiptreviewpagefragment.setupPresenter((ReceiptReviewPagePresenter)reviewPagePresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptSurveyFragment receiptsurveyfragment)
    {
        // The survey fragment receives surveyPresenter, built from appModule2 and the parent's
        // session provider, typed as DiServiceHolder.
        receiptsurveyfragment.setupPresenter((DiServiceHolder)surveyPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
}
