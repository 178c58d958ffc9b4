/*
 * Shows one voucher passed in the fragment arguments and lets the user redeem it when the points
 * balance covers its token cost. onFragmentViewCreated fills in the amount, logo, title and the
 * Base64 HTML terms and details, then hides the button. RedeemResultConsumer later stores the
 * balance on the presenter and shows the button. A tap compares the cost with that balance and
 * either opens ConfirmRedeemVoucherDialogFragment or leaves the screen. The dialog builds its
 * confirmation text from stored preferences and, on confirm, requests a nonce for the device and
 * hands the result to the presenter's consumers.
 */
package com.valbelio.kantar.feature.main.reward.voucher.redeem;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import app.switchlogin.SwitchResultConsumer;
import util.StringUtils;

import events.GetSnappingEvent;
import events.RewardInfoSkippableEvent;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;

import java.nio.charset.StandardCharsets;

import profile.DataLoader;

import voucher.VoucherLinkMovementMethod;
import voucher.VoucherPresenter;
import voucher.VoucherRedeemConsumer;
import voucher.VoucherView;

public class RedeemVoucherFragment extends BaseFragment implements VoucherView
{

  /**
   * Package-private so RedeemVoucherFragment_ViewBinding can assign these views and
   * RedeemResultConsumer can update them.
   */
  @BindView(R.id.voucher_amount)
  TextView voucherAmount;

  @BindView(R.id.voucher_image)
  ImageView voucherImage;

  @BindView(R.id.voucher_title)
  TextView  voucherTitle;

  @BindView(R.id.voucher_details)
  TextView  voucherDetails;

  @BindView(R.id.voucher_redeem_btn)
  Button voucherButton;

  @BindView(R.id.voucher_terms)
  TextView  voucherTerms;

  public static final int defaultIndex = 0;

  /**
   * A single instance, built with this fragment, is shared by the terms and details views.
   */
  public final VoucherLinkMovementMethod movementMethod = new VoucherLinkMovementMethod(this);

  public Voucher voucher;

  /**
   * Toggle state of the camera feature flag, set when the view is created. RedeemResultConsumer
   * switches on its ordinal to style the button when the balance is too low.
   */
  public ToggleState analyticsTracker;

  @Override
  public final int getFragmentViewId()
  {
    return R.layout.fragment_reward_redeem_voucher;
  }

