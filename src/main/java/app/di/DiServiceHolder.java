/*
 * Feedback presenter whose only addition is a public final UserPrefsContract, set once by the
 * constructor for callers to read.
 */
package app.di;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

public final class DiServiceHolder extends BaseFeedbackPresenter {
    public DiServiceHolder(final UserPrefsContract _services) {

        this.services = _services;
    }

    public final UserPrefsContract services;
}
