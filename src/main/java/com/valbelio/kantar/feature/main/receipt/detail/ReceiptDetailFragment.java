/*
 * Shows one receipt's detail and its challenge, retake and product-detail actions.
 * onFragmentViewCreated reads the challenge and camera feature toggles and the receipt id. It then
 * starts fetching the receipt through the presenter's repository, registers that subscription on
 * the presenter and hands the result to a ReceiptDetailBinder. Button visibility is set in two
 * passes: updateChallengeVisibility picks which challenge button shows, then updateButtonStates
 * applies the toggles on top. Click handlers log to Analytics where they do so and post events on
 * the event bus.
 */
package com.valbelio.kantar.feature.main.receipt.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.analytics.Analytics;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;
import app.account.ApiCallMapper;
import profile.ProfileWebApi;
import receiptdetail.PresenterCallback;
import receiptdetail.ReceiptDetailPresenter;
import receiptdetail.ReceiptDetailView;
import app.serial.OpenFaqEvent;
import app.main.home.ChallengeReceiptEvent;
import app.main.home.ShowReceiptInfoEvent;
import com.valbelio.kantar.feature.main.home.event.EventAmazonNoProductLines;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.android.view.ReceiptSummaryView;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.atomic.AtomicInteger;

public class ReceiptDetailFragment extends BaseFragment implements ReceiptDetailView {

    public static final int DEFAULT_CODE = 0;
    /**
     * Sent with receiptId in ChallengeReceiptEvent; this class never assigns it, so it stays null
     * unless it is set from outside.
     */
    public String receiptType;
    /**
     * Both toggles are read in onFragmentViewCreated and must be set before updateButtonStates
     * runs, because a switch on a null enum throws NullPointerException.
     */
    public ToggleState challengeState;
    public ToggleState retakeState;

    private final AtomicInteger nextId = new AtomicInteger();

