package reward.home;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * Defines the view behaviour.
 */
public interface RewardHomeContract extends MvpView {
}
