/*
 * View contract adding no members to MvpView, used to type progress-dialog screens.
 */
package app.reward.progress;

import com.valbelio.kantar.shared.android.MvpView;

public interface ProgressDialogView extends MvpView
{
}
