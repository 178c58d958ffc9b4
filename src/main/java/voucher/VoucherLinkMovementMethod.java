/*
 * Movement method for redeem-voucher text that lets LinkMovementMethod handle touches. It catches
 * any exception thrown while doing so, for example when opening a link's target fails, and shows
 * the invalid-link message as a toast instead.
 */
package voucher;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.kantarworldpanel.shoppix.R;

public final class VoucherLinkMovementMethod extends LinkMovementMethod {

  public final RedeemVoucherFragment fragment;

  public VoucherLinkMovementMethod(RedeemVoucherFragment redeemVoucherFragment) {
    this.fragment = redeemVoucherFragment;
  }

  @Override
  public final boolean onTouchEvent(
      final TextView textView,
      final Spannable spannable,
      final MotionEvent motionEvent) {
    try {
      return super.onTouchEvent(textView, spannable, motionEvent);
    } catch (Exception e) {
      // The toast uses the fragment's activity and resources, so the fragment must still be
      // attached when the touch arrives.
      final RedeemVoucherFragment redeemVoucherFragment = this.fragment;
      // The duration 1 equals Toast.LENGTH_LONG.
      Toast.makeText(
              redeemVoucherFragment.getActivity(),
              redeemVoucherFragment.getString(R.string.redeem_voucher_invalid_link),
              1)
          .show();
      // Returning true reports the touch as handled after a failure, so the TextView does not
      // process it further.
      return true;
    }
  }
}
