/*
 * Shows the answers of a ChoiceListModel as checkbox rows and keeps the chosen answer ids in a set
 * that the fragment reads when the user moves on. Each row's key is the answer's getSingleAnswer
 * value, which also supplies the row text. Checkbox toggles and row clicks are handled by
 * CheckedToggleListener and ItemClickListener, which both receive this adapter and that key.
 */
package com.valbelio.kantar.feature.demographic.survey.multichoice;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.ChoiceAnswerModel;
import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.HashSet;

import app.dispatch.ItemClickListener;
import listeners.CheckedToggleListener;

public final class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceFragment.MultiChoiceAnswerViewHolder>
{
    public ChoiceListModel choiceList;
    /**
     * Holds getSingleAnswer values of checked rows; being a set, a repeated id is stored once.
     */
    public final HashSet<Integer> selectedAnswers = new HashSet<>();

    public MultiChoiceAdapter(MultiChoiceFragment fragment)
    {
    }

    @Override
    public int getItemCount()
    {
        // A null model or one without answers gives zero rows, so onBindViewHolder never runs with
        // an empty list.
        return (choiceList == null || !choiceList.hasAnswers()) ? 0 : choiceList.answers.size();
    }

    @Override
    public void onBindViewHolder(MultiChoiceFragment.MultiChoiceAnswerViewHolder holder, int position)
    {
        if (choiceList != null)
        {
            ChoiceAnswerModel answerData = choiceList.answers.get(position);
            // The same int serves both as the text shown and as the selection key.
            int resId = answerData.getSingleAnswer();
            holder.text.setText(answerData.getSingleAnswer());
            // The listener is cleared first so setting the checked state of a recycled row does
            // not fire the previous row's listener and alter the selection.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(selectedAnswers.contains(resId));
            holder.check.setOnCheckedChangeListener(new CheckedToggleListener(this, resId));
            holder.wrapper.setOnClickListener(new ItemClickListener(resId, 2, this));
        }
    }

    @Override
    public MultiChoiceFragment.MultiChoiceAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new MultiChoiceFragment.MultiChoiceAnswerViewHolder(layoutInflater.inflate(R.layout.view_demographic_survey_multi_choice_item, parent, false));
    }

    public void setItems(ChoiceListModel choiceListModel)
    {
        // All rows are redrawn; the selection set is kept as it is.
        choiceList = choiceListModel;
        notifyDataSetChanged();
    }

    ArrayList<Integer> getSelectedAnswers()
    {
        // Returns a copy, so callers cannot change the selection; its order follows the HashSet,
        // not the order on screen.
        return new ArrayList<>(selectedAnswers);
    }
}
