/*
 * Asks which household member a receipt is for and how it is rated. Individuals from the household
 * argument are filtered into a list, each shown as a radio button inflated into a plain
 * LinearLayout, so selectIndividual itself keeps only one checked. Next is enabled only when both
 * a person and a rating are chosen, and a tap posts the individual's id and the rating on the
 * event bus. The fragment registers itself with ScannerActivity only while resumed.
 */
package com.valbelio.kantar.feature.scanner.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import app.demographic.gender.RemoveOrSurveyCheckedListener;
import app.di.DiServiceHolder;
import app.main.event.SurveyDeliveryListener;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.scanner.ScannerActivity;
import holders.CancelSessionEvent;
import holders.TextCounter;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.android.view.SegmentedRatingBar;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import confirm.CountConfirmListener;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ReceiptSurveyFragment extends BaseFragment
        implements CountConfirmListener, SurveyDeliveryListener {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.scanner_receipt_survey_individual_layout)
    LinearLayout mIndividualGroup;

    @BindView(R.id.scanner_receipt_survey_rating_bar)
    SegmentedRatingBar mRatingBar;

    @BindView(R.id.scanner_receipt_survey_action_next)
    Button mNextButton;

    public IndividualsModel selectedIndividual;
    /**
     * A value of -1 means no selection; it always moves together with selectedIndividual and
     * radioButtons.
     */
    public int selectedIndex = -1;

    /**
     * Index i here matches the index tag of the i-th button and the values selectedIndex takes.
     */
    public final ArrayList<RadioButton> radioButtons = new ArrayList<>();

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_scanner_receipt_survey;
    }

    /**
     * Exiting posts a CancelSessionEvent with false on the bus instead of showing a dialog here.
     */
    @Override
    public final void showExitPrompt() {
        getEventBus().post(new CancelSessionEvent(false));
    }

    /**
     * Unchecks the previous button by hand, since no RadioGroup enforces exclusivity; choosing the
     * same index again only refreshes Next, and an index outside the list throws.
     */
    public final void selectIndividual(int index) {
        if (selectedIndex != index) {
            if (selectedIndex != -1) {
                radioButtons.get(selectedIndex).setChecked(false);
            }
            selectedIndex = index;
            RadioButton radioButton = radioButtons.get(index);
            radioButton.setChecked(true);
            selectedIndividual = (IndividualsModel) radioButton.getTag(R.string.key_item_individual);
        }

        updateNextButtonState();
    }

    /**
     * Integer.MIN_VALUE is the rating bar's unrated value: with index 0 selected but no rating,
     * Next stays disabled.
     */
    public final void updateNextButtonState() {
        boolean enableNext = selectedIndex != -1
                && mRatingBar.currentRating != Integer.MIN_VALUE;
        mNextButton.setEnabled(enableNext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // A null household leaves the list empty, so no buttons are added and nothing is
        // auto-selected.
        HouseholdModel householdModel = getArguments().getParcelable("com.shoppix.household");
        DiServiceHolder presenter = (DiServiceHolder) getPresenter();
        List<IndividualsModel> individualsModels = new ArrayList<>();
        if (householdModel != null) {
            List<IndividualsModel> individuals = householdModel.getIndividuals();
            if (individuals != null && !individuals.isEmpty()) {
                // The single member is renamed in place with the "me" text, changing the model
                // taken from the arguments.
                if (individuals.size() == 1) {
                    IndividualsModel me = individuals.get(0);
                    me.setFirstname(presenter.getActivity().getString(R.string.household_individual_me_text));
                    individualsModels.add(me);
                    // Offer a second choice until the demographic data is complete
                    if (!((UserPrefs) presenter.services).prefs
                            .getBoolean("demographic_complete", false)) {
                        IndividualsModel someoneElse = new IndividualsModel();
                        someoneElse.setFirstname(presenter.getActivity().getString(R.string.household_individual_else_text));
                        individualsModels.add(someoneElse);
                    }
                } else {
                    // Adults are always kept; a child is kept only with a known birth date on or
                    // after the day six years back, so one born exactly six years ago today stays
                    // and one born a day earlier is dropped.
                    for (int i = 0; i < individuals.size(); i++) {
                        if (individuals.get(i).getIsChild()) {
                            String dateOfBirth = individuals.get(i).getDateofbirth();
                            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
                            if (dateOfBirth != null) {
                                DateTime birthDate = StringUtils.parseDateOfBirth(dateOfBirth);
                                DateTime referenceDate = new DateTime().minusYears(6);
                                // Rebuilding the date from day, month and year through the
                                // formatter drops the time of day, so the cut-off is midnight in
                                // the default zone.
                                DateTime referenceTime = formatter.parseDateTime(referenceDate.getDayOfMonth() + "/"
                                        + referenceDate.getMonthOfYear() + "/" + referenceDate.getYear());
                                if (birthDate.isAfter(referenceTime) || birthDate.isEqual(referenceTime)) {
                                    individualsModels.add(individuals.get(i));
                                }
                            }
                        } else {
                            individualsModels.add(individuals.get(i));
                        }
                    }
                }
            } else {
                // With no member list, or an empty one, a single new "me" entry is offered.
                IndividualsModel me = new IndividualsModel();
                me.setFirstname(presenter.getActivity().getString(R.string.household_individual_me_text));
                individualsModels.add(me);
            }
        }

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final int count = individualsModels.size();
        // Reset because the view can be rebuilt while this fragment instance, and its old
        // selection, survive.
        radioButtons.clear();
        selectedIndex = -1;
        selectedIndividual = null;

        for (int index = 0; index < count; index++) {
            View v = mInflater.inflate(R.layout.view_scanner_receipt_survey_item, null, false);
            IndividualsModel individualsModel = individualsModels.get(index);

            RadioButton checkBox = v.findViewById(R.id.radio_item);

            // The app user's own entry always shows the "me" text, whatever first name it carries.
            if (individualsModel.getIsappuserindividual()) {
                checkBox.setText(R.string.household_individual_me_text);
            } else {
                checkBox.setText(individualsModel.getFirstname());
            }

            checkBox.setTag(R.string.key_item_index, index);
            // selectIndividual reads the chosen model back from this tag, so it must be set on
            // every button.
            checkBox.setTag(R.string.key_item_individual, individualsModel);
            checkBox.setOnCheckedChangeListener(new RemoveOrSurveyCheckedListener(this, 1));

            radioButtons.add(checkBox);

            mIndividualGroup.addView(v);
        }

        // With one choice only, it is selected at once, and Next then depends on the rating alone.
        if(radioButtons.size() == 1) {
            selectIndividual(0);
        }

        mRatingBar.setOnRatingStripViewListener(this);

    }

    @OnClick(R.id.scanner_receipt_survey_action_next)
    public void onNextButtonClick() {
        // Without a selected individual a tap does nothing; otherwise the event carries the id as
        // text and the rating as count.
        if (selectedIndividual != null) {
            RxBus eventBus = getEventBus();
            String id = selectedIndividual.getId();
            int rating = mRatingBar.getRating();
            TextCounter event = new TextCounter();
            event.text = id;
            event.count = rating;
            eventBus.post(event);
        }
    }

    /**
     * Clearing the activity's reference on pause means it reaches this fragment only between
     * onResume and onPause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity() instanceof ScannerActivity) {
            ((ScannerActivity) getActivity()).surveyFragment = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof ScannerActivity) {
            ((ScannerActivity) getActivity()).surveyFragment = this;
        }
    }
}
