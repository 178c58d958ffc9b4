package app.earnershopper;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the main shopper and chief income earner step of the demographic household flow.
 * The screen only posts bus events, so the presenter adds nothing to the base.
 */
public final class EarnerShopperDetailsPresenter extends BaseFeedbackPresenter {
}
