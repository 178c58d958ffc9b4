/*
 * Builds presenters and repositories for dependency injection, and also acts as the confirm and
 * cancel listener of a profile save dialog. The constructor used fixes kind and fills the four
 * untyped slots. get() switches on kind, pulls three dependencies from the Providers in extra,
 * buffer and source, checks the module object in holder, and returns a new instance. onConfirm
 * reads the slots filled by the ProfileViewModel constructor and posts a save event on that view
 * model's event bus. Each slot holds different types per kind, so a method only works on objects
 * from the constructor that matches it.
 */
package app.provider;

import android.app.Application;

import dialogs.DialogActionListener;

import app.account.SwitchLoginService;
import app.placeholder.DialogOkListener;
import app.common.dialog.AppModule;
import app.paging.PointHistoryService;
import app.setting.ActiveEReceiptRepository;
import app.setting.ActiveEReceiptService;
import app.setting.ConfigStore;
import app.setting.LogoutRepository;

import app.tutorial.ErrorDialogListener;

import com.valbelio.kantar.feature.main.reward.home.RewardHomePresenter;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter;
import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawPresenter;
import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.PrizeDrawWebApi;
import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.ScratchCardWebApi;
import com.valbelio.kantar.feature.main.reward.shelves.ShelvesPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.MyVouchersWebApi;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.core.ReceiptListPresenter;

import app.registration2.RegistrationRepository;

import app.di2.ProviderDelegate;

import events.IndividualSaveEvent;

import javax.inject.Provider;

import incentive.IncentiveProgressApi;

import java.util.ArrayList;

import app.container.DependencyContainer;

import notification.NotificationPresenter;

import app.demographic.gender.ProfileViewModel;

import profile.ProfileWebApi;

import retrofit2.Retrofit;

import reward.RewardWebApi;

import profile.ProfileApiService;

import app.scratchcard.ScratchCardPresenter;

import app.preferences.SettingsHelper;

import app.switchlogin.SwitchLoginPresenter;

import app.vouchers.VouchersCoordinator;
import app.vouchers.VouchersPresenter;

/**
 * One class serves many unrelated roles, chosen by the constructor and recorded in kind. The four
 * slots holder, extra, buffer and source change meaning with kind, so every method casts them to
 * the types its own constructor stored. Calling a method meant for another kind fails with
 * ClassCastException or NullPointerException. The library-internal roles that R8 had merged in
 * (WorkManager trackers, a WOTS+ hash chain, a GF(2^m) squaring matrix, Glide active resources,
 * a Realm column index map, the emoji2 metadata index, appcompat's action mode callback wrapper,
 * a dependency graph sort, data-transport's WorkInitializer factory) are cut (README, "Left out
 * of the build").
 */
