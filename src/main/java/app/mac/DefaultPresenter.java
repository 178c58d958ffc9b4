/*
 * Adds nothing to BaseFeedbackPresenter; it only gives that base a concrete final type.
 */
package app.mac;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class DefaultPresenter extends BaseFeedbackPresenter {

}
