package app.base;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter with no behaviour of its own.
 */
public final class SharedBase extends BaseFeedbackPresenter {}
