/*
 * Clickable text span whose action is fixed by type. Type 0 posts TermsClickedEvent and type 1
 * posts OpenRewardsEvent on the event bus reached through the reactivation presenter's view. Any
 * other type shows a generic message dialog with the household tool-tip text. The fragment must
 * match the type, because types 0 and 1 cast it to ReactivationFragment and the rest to
 * HouseholdDetailsFragment, and a mismatch throws ClassCastException.
 */
package app.reactivation;

import android.text.style.ClickableSpan;
import android.view.View;

import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.launcher.reactivation.ReactivationFragment;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import registration.OpenRewardsEvent;
import registration.TermsClickedEvent;

public final class ReactivationLinkSpan extends ClickableSpan {

  public final int type;
  public final BaseFragment fragment;

  public ReactivationLinkSpan(BaseFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View textView) {
    // For types 0 and 1 the presenter's view is cast back to ReactivationFragment, so that view
    // must be the fragment itself.
    switch (type) {
      case 0:
        ((ReactivationFragment) (ReactivationView) (((ReactivationFragment) fragment).getPresenter().getView()))
            .getEventBus().post(new TermsClickedEvent());
        break;
      case 1:
        ((ReactivationFragment) (ReactivationView) (((ReactivationFragment) fragment).getPresenter().getView()))
            .getEventBus().post(new OpenRewardsEvent());
        break;
      default:
        // getString needs the fragment attached to a context when the span is clicked.
        HouseholdDetailsFragment thisFragment = (HouseholdDetailsFragment) fragment;
        thisFragment.showGenericMessageDialog(null,
            thisFragment.getString(R.string.individual_detail_household_tool_tip),
            thisFragment.getString(R.string.date_picker_ok_button), null, null);
        break;
    }
  }
}
