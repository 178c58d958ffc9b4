/*
 * Concrete subclass of BaseFeedbackPresenter that adds no members of its own.
 */
package app.ui.clicks;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class SharedAndroidComponent extends BaseFeedbackPresenter {
}
