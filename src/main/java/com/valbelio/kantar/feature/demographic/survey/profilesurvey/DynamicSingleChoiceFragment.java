/*
 * Shows one question of a profile survey as a list of single-choice answers. It reads a
 * SurveyListModel from the "com.shoppix.model" argument and shows the question at the model's
 * getQuestionVisible index, with its description as the header and its answers in a
 * DynamicSingleChoiceAdapter. The menu's save action shows Next or Save depending on whether
 * questions remain. Tapping it advances the model's index and posts a ProfileSurveyEvent for the
 * next question, or a SurveyListEvent after the last one. The optional "com.shoppix.title"
 * argument sets the activity toolbar title on resume.
 */
package com.valbelio.kantar.feature.demographic.survey.profilesurvey;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.SurveyListModel;
import com.valbelio.kantar.feature.demographic.model.SurveyQuestionModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import events.SurveyListEvent;
import events.ProfileSurveyEvent;

import app.divider.HorizontalDividerDecoration;

import app.common.util.ViewUtils;

public class DynamicSingleChoiceFragment extends BaseFragment {

    @BindView(R.id.single_choice_header_text) TextView mHeaderText;
    @BindView(R.id.single_choice_recycler_view) RecyclerView mRecyclerView;
    /**
     * Once set to true it stays true, so later menu rebuilds keep the action visible.
     */
    public boolean saveVisible = false;
    public static int DEFAULT_TITLE = 0;
    /**
     * Index of the question on screen. Static, so it is shared by every instance: the presenter
     * sets it before opening the screen and a back press steps it back.
     */
    public static int questionVisible;
    public DynamicSingleChoiceAdapter adapter;
    /**
     * Non-null placeholder until onFragmentViewCreated replaces it with the model from the
     * arguments.
     */
    public SurveyListModel surveyModel = new SurveyListModel();

    public DynamicSingleChoiceFragment() {
        // Required empty public constructor
    }

    @Override public final int getFragmentViewId() {
        return R.layout.fragment_demographic_single_choice;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic, menu);

        final MenuItem saveAction = menu.findItem(R.id.menu_action_save);
        // With 5 questions and index 3, 4 > 3 so the action reads Next; at index 4, 4 > 4 is false
        // and it reads Save.
        if (surveyModel.isSecSurveyCompleted()) {
            saveAction.setTitle(surveyModel.getQuestionModels().size() - 1 > surveyModel.getQuestionVisible()
                    ? R.string.label_menu_action_next
                    : R.string.label_menu_action_save);
            saveVisible = true;
        }
        // Shown only when the model reports the survey completed, now or on an earlier menu build.
        saveAction.setVisible(saveVisible);

        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
    }

    @Override public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The arguments must hold the model, and its question index must be within the question
        // list, or the lookup below throws.
        surveyModel = getArguments().getParcelable("com.shoppix.model");
        SurveyQuestionModel questionModel = (SurveyQuestionModel) surveyModel.getQuestionModels().get(surveyModel.getQuestionVisible());
        mHeaderText.setText(questionModel.getQuestionDescription());

        RxBus rxBus = getEventBus();
        adapter = new DynamicSingleChoiceAdapter(rxBus);
        adapter.surveyModel = surveyModel;
        // The adapter shows the question's own answer list, not a copy.
        adapter.answers = ((SurveyQuestionModel) adapter.surveyModel.getQuestionModels()
                .get(adapter.surveyModel.getQuestionVisible())).getAnswers();
        adapter.notifyDataSetChanged();

        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_save:
                // The model's index is advanced before posting, so the event carries the next
                // question's index. With 3 questions, index 1 becomes 2 and 3 > 2 posts
                // ProfileSurveyEvent; index 2 becomes 3 and posts SurveyListEvent.
                surveyModel.setQuestionVisible(surveyModel.getQuestionVisible() + 1);
                if (surveyModel.getQuestionModels().size() > surveyModel.getQuestionVisible()) {
                    getEventBus().post(new ProfileSurveyEvent(surveyModel));
                } else {

                    getEventBus().post(new SurveyListEvent(surveyModel));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A missing title gives 0, which leaves the toolbar untouched.
        int titleResId = getArguments()
                .getInt("com.shoppix.title", 0);
        if (titleResId != 0) {
            // The hosting activity's layout must contain demographic_toolbar_text, or findViewById
            // returns null and the calls below fail.
            TextView title = getActivity().findViewById(R.id.demographic_toolbar_text);
            title.setText(getString(titleResId));
            title.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(getResources().getColor(R.color.mainTextColorPrimary));
            title.setTextSize(18f);
            // Up navigation is turned on only when a title is shown.
            showHomeAsUp();

        }
    }

    /**
     * Answer row holder; its views are filled by the matching generated binding class.
     */
    public static class DynamicSingleChoiceAnswerViewHolder extends BoundViewHolder {
        @BindView(R.id.individual_picker_item_wrapper) LinearLayout wrapper;
        @BindView(R.id.individual_picker_item_name) TextView text;
        @BindView(R.id.individual_picker_item_tick) ImageView imageView;

        public DynamicSingleChoiceAnswerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
