/*
 * Lists the answers to the survey question on screen and shows a tick on any row whose text
 * matches a selected answer. The fragment assigns answers and surveyModel after construction, and
 * the question shown is the model's entry at getQuestionVisible. Each row gets an
 * ItemClickListener built with its position, code 3 and this adapter.
 */
package com.valbelio.kantar.feature.demographic.survey.profilesurvey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.SurveyListModel;
import com.valbelio.kantar.feature.demographic.model.SurveyQuestionModel;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import app.dispatch.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class DynamicSingleChoiceAdapter extends RecyclerView.Adapter {
    public final RxBus eventBus;
    /**
     * Raw list of answer strings; it starts empty, so the count is 0 until the fragment assigns
     * the question's answers.
     */
    public List answers = new ArrayList<>();
    public SurveyListModel surveyModel;

    public DynamicSingleChoiceAdapter(RxBus eventBus) {
        this.eventBus = eventBus;

    }

    @Override
    public final int getItemCount() {
        return answers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder holder =
                (DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder) viewHolder;
        // Until a model is set, rows are left unbound.
        if (surveyModel != null) {
            holder.text.setText((CharSequence) answers.get(position));
            holder.wrapper.setOnClickListener(new ItemClickListener(position, 3, this));

            if (((SurveyQuestionModel) surveyModel.getQuestionModels().get(surveyModel.getQuestionVisible()))
                    .getSelectedAnswer() != null) {
                // Each selected answer sets the tick again, so the last one in the list decides.
                // With selected ["A", "B"], the row "A" is shown and then hidden again by "B".
                for (String string : ((SurveyQuestionModel) surveyModel.getQuestionModels()
                        .get(surveyModel.getQuestionVisible()))
                        .getSelectedAnswer()) {
                    // Comparison ignores case, so "yes" matches "Yes".
                    if (string.equalsIgnoreCase((String) answers.get(position))) {
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder answerHolder = new DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder(
                inflater.inflate(R.layout.view_demographic_individual_picker_item, parent, false));
        // New rows start with the tick hidden but keeping its space; binding changes it only when
        // the question has a selected answer.
        answerHolder.imageView.setVisibility(View.INVISIBLE);
        return answerHolder;

    }
}
