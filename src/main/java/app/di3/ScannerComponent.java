package app.di3;

import app.common.dialog.FeatureModule;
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

/**
 * Wires the scanner flow's presenters. scannermodule2 feeds only scannerPresenter; the rest come
 * from local helpers and app-wide providers.
 */
public final class ScannerComponent implements ScannerActivityComponent
  {
    public final KantarAppComponentImpl appComponent;
    public final gd.b_2 almostDonePresenter;
    public final gd.b_2 cameraFactory;
    public final gd.b_2 cameraPresenter;
    public final gd.b_2 cameraUseCase;
    public final gd.b_2 completedPresenter;
    public final gd.b_2 reviewPagePresenter;
    public final gd.b_2 reviewPresenter;
    public final gd.b_2 scannerPresenter;
    public final gd.b_2 surveyPresenter;
    
    public ScannerComponent(KantarAppComponentImpl kantarAppComponentImpl1, ScannerModule scannermodule2){
        appComponent = kantarAppComponentImpl1;
        // container2 is shared by cameraUseCase, cameraFactory, dependencyprovider10 and
        // cameraPresenter. appModule1 is shared by reviewPresenter and reviewPagePresenter.
        // Changing one of these helpers affects each of its users.
        final DependencyContainer container = new DependencyContainer(2);
        final SettingsHelper settingsHelper = new SettingsHelper(9);
        final FeatureModule appModule1 = new FeatureModule(0);
        final FeatureModule appModule2 = new FeatureModule(12);
        final DependencyContainer container2 = new DependencyContainer(7);
        
        gd.b_2 dependencyprovider = kantarAppComponentImpl1.authInterceptorProvider;
        gd.b_2 dependencyprovider1 = kantarAppComponentImpl1.sessionProvider;
        gd.b_2 dependencyprovider2 = kantarAppComponentImpl1.converterProvider;
        scannerPresenter = gd.a_2.a(new TutorialComponentImpl(scannermodule2, dependencyprovider, dependencyprovider1, dependencyprovider2, 9));
        gd.b_2 dependencyprovider4 = kantarAppComponentImpl1.converterProvider;
        almostDonePresenter = gd.a_2.a(new UiServiceProvider(0, container, dependencyprovider4));
        gd.b_2 dependencyprovider5 = kantarAppComponentImpl1.converterProvider;
        completedPresenter = gd.a_2.a(new SystemServiceProvider(settingsHelper, dependencyprovider5, 1));
        gd.b_2 dependencyprovider6 = kantarAppComponentImpl1.sessionProvider;
        reviewPresenter = gd.a_2.a(new UiServiceProvider(21, appModule1, dependencyprovider6));
        reviewPagePresenter = gd.a_2.a(new TaggedDelegate(appModule1,28));
        gd.b_2 dependencyprovider7 = kantarAppComponentImpl1.sessionProvider;
        surveyPresenter = gd.a_2.a(new UiServiceProvider(26, appModule2, dependencyprovider7));
        gd.b_2 dependencyprovider8 = kantarAppComponentImpl1.retrofitProvider;
        // Must exist before cameraPresenter, which takes it.
        cameraUseCase = gd.a_2.a(new UiServiceProvider(3, container2, dependencyprovider8));

        gd.b_2 dependencyprovider9 = kantarAppComponentImpl1.retrofitProvider;
        // Must come before dependencyprovider10 and cameraPresenter, which both take
        // cameraFactory. cameraPresenter therefore gets the same object directly and through
        // dependencyprovider10.
        cameraFactory = gd.a_2.a(new SystemServiceProvider(container2, dependencyprovider9, 0));
        gd.b_2 dependencyprovider10 = gd.a_2.a(new TaggedDelegate(container2, cameraFactory ));
        gd.b_2 dependencyprovider11 = kantarAppComponentImpl1.sessionProvider;
        cameraPresenter = gd.a_2.a(new PresenterProvider(container2, dependencyprovider11, cameraUseCase, cameraFactory , dependencyprovider10));
    }
    
    @Override
    public void inject(ScannerActivity scanneractivity1)
    {
        // Each cast must match what the factory builds. Otherwise injection throws
        // ClassCastException.
        android.support.v4.media.session.e_2.M(scanneractivity1, (ScannerPresenter)scannerPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ReceiptAlmostDoneFragment receiptalmostdonefragment)
    {
        receiptalmostdonefragment.setupPresenter((ServicePresenter)almostDonePresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
    
    @Override
    public void inject(ScannerCameraFragment scannercamerafragment)
    {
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
        receiptsurveyfragment.setupPresenter((DiServiceHolder)surveyPresenter.get(), (RxBus)appComponent.cookieJarProvider.get());
    }
}