  @Override
  public final void onFragmentViewCreated(View view, Bundle savedInstanceState)
  {
    analyticsTracker = FeatureFlags.flags.getToggle(FeatureFlag.camera);
    Bundle args = getArguments();

    // The voucher must be in the arguments under this key; without it the screen cannot be built
    // and an IllegalArgumentException is thrown.
    voucher = args.getParcelable("com.shoppix.voucher");
    if(voucher == null)
    {
      throw new IllegalArgumentException("A voucher object is required but it was NULL. [com.shoppix.voucher]");
    }

    //  Set the logo, currency value and title
    voucherAmount.setText(voucher.getCurrencyValue());
    voucherImage.setImageResource(voucher.getIconResourceId());
    final String title = getString(R.string.app_title_voucher, voucher.getRetailerName());
    // The same formatted title goes to the activity's title bar and to the on-screen title view.
    getActivity().setTitle(title);
    voucherTitle.setText(title);

    //  Terms and details arrive as Base64 encoded HTML
    if(voucher.getTerms() != null)
    {
      // Decoding uses Base64.DEFAULT and UTF-8, and input that is not valid Base64 makes
      // Base64.decode throw IllegalArgumentException. A null field is skipped, which leaves the
      // view as laid out.
      String terms = new String(Base64.decode(voucher.getTerms(), Base64.DEFAULT), StandardCharsets.UTF_8);
      voucherTerms.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_LEGACY));
      voucherTerms.setMovementMethod(movementMethod);
    }

    if(voucher.getDetails() != null)
    {
      String details = new String(Base64.decode(voucher.getDetails(), Base64.DEFAULT), StandardCharsets.UTF_8);
      voucherDetails.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY));
      voucherDetails.setMovementMethod(movementMethod);
    }

    //  Initially hide our voucher redemption button
    voucherButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Needed for onCreateOptionsMenu to be called, which adds the reward menu with its info
    // action.
    setHasOptionsMenu(true);
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_reward_home, menu);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    showHomeAsUp();
  }


  /**
   * Handles a click on the redeem voucher button.
   * If the points balance covers the voucher, a confirmation dialog is shown.
   * Otherwise the activity goes back and a snapping event is posted.
   */
  @OnClick(R.id.voucher_redeem_btn)
  public void onButtonRedeemClick()
  {
    // attempts holds the points balance stored by RedeemResultConsumer. Equality counts as enough,
    // so a cost of 200 against a balance of 200 opens the dialog.
    if (voucher.getTokensValue() <= ((VoucherPresenter)getPresenter()).attempts) {
      ConfirmRedeemVoucherDialogFragment dialogFragment = new ConfirmRedeemVoucherDialogFragment((VoucherPresenter)getPresenter(), voucher);
      dialogFragment.voucher = voucher;
      // The dialog gets the presenter through its constructor; a copy the system recreates has
      // none and closes itself in onCreateView.
      dialogFragment.show(getFragmentManager(), "confirm_voucher_redemption_dialog");
    } else {
      // The activity is null when the fragment is detached; the snapping event is posted either
      // way.
      if (getActivity() != null) getActivity().onBackPressed();
      getEventBus().post(new GetSnappingEvent());
    }
  }


  /**
   * Posts an info event when the info menu action is selected.
   * @param item : MenuItem onSelect.
   * @return True for the info action, otherwise the result of the default handling
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    if (itemId == R.id.menu_action_info) {
      getEventBus().post(new RewardInfoSkippableEvent());
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Shows a message dialog with an OK button.
   * @param messageId : int
   */
  public final void showMessageDialog( int messageId) {
    // No header and no extra handlers are passed, only the message and an OK label.
    showGenericMessageDialog(null,
        getAppCompatActivity().getString(messageId),
        getString(R.string.date_picker_ok_button),
        null,
        null);
  }



  /**
   * Shows an error dialog with the generic error header and an OK button.
   * @param headerId : int, not used
   * @param messageId : int
   */
  public final void showErrorDialog(int headerId, int messageId) {
    showGenericMessageDialog(getString(R.string.error_generic_header_oops),
        getString(messageId),
        getString(R.string.date_picker_ok_button),
        null,
        null);
  }

  /**
   * Dialog to confirm redemption of a voucher.
   */
  @SuppressLint("ValidFragment")
  public static class ConfirmRedeemVoucherDialogFragment extends DialogFragment
  {

    @BindView(R.id.dialog_redeem_title)
    TextView title;

    @BindView(R.id.dialog_redeem_message)
    TextView message;

    public Voucher voucher;
    public final VoucherPresenter presenter;

    /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
    public ConfirmRedeemVoucherDialogFragment() {
      // Leaves presenter and voucher null, which onCreateView treats as the signal to close.
      this(null, null);
    }

    public ConfirmRedeemVoucherDialogFragment(VoucherPresenter voucherPresenter, Voucher voucher) {
      this.presenter = voucherPresenter;
      this.voucher = voucher;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
      // Rebuilt by the system without its presenter and voucher, it is not shown and closes.
      if (presenter == null) {
        // Dialog mode is switched off before dismissing, and the method returns before the
        // getDialog() call below.
        setShowsDialog(false);
        dismiss();
        return null;
      }
      // Window features must be requested before content is added, so this runs before the layout
      // is inflated and bound.
      getDialog().getWindow().requestFeature(STYLE_NO_TITLE);

      View rootView = inflater.inflate(R.layout.dialog_confirm_redeem_voucher, container, false);
      ButterKnife.bind(this, rootView);

      // Uses equals, an exact match, unlike the contains test in VoucherDetails. A name equal to
      // that retailer resource is shown as the credit label instead.
      String retailerName =
          voucher.getRetailerName().equals(getString(R.string.retailer_name_paypal)) ?
              getString(R.string.redeem_voucher_paypal_credit) : voucher.getRetailerName();
      StringBuilder  titleText = new StringBuilder();
      // The format arguments are the currency value, the retailer label and the stored
      // communication email, which is null when that preference is unset. profileService must be a
      // UserPrefs for these casts.
      titleText.append(getString(R.string.reward_voucher_confirm_title, new Object[] {
          voucher.getCurrencyValue(),
          retailerName,
          ((UserPrefs) presenter.profileService).prefs.getString("user_email_communication", null)
      }));
      title.setText(titleText);

      // load message based on login type
      String messageText;
       // Five outcomes are possible. Social login splits on the retailer match. Email login checks
       // the retailer match first, then the notification preference, then falls back to the
       // default text.
       if(((UserPrefs) presenter.profileService).prefs.getBoolean("login_with_facebook", false)){
         if(voucher.getRetailerName().equals(getString(R.string.retailer_name_paypal))) {
           messageText = getString(R.string.reward_voucher_confirm_message_login_type_fb_paypal);
         }
         else {
           messageText = getString(R.string.reward_voucher_confirm_message_login_type_fb_non_paypal);
         }
       }
       else {
         if (voucher.getRetailerName().equals(getString(R.string.retailer_name_paypal))) {
           messageText = getString(R.string.reward_voucher_confirm_message_login_type_email_paypal);
         }
         else if (((UserPrefs) presenter.profileService).prefs.getBoolean("enable_email_notification", false)) {
           messageText = getString(R.string.reward_voucher_confirm_message_login_type_email_notification);
         }
         else {
           messageText = getString(R.string.reward_voucher_confirm_message_login_type_email_non_paypal);
         }
      }

      // Bolds from the start of "Settings >" up to, but not including, ", before". Example: in
      // "Open Settings > Account, before you continue" the bold run is "Settings > Account". If
      // either marker is absent or they are out of order, the plain text is used.
      String startTag = "Settings >";
      String endTag = ", before";
      int startLocation = messageText.indexOf(startTag);
      int endLocation = messageText.indexOf(endTag);

      if (startLocation != -1 &&
          endLocation != -1 &&
          (endLocation > startLocation)) {
        SpannableString spannableString = new SpannableString(messageText);
        StyleSpan boldStyle = new StyleSpan(android.graphics.Typeface.BOLD);
        spannableString.setSpan(boldStyle, startLocation, endLocation,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(spannableString);
      } else {
        message.setText(messageText);
      }

      return rootView;
    }

    @OnClick(R.id.reward_redeem_confirm_button_negative)
    public void onNegativeButtonClick()
    {
      dismiss();
    }

    @OnClick(R.id.reward_redeem_confirm_button_positive)
    public void onPositiveButtonClick()
    {
      // The dialog is dismissed before the request starts, so results and errors are handled
      // through the presenter, not through this dialog.
      dismiss();

      VoucherPresenter localPresenter = this.presenter;

      String voucherId = voucher.getId();
      // The device id is the only argument to the nonce request, and profileStore must be a
      // DataLoader for the cast.
      String deviceId = StringUtils.getDeviceId(localPresenter.getApplicationContext());
      // The load runs on the default schedulers. Success goes to SwitchResultConsumer with the
      // voucher id, and errors go to the second VoucherRedeemConsumer.
      localPresenter.addSubscription(((DataLoader) localPresenter.profileStore).requestNonce(deviceId)
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .doOnSubscribe(new VoucherRedeemConsumer(localPresenter, 4))
          .subscribe(new SwitchResultConsumer(localPresenter, voucherId, 2),
              new VoucherRedeemConsumer(localPresenter, 5)));
    }
  }
}
