/*
 * Presenter for a ServiceView that keeps the given UserService in a public field; taking a view
 * runs no code of its own.
 */
package app.ui;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

public final class ServicePresenter extends BaseFeedbackPresenter<ServiceView> {

    public final UserService service;

    public ServicePresenter(final UserService service) {
        this.service = service;
    }

    @Override
    public void onTakeView(final ServiceView view) {

    }
}