public final class ProviderFactory
        implements Provider, DialogActionListener, ProviderDelegate {

    public static ProviderFactory instance;
    /**
     * Final, so an object's role cannot change after construction. get() matches it against its
     * case labels, and any value without a label, 4 and 29 among them, runs the default branch.
     */
    public final int kind;
    public Object extra;
    public Object buffer;
    public Object source;
    /**
     * For get() kinds this is a module object that is only cast and passed to getClass(), never
     * otherwise used. For the dialog kind it is the item list handed to the save event.
     */
    public Object holder;

    /**
     * Only holder is set. extra, buffer and source stay null, so get() and onConfirm() would throw
     * NullPointerException when they dereference them on such an object.
     */
    public ProviderFactory(Object value, int kind) {
        this.kind = kind;
        this.extra = null;
        this.buffer = null;
        this.source = null;
        this.holder = value;
    }

    /**
     * The provider order matters because each case of get() reads extra, buffer and source with
     * its own expected types. For example, kind 1 needs a UserService provider first, an
     * IncentiveProgressApi provider second and a UserPrefsContract provider third, while kind 5
     * needs PointHistoryService, UserService and UserPrefsContract in that order.
     */
    public ProviderFactory(Object module, Provider firstProvider, Provider secondProvider,
            Provider thirdProvider, int kind) {
        this.kind = kind;
        this.holder = module;
        this.extra = firstProvider;
        this.buffer = secondProvider;
        this.source = thirdProvider;
    }

    /**
     * kind is always 29 here, and ignoredText and ignoredFlag are not stored. The four Strings
     * land in the slots, so 29 takes the default branch of get(), which expects Providers there.
     */
    public ProviderFactory(String holderText, String extraText, String ignoredText, String bufferText,
            String sourceText, boolean ignoredFlag) {
        this.kind = 29;
        this.holder = holderText;
        this.extra = extraText;
        this.buffer = bufferText;
        this.source = sourceText;
    }

    /**
     * kind is always 4 and tag is not stored. This object serves onConfirm(): the view model goes
     * to source, the list to holder, and the two flags to extra and buffer in that order.
     */
    public ProviderFactory(ProfileViewModel viewModel, ArrayList items, Boolean primaryFlag,
            Boolean secondaryFlag, String tag) {
        this.kind = 4;
        this.source = viewModel;
        this.holder = items;
        this.extra = primaryFlag;
        this.buffer = secondaryFlag;
    }

    /**
     * Every branch calls the three providers in slot order extra, buffer, source, and then calls
     * getClass() on the cast holder. That throws NullPointerException for a null holder and
     * ClassCastException for the wrong module type before anything is built. Each call constructs
     * a new object, so nothing is cached between calls.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 1: {

                // The presenter takes userPrefsContract first even though it is fetched last, so
                // the fetch order and the argument order differ here.
                UserService userService =
                        (UserService) ((Provider) this.extra).get();

                IncentiveProgressApi incentiveProgressApi =
                        (IncentiveProgressApi) ((Provider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new RewardHomePresenter(userPrefsContract, userService,
                        incentiveProgressApi);
            }

            // The fetch order matches the constructor's argument order: history service, user
            // service, then preferences.
            case 5: {

                PointHistoryService pointHistoryService =
                        (PointHistoryService) ((Provider) this.extra).get();

                UserService userService =
                        (UserService) ((Provider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new PointHistoryPresenter(pointHistoryService, userService,
                        userPrefsContract);
            }

            // Unlike the cases that check a DependencyContainer, this kind and kinds 8, 9 and 12
            // expect a SettingsHelper in holder.
            case 6: {

                SwitchLoginService switchLoginService =
                        (SwitchLoginService) ((Provider) this.extra).get();

                ServiceTag serviceTag =
                        (ServiceTag) ((Provider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                return new SwitchLoginPresenter(switchLoginService,
                        serviceTag, userPrefsContract);
            }

            // All three providers run, including the Application one, but the repository is built
            // from retrofit and userService only.
            case 8: {

                Application application = (Application) ((Provider) this.extra).get();

                Retrofit retrofit = (Retrofit) ((Provider) this.buffer).get();

                UserService userService = (UserService) ((Provider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                return new LogoutRepository(retrofit, userService);
            }

            // The argument order equals the fetch order, with the web API from extra, the user
            // service from buffer and the progress API from source.
            case 9: {

                PrizeDrawWebApi prizeDrawWebApi =
                        (PrizeDrawWebApi) ((Provider) this.extra).get();

                UserService userService =
                        (UserService) ((Provider) this.buffer).get();

                IncentiveProgressApi incentiveProgressApi =
                        (IncentiveProgressApi) ((Provider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                PrizeDrawPresenter prizeDrawPresenter = new PrizeDrawPresenter(
                        prizeDrawWebApi,
                        userService,
                        incentiveProgressApi
                );

                return prizeDrawPresenter;
            }

            // The UserService provider in source is still called, but the presenter receives only
            // the e-receipt service and the preferences.
            case 10: {

                ActiveEReceiptService eReceiptRepository =
                        (ActiveEReceiptService) ((Provider) this.extra).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.buffer).get();

                UserService userService =
                        (UserService) ((Provider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new ActiveEReceiptPresenter(eReceiptRepository,
                        userPrefsContract);
            }

            // This mirrors kind 8 with a DependencyContainer check instead of a SettingsHelper
            // one, and returns the e-receipt repository built from retrofit and userService.
            case 11: {

                Application application = (Application) ((Provider) this.extra).get();

                Retrofit retrofit = (Retrofit) ((Provider) this.buffer).get();

                UserService userService =
                        (UserService) ((Provider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new ActiveEReceiptRepository(retrofit, userService);
            }

            // The object fetched from source is typed as ProfileApiService and passed as the
            // presenter's third argument.
            case 12: {

                UserService userService =
                        (UserService) ((Provider) this.extra).get();

                ScratchCardWebApi webService =
                        (ScratchCardWebApi) ((Provider) this.buffer).get();

                ProfileApiService scratchCardStore =
                        (ProfileApiService) ((Provider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                return new ScratchCardPresenter(userService, webService, scratchCardStore);
            }

            // The ConfigStore from buffer goes in as the second argument, between the user service
            // and the preferences.
            case 13: {

                UserService userService =
                        (UserService) ((Provider) this.extra).get();

                ConfigStore api =
                        (ConfigStore) ((Provider) this.buffer).get();

                UserPrefsContract prefsCtx =
                        (UserPrefsContract) ((Provider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new InviteFriendPresenter(userService, api, prefsCtx);
            }

            // This uses the same three dependencies as kind 1, fetched in a different slot order,
            // with an AppModule in holder; the presenter again takes preferences first.
            case 15: {

                IncentiveProgressApi incentiveProgressApi =
                        (IncentiveProgressApi) ((Provider) this.extra).get();

                UserService userService =
                        (UserService) ((Provider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.source).get();

                ((AppModule) this.holder).getClass();

                return new ShelvesPresenter(userPrefsContract, userService, incentiveProgressApi);
            }

            // Kinds 17 and 21 expect a DialogOkListener in holder.
            case 17: {

                RewardWebApi rewardWebApi =
                        (RewardWebApi) ((Provider) this.extra).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.buffer).get();

                UserService userService =
                        (UserService) ((Provider) this.source).get();

                ((DialogOkListener) this.holder).getClass();

                return new NotificationPresenter(rewardWebApi, userPrefsContract, userService);
            }

            // Kinds 20 and 21 read identical provider types in identical order and differ only in
            // the holder type checked and the class returned.
            case 20: {

                MyVouchersWebApi myVouchersWebApi =
                        (MyVouchersWebApi) ((Provider) this.extra).get();

                UserService userService = (UserService) ((Provider) this.buffer).get();
                UserPrefsContract userPrefsContract = (UserPrefsContract) ((Provider) this.source).get();

                ((AppModule) this.holder).getClass();

                VouchersPresenter vouchersPresenter = new VouchersPresenter(
                        userPrefsContract,
                        userService,
                        myVouchersWebApi
                );

                return vouchersPresenter;
            }

            // The web API fetched first is passed last, after the preferences and the user
            // service.
            case 21: {

                MyVouchersWebApi myVouchersWebApi =
                        (MyVouchersWebApi) ((Provider) this.extra).get();

                UserService userService = (UserService) ((Provider) this.buffer).get();
                UserPrefsContract userPrefsContract = (UserPrefsContract) ((Provider) this.source).get();

                ((DialogOkListener) this.holder).getClass();

                VouchersCoordinator presenter = new VouchersCoordinator(
                        userPrefsContract,
                        userService,
                        myVouchersWebApi
                );

                return presenter;
            }

            // The argument order equals the fetch order: profile web API, user service,
            // preferences.
            case 23: {

                ProfileWebApi profileWebApi =
                        (ProfileWebApi) ((Provider) this.extra).get();

                UserService userService =
                        (UserService) ((Provider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((Provider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new ReceiptListPresenter(profileWebApi, userService, userPrefsContract);
            }

            // Every kind without its own case lands here and expects Provider values in extra,
            // buffer and source, and an ErrorDialogListener module in holder.
            default: {

                // Retrofit is fetched first, but here the fetch order matches the repository's
                // arguments (retrofit, userService, application).
                Retrofit retrofit = (Retrofit) ((Provider) this.extra).get();

                UserService userService = (UserService) ((Provider) this.buffer).get();

                Application application = (Application) ((Provider) this.source).get();

                ((ErrorDialogListener) this.holder).getClass();

                return new RegistrationRepository(retrofit, userService, application);
            }
        }
    }

    /**
     * Cancelling does nothing, so no event is posted and the view model is left as it was.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Works only on a kind 4 object. For example, with items [a, b], primaryFlag true and
     * secondaryFlag false, it posts one IndividualSaveEvent carrying that same list, true and
     * false on the view model's event bus.
     */
    @Override
    public void onConfirm() {
        ((ProfileViewModel) this.source).getEventBus().post(
                new IndividualSaveEvent((ArrayList) this.holder,
                        (Boolean) this.extra,
                        (Boolean) this.buffer));
    }

}
