/*
 * Final subclass of BaseFeedbackPresenter that adds no members of its own.
 */
package listeners;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class SharedBaseListener extends BaseFeedbackPresenter {
}
