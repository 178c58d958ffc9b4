/*
 * Presenter that only keeps the UserPrefsContract passed to its constructor in a public final
 * field for callers to read.
 */
package app.common.dialog;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

/**
 * Presenter that holds a user preferences service.
 */

public final class ServiceHolder extends BaseFeedbackPresenter {
    public final UserPrefsContract service;

    public ServiceHolder(UserPrefsContract service) {
        this.service = service;
    }
}
