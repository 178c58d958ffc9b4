/*
 * A presenter that adds nothing to the base feedback presenter it extends.
 */
package app.base2;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class DefaultPresenter extends BaseFeedbackPresenter {
}
