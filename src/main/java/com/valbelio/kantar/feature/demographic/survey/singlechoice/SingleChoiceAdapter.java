package com.valbelio.kantar.feature.demographic.survey.singlechoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.ChoiceAnswerModel;
import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;
import com.kantarworldpanel.shoppix.R;

import app.ui.clicks.ClickRouter;

/**
 * Lists the answers of one ChoiceListModel. Tapping a row posts that row's answer, with the
 * question id, on the fragment's event bus.
 */
public final class SingleChoiceAdapter extends RecyclerView.Adapter
{
    public final SingleChoiceFragment fragment;
    public ChoiceListModel choiceList;

    public SingleChoiceAdapter(SingleChoiceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount()
    {
        // There are zero rows while no list is set or the list has no answers, so onBindViewHolder
        // is not called before choiceList is assigned.
        return choiceList != null  &&  choiceList.hasAnswers() ? choiceList.answers.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_demographic_survey_single_choice_item, parent, false);
        // The holder is an inner class of the fragment, so it is created through the fragment
        // instance.
        return fragment.new SingleChoiceAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SingleChoiceFragment.SingleChoiceAnswerViewHolder answerHolder = (SingleChoiceFragment.SingleChoiceAnswerViewHolder) holder;

        if (choiceList != null)
        {
            ChoiceAnswerModel answerModel = choiceList.answers.get(position);
            answerHolder.text.setText(answerModel.getSingleAnswer());
            // The listener captures this row's model, so a recycled holder gets a new listener on
            // each bind. It posts the question id with this answer (ClickRouter action 4).
            answerHolder.wrapper.setOnClickListener(new ClickRouter(4, this, answerModel));
        }
    }

}
