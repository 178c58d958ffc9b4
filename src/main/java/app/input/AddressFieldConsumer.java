package app.input;

import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.feature.demographic.user.UserDetailPresenter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.fasterxml.jackson.core.JsonProcessingException;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddressFieldConsumer implements Consumer{
    /**
     * Fixed at construction; an input of the wrong type for the mode fails its cast with
     * ClassCastException.
     */
    public final int mode;
    public final UserDetailPresenter owner;

    public AddressFieldConsumer(UserDetailPresenter owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object input) {

        switch (mode) {
            case 0:
                DemographicsDynamicItems demographicsDynamicItems = (DemographicsDynamicItems) input;
                UserDetailPresenter presenter = this.owner;
                try {
                    // A missing view skips the dialog step, and a NullPointerException from inside
                    // it is printed and swallowed, so the save below still runs.
                    if (presenter.getView() != null) {
                        ((DemographicView) presenter.getView()).hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    // Lets the catch below accept a checked exception the call does not declare
                    if (false) {
                        throw (JsonProcessingException) null;
                    }
                    // If saving throws, the trace is printed and the items still reach the
                    // fragment.
                    presenter.profileService.saveDemographicApiResponse(demographicsDynamicItems);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                // Unlike the dialog step, this one has no null check, so it needs a view to be
                // attached.
                DemographicView demographicView = (DemographicView) presenter.getView();
                ((UserDetailFragment) demographicView).updateDemographicItemsFromApi(demographicsDynamicItems);

                return;
            case 1:
                Throwable throwable = (Throwable) input;
                BaseFeedbackPresenter feedbackPresenter = this.owner;
                try {
                    if (feedbackPresenter.getView() != null) {
                        ((DemographicView) feedbackPresenter.getView()).hideProgressDialog();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Nothing else is updated on failure: the model and fragment keep their current
                // state.
                throwable.printStackTrace();
                return;
            case 2:
                CharSequence line2Text = (CharSequence) input;
                UserDetailPresenter line2Presenter = this.owner;
                // With no model yet, the text is dropped and the save menu is left unchanged.
                if (line2Presenter.model != null) {
                    // For example "  12 Park Rd " is stored as "12 Park Rd", while "   " trims to
                    // "" and stores null.
                    String trimmedLine2 = line2Text.toString().trim();
                    // A null or empty result of the trim stores null, never an empty string.
                    if (trimmedLine2 != null && trimmedLine2.length() > 0) {
                        line2Presenter.model.addressLine2 = trimmedLine2.toString();
                    } else {
                        line2Presenter.model.addressLine2 = null;
                    }
                    DemographicView line2View = (DemographicView) line2Presenter.getView();
                    // Validity is rechecked after every edit, so the save menu is visible only
                    // while the whole model passes isValid.
                    boolean line2Valid = line2Presenter.model.isValid();
                    ((UserDetailFragment) line2View).setSaveMenuVisible(line2Valid);
                }

                return;
            case 3:
                CharSequence line3Text = (CharSequence) input;
                UserDetailPresenter line3Presenter = this.owner;
                if (line3Presenter.model != null) {
                    String trimmedLine3 = line3Text.toString().trim();
                    if (trimmedLine3 != null && trimmedLine3.length() > 0) {
                        line3Presenter.model.addressLine3 = trimmedLine3.toString();
                    } else {
                        line3Presenter.model.addressLine3 = null;
                    }
                    DemographicView line3View = (DemographicView) line3Presenter.getView();
                    boolean line3Valid = line3Presenter.model.isValid();
                    ((UserDetailFragment) line3View).setSaveMenuVisible(line3Valid);
                }

                return;
            default:
                // Any mode other than 0 to 3 lands here and writes addressLine4.
                CharSequence line4Text = (CharSequence) input;
                UserDetailPresenter line4Presenter = this.owner;
                if (line4Presenter.model != null) {
                    String trimmedLine4 = line4Text.toString().trim();
                    if (trimmedLine4 != null && trimmedLine4.length() > 0) {
                        line4Presenter.model.addressLine4 = trimmedLine4.toString();
                    } else {
                        line4Presenter.model.addressLine4 = null;
                    }
                    DemographicView line4View = (DemographicView) line4Presenter.getView();
                    boolean line4Valid = line4Presenter.model.isValid();
                    ((UserDetailFragment) line4View).setSaveMenuVisible(line4Valid);
                }
                return;


        }
    }
}
