/*
 * Shows the occupation question of the employment demographics flow as a single-choice list, and
 * lets the user confirm a choice from the toolbar's done button. onFragmentViewCreated reads the
 * employment model and redirect code from the arguments. From the presenter's cached dynamic data
 * it marks the last step, takes the header title from the chosen working situation's answer,
 * styles the header and hint, finds the flow screen of the preselected occupation and hands the
 * answers to an EmploymentAnswersAdapter. updateDoneMenuState derives doneEnabled from
 * selectedOccupationId and invalidates the menu, so onPrepareOptionsMenu shows or hides the done
 * button and attaches its action. That action either finishes the activity or posts an
 * EmploymentSaveEvent.
 */
package com.valbelio.kantar.feature.demographic.employment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ViewUtils;
import app.employment.DemographicsPresenter;
import app.employment.EmploymentAnswersAdapter;

import butterknife.BindView;

import app.common.util.FontUtils;
import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.model.EmploymentDynamicModel;
import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.valbelio.kantar.feature.demographic.model.OccupationDynamicModel;
import com.valbelio.kantar.feature.demographic.model.SituationDynamicModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import events.EmploymentSaveEvent;

import bundle.BundleBuilder;

import java.util.List;

public class EmploymentOccupationFragment extends BaseFragment  {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The next-question title of the working-situation answer whose id matches the model; it is
     * null when none matches.
     */
    public String headerTitle;
    /**
     * Flow screen of the preselected occupation answer, or null when no answer id matches; it is
     * compared case-insensitively with "complete" at tap time.
     */
    public String flowScreen;
    public int redirectCode;

    @BindView(R.id.single_choice_header_text)
    @SuppressLint("NonConstantResourceId")
    TextView mHeaderText;

    @BindView(R.id.single_choice_header_hint)
    @SuppressLint("NonConstantResourceId")
    TextView mHeaderHint;

    @BindView(R.id.single_choice_recycler_view)
    @SuppressLint("NonConstantResourceId")
    RecyclerView mRecyclerView;

    @BindView(R.id.btnContinue)
    @SuppressLint("NonConstantResourceId")
    Button mbtnContinue;

    @BindView(R.id.tvIndicator)
    TextView tvIndicator;

