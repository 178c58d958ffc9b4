/*
 * Empty presenter for the placeholder screen, so its behaviour comes from BaseFeedbackPresenter.
 */
package app.placeholder;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public class PlaceholderPresenter extends BaseFeedbackPresenter {
}
