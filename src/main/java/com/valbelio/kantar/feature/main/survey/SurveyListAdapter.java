package com.valbelio.kantar.feature.main.survey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.survey.holders.SurveyWrapper;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the survey list: the survey's name, then its points and duration. A tap posts the survey
 * wrapped in a SurveyWrapper, which the main screen opens (available surveys only).
 */
public final class SurveyListAdapter extends RecyclerView.Adapter<SurveyListAdapter.SurveyViewHolder> {
    public final SurveyListFragment fragment;
    public final List<Survey> items = new ArrayList<>();

    public SurveyListAdapter(SurveyListFragment fragment) {
        this.fragment = fragment;
    }

    public static final class SurveyViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView details;

        public SurveyViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(android.R.id.text1);
            this.details = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    public void addAll(List<Survey> surveys) {
        int start = items.size();
        items.addAll(surveys);
        notifyItemRangeInserted(start, surveys.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {
        final Survey survey = items.get(position);
        holder.name.setText(survey.surveyInAppName);
        // For example "50 - 100 · 10 min"; a completed survey shows its status, not the time.
        String time = Survey.STATUS_COMPLETED.equals(survey.status) ? survey.status : survey.surveyTime;
        holder.details.setText(survey.getPointsRange() + " · " + time);
        holder.itemView.setOnClickListener(v -> fragment.getEventBus().post(new SurveyWrapper(survey)));
    }
}
