package voucher;

import android.os.Handler;

import app.actions.ErrorHandler;
import app.scheduling.tasks.EventScheduleTask;

import attest.ClientApi;
import attest.ClientProvider;
import attest.TokenRequest;

import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemResultConsumer;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi.RedeemVoucherApiService;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.google.android.gms.tasks.Task;

import incentive.IncentiveProgressApi;

import io.reactivex.rxjava3.core.Observable;

import network.ErrorResumeFunction;

import profile.DataLoader;
import profile.ProfileApiService;
import profile.ProfileRetryAction;

/**
 * Voucher redemption presenter; it loads the profile and the incentive progress as soon as a view
 * is attached.
 */
public final class VoucherPresenter extends BaseFeedbackPresenter<VoucherView> {
  public final Handler handler = new Handler();

  public final ProfileApiService profileStore;
  public final RedeemVoucherApiService voucherApi;
  public final IncentiveProgressApi voucherRepository;
  public final UserPrefsContract profileService;
  public final ErrorHandler retryTask = new ErrorHandler(this, 14);
  public int retryCount = 0;
  public int attempts = 0;

  public VoucherPresenter(
      ProfileApiService profileApiService,
      RedeemVoucherApiService redeemVoucherApiService,
      IncentiveProgressApi incentiveProgressApi,
      UserPrefsContract userPrefs) {
    this.profileStore = profileApiService;
    this.voucherApi = redeemVoucherApiService;
    this.voucherRepository = incentiveProgressApi;
    this.profileService = userPrefs;
  }

  @Override
  public void onTakeView(VoucherView voucherView) {
    loadProfile();
  }

  public final void loadProfile() {
    // Requires profileStore to be a DataLoader. The token and subscription key are read fresh on
    // every load.
    DataLoader dataLoader = (DataLoader) this.profileStore;
    String accessToken = dataLoader.getAccessToken();
    String apimSubscriptionKey = dataLoader.getAPIMSubscriptionKey();
    Observable profileDetails = dataLoader.webApi.getProfileDetails(accessToken, apimSubscriptionKey);
    ProfileRetryAction retryAction = new ProfileRetryAction(dataLoader, 0);
    addSubscription(
        profileDetails
            .onErrorResumeNext(new ErrorResumeFunction(dataLoader, retryAction, 2))
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(new VoucherRedeemConsumer(this, 0), new VoucherRedeemConsumer(this, 3)));
    // The two requests are separate subscriptions, so a failure in one does not cancel the other.
    addSubscription(
        this.voucherRepository
            .getIncentiveProgress()
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(new RedeemResultConsumer(this, 1), new VoucherRedeemConsumer(this, 6)));
  }

  /**
   * Requests an attestation token for nonce and passes code to both listeners. Nothing happens
   * when nonce is null, no client is available, or no task comes back.
   */
  public final void requestGoogleAttest(String code, String nonce) {
    ClientApi clientApi;
    if (nonce != null && (clientApi = ClientProvider.getClient(getApplicationContext())) != null) {
      Task task = clientApi.requestToken(new TokenRequest(nonce));
      if (task != null) {
        task.addOnSuccessListener(new com.facebook.appevents.codeless.a_2(5, this, code))
            .addOnFailureListener(new EventScheduleTask(this, code, nonce, 4));
      }
    }
  }
}