    /**
     * Set from the arguments; the challenge and product-detail handlers pass it on in their
     * events.
     */
    public String receiptId;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_receipt_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_receipt_home, menu);

    }

    /**
     * At most one challenge button shows: light when the retake button is visible, dark otherwise.
     * The flags are applied afterwards, so Hidden still hides both even when isVisible is true.
     */
    public void updateChallengeVisibility(boolean isVisible) {
        // Example: a visible receipt whose retake button is VISIBLE gets the light challenge
        // button, and one whose retake button is GONE or INVISIBLE gets the dark one.
        if (isVisible) {
            if (mRejectedRetakeButton.getVisibility() == View.VISIBLE) {
                mChallengeButtonLight.setVisibility(View.VISIBLE);
                mChallengeButtonDark.setVisibility(View.GONE);
            } else {
                mChallengeButtonLight.setVisibility(View.GONE);
                mChallengeButtonDark.setVisibility(View.VISIBLE);
            }
        } else {
            mChallengeButtonLight.setVisibility(View.GONE);
            mChallengeButtonDark.setVisibility(View.GONE);
        }
        // Reapplying the toggles after every visibility change keeps a Disabled or Hidden flag in
        // force.
        updateButtonStates();
    }

    @Override
    public void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // challengeReceipts drives the challenge buttons and camera drives the retake button.
        challengeState = FeatureFlags.flags.getToggle(FeatureFlag.challengeReceipts);

        retakeState = FeatureFlags.flags.getToggle(FeatureFlag.camera);

        // Defaults to null, so a missing argument reaches the check below and throws.
        String receiptId1 = getArguments().getString("com.shoppix.receipt_id", null);
        this.receiptId = receiptId1;
        final boolean isCarousel = getArguments().getBoolean("isCarousel");
        if (this.receiptId == null) {
            throw new IllegalArgumentException("A receipt id is required");
        }

        // getPresenter() must return a ReceiptDetailPresenter here, or the cast throws
        // ClassCastException.
        ReceiptDetailPresenter presenter = (ReceiptDetailPresenter) getPresenter();

        String receiptId2 = receiptId1;
        ProfileWebApi repository = presenter.repository;
        // The request carries the repository's access token and APIM subscription key as read at
        // this moment.
        String accessToken = repository.getAccessToken();
        String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
        Observable receipt = repository.api.getReceipt(accessToken, apimSubscriptionKey, receiptId2);
        ApiCallMapper retryCall = new ApiCallMapper(repository, receiptId2, 14);
        // On error the stream resumes with what an ApiCallMapper supplies, built from the
        // repository and a second ApiCallMapper for the same receipt id. The default schedulers
        // are then applied and the presenter is called back on subscribe. Success goes to
        // ReceiptDetailBinder and errors go to a PresenterCallback. addSubscription leaves the
        // subscription's lifetime to the presenter.
        presenter.addSubscription(receipt.onErrorResumeNext(new ApiCallMapper(repository, retryCall, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(new PresenterCallback(presenter, 0))
                .subscribe(new ReceiptDetailBinder(presenter, receiptId2),
                        new PresenterCallback(presenter, 1)));

        // Applies the toggles at once, without waiting for the receipt, so a Hidden or Disabled
        // retake button takes effect from the start.
        updateButtonStates();
    }

    /**
     * Applies the flags on top of the current visibility. For the challenge buttons,
     * Disabled keeps visible ones shown but disabled at 30% alpha, Hidden hides them, and Enabled
     * leaves them untouched.
     */
    public void updateButtonStates() {

        // Only challenge buttons that are VISIBLE at this moment are changed, so the result
        // depends on the visibility set beforehand. When disabled, the light button also gets
        // white text and a dark tint, and the dark button only loses enabled state and alpha.
        switch (challengeState) {
            case Disabled:
                if (mChallengeButtonLight.getVisibility() == View.VISIBLE) {
                    mChallengeButtonLight.setEnabled(false);
                    mChallengeButtonLight.setClickable(false);
                    mChallengeButtonLight.setAlpha(0.3f);
                    mChallengeButtonLight.setTextColor(Color.WHITE);
                    mChallengeButtonLight.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.textColorDark));

                }
                if (mChallengeButtonDark.getVisibility() == View.VISIBLE) {
                    mChallengeButtonDark.setEnabled(false);
                    mChallengeButtonDark.setClickable(false);
                    mChallengeButtonDark.setAlpha(0.3f);

                }
                break;
            case Hidden:
                if (mChallengeButtonLight.getVisibility() == View.VISIBLE) {
                    mChallengeButtonLight.setVisibility(View.GONE);
                }
                if (mChallengeButtonDark.getVisibility() == View.VISIBLE) {
                    mChallengeButtonDark.setVisibility(View.GONE);
                }
                break;
        }


        // Retake handles all three states. Hidden hides the button whatever the receipt shows, and
        // Enabled restores full alpha and enabled.
        switch (retakeState) {
            case Hidden:
                mRejectedRetakeButton.setVisibility(View.GONE);
                break;
            case Disabled:
                // Disabled dims and disables the retake button but leaves its visibility as it is.
                mRejectedRetakeButton.setEnabled(false);
                mRejectedRetakeButton.setAlpha(0.3f);
                break;
            case Enabled:
                mRejectedRetakeButton.setEnabled(true);
                mRejectedRetakeButton.setAlpha(1.0f);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info action posts ShowReceiptInfoEvent and consumes the click; other items go to the
        // base class.
        if (item.getItemId() == R.id.menu_action_info) {
            getEventBus().post(new ShowReceiptInfoEvent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the up arrow is reapplied on resume; no title is set here.
        showHomeAsUp();
    }

    /**
     * Shared by both challenge buttons; receiptType is sent with whatever value it holds at click
     * time.
     */
    @OnClick({R.id.receipt_detail_action_challenge_dark, R.id.receipt_detail_action_challenge_light}) public void onChallengeReceiptClicked() {
        Analytics.logEvent("receipt_action_challenge");
        RxBus eventBus = getEventBus();
        ChallengeReceiptEvent event = new ChallengeReceiptEvent(receiptId, receiptType);
        eventBus.post(event);
    }

    /**
     * Posts OpenFaqEvent without the receipt id, after logging the retake action.
     */
    @OnClick(R.id.receipt_detail_rejected_action_retake) public void onRetakeRejectedClicked() {
        Analytics.logEvent("receipt_action_retake");
        getEventBus().post(new OpenFaqEvent(false));
    }

    /**
     * Posts EventAmazonNoProductLines for this receipt id.
     */
    @OnClick(R.id.receipt_detail_action_apl_submit) public void onAPLSubmitClicked(View v) {
        getEventBus().post(new EventAmazonNoProductLines(receiptId, ""));

    }

    /**
     * The view fields from here on are filled by ReceiptDetailFragment_ViewBinding and nulled on
     * unbind, so they are usable only between those two points.
     */
    @BindView(R.id.receipt_detail_header_approved_wrapper)
    LinearLayout mHeaderApproved;
    @BindView(R.id.receipt_detail_header_pending_wrapper)
    LinearLayout mHeaderPending;
    @BindView(R.id.receipt_detail_header_rejected_wrapper)
    LinearLayout mHeaderRejected;
    @BindView(R.id.receipt_detail_header_under_review_wrapper)
    LinearLayout mHeaderUnderReview;
    @BindView(R.id.receipt_detail_rejected_reason)
    TextView mRejectReason;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.receipt_detail_image_loading)
    ImageView mImageLoadingIndicator;
    @BindView(R.id.receipt_detail_receipt_summary)
    ReceiptSummaryView mReceiptSummary;
    /**
     * Which challenge button shows is decided in updateChallengeVisibility from the retake
     * button's visibility.
     */
    @BindView(R.id.receipt_detail_action_challenge_dark)
    Button mChallengeButtonDark;
    @BindView(R.id.receipt_detail_action_challenge_light)
    Button mChallengeButtonLight;
    @BindView(R.id.receipt_detail_rejected_action_retake)
    Button mRejectedRetakeButton;
    @BindView(R.id.receipt_detail_action_apl_submit)
    Button mEReceiptSubmitProductDetailButton;

    @BindView(R.id.tvAplSubmitInfo)
    TextView tvAplSubmitInfo;
}
