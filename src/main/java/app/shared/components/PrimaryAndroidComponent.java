/*
 * Declares a final presenter type that takes everything from BaseFeedbackPresenter unchanged.
 */
package app.shared.components;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class PrimaryAndroidComponent extends BaseFeedbackPresenter {
}