    @BindView(R.id.pbSteps)
    @SuppressLint("NonConstantResourceId")
    ProgressBar pbSteps;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.layoutSteps)
    LinearLayout layoutSteps;

    public EmploymentModel employmentModel;
    /**
     * Written only by updateDoneMenuState and read in onPrepareOptionsMenu to set the done
     * button's visibility and enabled state.
     */
    public boolean doneEnabled = false;
    /**
     * Stays null unless the income section's answer label font key is "answerFont"; it is passed
     * to the adapter either way.
     */
    public FontDetails answerFont;
    /**
     * -1 means no choice; an occupation of 0 in the model is also mapped to -1, so any value of 0
     * or below keeps done disabled.
     */
    public int selectedOccupationId = -1;

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_employment;
    }

    @Override
    public final void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // getParcelable yields null when the key is absent, which leaves selectedOccupationId at
        // -1.
        employmentModel = getArguments().getParcelable("com.shoppix.employment");
        redirectCode=getArguments().getInt("com.shoppix.redirectCode");
        // The layout's continue button is hidden; confirmation goes through the toolbar done
        // button instead.
        mbtnContinue.setVisibility(View.GONE);

        // Everything below depends on this cache; when it is null the list stays empty and done
        // stays disabled.
        DemographicsDynamicItems demographicsDynamicData = ((DemographicsPresenter) getPresenter()).service.getDemographicDataCache();

        if (demographicsDynamicData != null) {
            viewLine.setVisibility(View.VISIBLE);
            layoutSteps.setVisibility(View.VISIBLE);

            // Update the Stepper view with three of three steps
            BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{3, 3}, 0, tvIndicator);
            // Both progress and max are 3, so the bar shows full for the final step.
            pbSteps.setProgress(3);
            pbSteps.setMax(3);

            if (employmentModel != null) {
                int id = employmentModel.getOccupation();
                // Example: occupation 0 becomes -1 (nothing chosen), occupation 5 stays 5.
                selectedOccupationId = id == 0 ? -1 : id;
            }

            EmploymentDynamicModel emplotmentDynamicData = demographicsDynamicData.getEmployment();

            if (emplotmentDynamicData != null) {

                SituationDynamicModel situationDynamicModel = emplotmentDynamicData.getSituation();
                List<AnswersDynamicModel> situationAnswers = situationDynamicModel.getAnswers();
                int workingSituation = employmentModel.getWorkingSituation();
                // Title of the answer matching the chosen working situation, if any
                String nextHeaderTitle = null;
                // Linear search where the first matching id wins; e.g. working situation 2 picks
                // the answer with id 2 and its next-question title.
                for (AnswersDynamicModel answer : situationAnswers) {
                    if (answer.getId() == workingSituation) {
                        nextHeaderTitle = answer.getQuestionTitleNext();
                        break;
                    }
                }
                headerTitle = nextHeaderTitle;
                OccupationDynamicModel organizationDynamicModel = emplotmentDynamicData.getOccupation();
                if (emplotmentDynamicData.getIncome() != null && emplotmentDynamicData.getIncome().getAnswerLableFont().equalsIgnoreCase("answerFont")) {
                    answerFont = demographicsDynamicData.getAnswerFont();
                }

                if (organizationDynamicModel != null) {

                    FontDetails headerTitleFont = demographicsDynamicData.getEmploymentQuestionTitleFont();
                    FontDetails headerHintFont = demographicsDynamicData.getEmploymentQuestionHintFont();
                    mHeaderHint.setVisibility(View.VISIBLE);
                    // A missing or empty next title falls back to the occupation question's own
                    // title.
                    if (headerTitle != null && !headerTitle.isEmpty()) {
                        mHeaderText.setText(headerTitle);
                    } else {
                        mHeaderText.setText(organizationDynamicModel.getQuestionTitle());
                    }
                    mHeaderHint.setText(organizationDynamicModel.getQuestionHint());
                    // Shared font details are applied only when the model names the matching key,
                    // otherwise the layout's styling stays; the color string must be in a form
                    // Color.parseColor accepts.
                    if (organizationDynamicModel.getQuestionTitleFont().equalsIgnoreCase("employmentQuestionTitleFont")) {
                        mHeaderText.setTypeface(FontUtils.getTypeface(getActivity(), headerTitleFont.getWeight()));
                        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTitleFont.getFontSize());
                        mHeaderText.setTextColor(Color.parseColor(headerTitleFont.getColor()));
                    }
                    if (organizationDynamicModel.getQuestionHintFont().equalsIgnoreCase("employmentQuestionHintFont")) {
                        mHeaderHint.setTypeface(FontUtils.getTypeface(getActivity(), headerHintFont.getWeight()));
                        mHeaderHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerHintFont.getFontSize());
                        mHeaderHint.setTextColor(Color.parseColor(headerHintFont.getColor()));
                    }

                    List<AnswersDynamicModel> answers = organizationDynamicModel.getAnswers();
                    // Flow screen of the selected occupation, if any
                    String selectedFlowScreen = null;
                    // Resolves the flow screen for the preselected occupation so the done action
                    // is right before any new tap; with -1 nothing matches and flowScreen stays
                    // null.
                    for (AnswersDynamicModel answer : answers) {
                        if (answer.getId() == selectedOccupationId) {
                            selectedFlowScreen = answer.getFlowScreen();
                            break;
                        }
                    }
                    flowScreen = selectedFlowScreen;
                    // The adapter receives this fragment together with the preselected id and
                    // redirectCode.
                    EmploymentAnswersAdapter adapter = new EmploymentAnswersAdapter(this, getActivity(), answers, answerFont, selectedOccupationId, redirectCode,1);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRecyclerView.setAdapter(adapter);
                }
            }
        }

        // Runs on every path, including when no data is cached, so the menu always reflects
        // selectedOccupationId.
        updateDoneMenuState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The options menu, title and up arrow are set again on each resume.
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.app_title_employment);
        showHomeAsUp();
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic_custom, menu);

        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
    }

    @Override
    public final void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_action_done);
        // The done button lives in the done item's action view, so it is reached through
        // getActionView rather than the item itself.
        View btnMenuView = (Button) menuItem.getActionView().findViewById(R.id.btn_menu_done);

        if (doneEnabled) {
            btnMenuView.setVisibility(View.VISIBLE);
            btnMenuView.setEnabled(doneEnabled);
        } else {
            btnMenuView.setVisibility(View.GONE);
            btnMenuView.setEnabled(doneEnabled);
        }
        // Reattached on each prepare. flowScreen and redirectCode are read at tap time. With
        // "complete" the activity finishes only when redirectCode is 11; any other flow screen
        // saves the employment with the chosen occupation.
        btnMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("complete".equalsIgnoreCase(flowScreen)) {
                    if(redirectCode == 11)
                    getActivity().finish();
                }else{
                    // The chosen occupation is saved and the flow goes on.
                    employmentModel.setOccupation(selectedOccupationId);
                    getEventBus().post(new EmploymentSaveEvent(employmentModel, true));
                }
            }
        });
        super.onPrepareOptionsMenu(menu);
    }

    public final void updateDoneMenuState() {
        // Any id of 0 or below disables done; any positive id enables it, whatever the flow
        // screen.
        if (selectedOccupationId <= 0) {
            doneEnabled = false;
        } else if("complete".equalsIgnoreCase(flowScreen)){
            doneEnabled = true;
        }
        else {
            doneEnabled = true;
        }
        // Invalidation makes the activity rebuild the menu, which runs onPrepareOptionsMenu again
        // with the new doneEnabled.
        getAppCompatActivity().supportInvalidateOptionsMenu();
    }
}
