/*
 * Drives the redeem-voucher screen. When a view is taken it starts two subscriptions: one loads
 * profile details, whose email is stored, and the other loads incentive progress. Redemption takes
 * two steps: requestGoogleAttest asks the Play Integrity API for a token bound to the given nonce,
 * and on success redeemVoucher sends the code with that token. Failures from every path, including
 * the attestation task, end in retryTask.
 */
package voucher;

import android.os.Handler;

import app.actions.ErrorHandler;

import app.account.ApiCallMapper;
import app.main.home.FeedbackStatusEvent;

import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemResultConsumer;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi.RedeemVoucherApiService;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import incentive.IncentiveProgressApi;

import io.reactivex.rxjava3.core.Observable;

import profile.DataLoader;
import profile.ProfileApiService;
import profile.ProfileRetryAction;

public final class VoucherPresenter extends BaseFeedbackPresenter<VoucherView> {
  /**
   * Bound to the looper of the thread that constructs the presenter; triggerFeedback posts its
   * delayed event through it.
   */
  public final Handler handler = new Handler();

  public final ProfileApiService profileStore;
  public final RedeemVoucherApiService voucherApi;
  public final IncentiveProgressApi voucherRepository;
  public final UserPrefsContract profileService;
  /**
   * Built with this presenter and code 14; the error branches of VoucherRedeemConsumer and the
   * attestation failure listener report here.
   */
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
    // Assumes the injected ProfileApiService is a DataLoader; it supplies the access token, the
    // APIM subscription key and the api used for the call.
    DataLoader dataLoader = (DataLoader) this.profileStore;
    String accessToken = dataLoader.getAccessToken();
    String apimSubscriptionKey = dataLoader.getAPIMSubscriptionKey();
    Observable profileDetails = dataLoader.api.getProfileDetails(accessToken, apimSubscriptionKey);
    // The retry action and ApiCallMapper share the same DataLoader; onErrorResumeNext swaps a
    // failing profile call for the Observable the mapper returns for that error.
    ProfileRetryAction retryAction = new ProfileRetryAction(dataLoader, 0);
    // Success goes to consumer type 0, which stores the email, and errors that still come out of
    // the mapper go to type 3.
    addSubscription(
        profileDetails
            .onErrorResumeNext(new ApiCallMapper(dataLoader, retryAction, 2))
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(new VoucherRedeemConsumer(this, 0), new VoucherRedeemConsumer(this, 3)));
    // Runs alongside the profile call. Results go to RedeemResultConsumer type 1, and errors go to
    // VoucherRedeemConsumer type 6, which lands in that consumer's default branch.
    addSubscription(
        this.voucherRepository
            .getIncentiveProgress()
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(new RedeemResultConsumer(this, 1), new VoucherRedeemConsumer(this, 6)));
  }

  /**
   * Requests an attestation token for nonce; with it the voucher code is redeemed, and a failure
   * goes to retryTask. Nothing happens when nonce is null, no client is available, or no task
   * comes back.
   */
  public final void requestGoogleAttest(String code, String nonce) {
    IntegrityManager clientApi;
    if (nonce != null && (clientApi = IntegrityManagerFactory.create(getApplicationContext())) != null) {
      // Only the nonce is set on the request.
      Task task = clientApi.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build());
      if (task != null) {
        // On success the token string goes straight to redeemVoucher with the same code, which
        // starts its own subscription and progress dialog.
        task.addOnSuccessListener((OnSuccessListener<IntegrityTokenResponse>) response -> redeemVoucher(code, response.token()))
            .addOnFailureListener(e -> {
              ((VoucherView) getView()).hideProgressDialog();
              // This runs on the main thread, as Task listeners added without an executor do; the
              // dialog is hidden before the error is reported.
              retryTask.handleError(e);
            });
      }
    }
  }

  /**
   * Redeems the voucher with the device's integrity token. The progress dialog shows while the
   * request runs; the updated profile goes to RedeemResultConsumer type 0, errors to retryTask.
   */
  public final void redeemVoucher(String voucherId, String integrityToken) {
    // In VoucherRedeemConsumer, type 1 receives the Disposable and shows the dialog, and type 2
    // reports the error.
    addSubscription(
        voucherApi.redeemVoucher(voucherId, integrityToken)
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .doOnSubscribe(new VoucherRedeemConsumer(this, 1))
            .subscribe(new RedeemResultConsumer(this, 0), new VoucherRedeemConsumer(this, 2)));
  }

  /**
   * After a redemption, asks the member a moment later to rate the app: FeedbackStatusEvent opens
   * the store page.
   */
  public final void triggerFeedback() {
    // Runs 2000 ms later on the handler's thread, and the null check covers a bus that is gone
    // when the delay ends.
    handler.postDelayed(() -> {
      if (getEventBus() != null) {
        getEventBus().post(new FeedbackStatusEvent());
      }
    }, 2000L);
  }
}
