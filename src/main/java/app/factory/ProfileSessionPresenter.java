/*
 * A feedback presenter type that adds no behaviour of its own to its base class.
 */
package app.factory;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class ProfileSessionPresenter extends BaseFeedbackPresenter {}
