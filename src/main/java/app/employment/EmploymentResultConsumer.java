/*
 * Receives the outcome of a demographics request for the employment screen: mode 0 treats its
 * argument as a successful DemographicsDynamicItems result and any other mode treats it as a
 * Throwable. Both paths first hide the progress dialog if a view is attached; the success path
 * then stores the response through the presenter's UserService and hands it to the
 * EmploymentFragment to display.
 */
package app.employment;

import com.valbelio.kantar.feature.demographic.employment.EmploymentFragment;
import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.fasterxml.jackson.core.JsonProcessingException;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmploymentResultConsumer implements Consumer {

    /**
     * Chosen at construction; decides whether accept treats its argument as a result or as an
     * error.
     */
    public final int mode;

    public final EmploymentPresenter presenter;

    public EmploymentResultConsumer(EmploymentPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {

        switch (this.mode) {

            case 0:

                DemographicsDynamicItems userDetailsCombinedResponse = (DemographicsDynamicItems) o;
                EmploymentPresenter presenter = EmploymentResultConsumer.this.presenter;
                presenter.getClass();
                try {
                    // The view check and the caught NullPointerException let processing continue
                    // even when the screen has detached.
                    if (presenter.getView() != null) {
                        ((EmploymentLoadingView) presenter.getView()).hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                try {
                    if (false) {
                        throw (JsonProcessingException) null;
                    }
                    // A JsonProcessingException while saving is only printed, so the content is
                    // still shown from the in-memory response.
                    presenter.service.saveDemographicApiResponse(userDetailsCombinedResponse);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                // This step needs an attached EmploymentFragment: a null view throws
                // NullPointerException and any other view type throws ClassCastException.
                EmploymentFragment view = (EmploymentFragment) presenter.getView();

                view.showContent(userDetailsCombinedResponse);

                view.updateContinueButton();

                break;

            default:

                Throwable throwable = (Throwable) o;
                presenter = EmploymentResultConsumer.this.presenter;
                presenter.getClass();

                try {
                    if (presenter.getView() != null) {
                        ((EmploymentLoadingView) presenter.getView()).hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // The error is only printed; the user sees the dialog close with no message.
                throwable.printStackTrace();

        }

    }

}
