package com.valbelio.kantar.feature.main.survey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.survey.holders.SurveyWrapper;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the survey list: the survey's name, then its points and duration. A tap posts the survey
 * wrapped in a SurveyWrapper: the main screen opens an available one in its detail, a completed
 * one in its summary.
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
            this.name = (TextView) view.findViewById(R.id.survey_item_name);
            this.details = (TextView) view.findViewById(R.id.survey_item_details);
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
                .inflate(R.layout.view_survey_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {
        final Survey survey = items.get(position);
        holder.name.setText(survey.surveyInAppName);
        // For example "20-30 points · 5 min"; a completed survey shows its status, not the time.
        android.content.Context context = holder.itemView.getContext();
        String time = Survey.STATUS_COMPLETED.equals(survey.status) ? context.getString(R.string.survey_list_completed) : survey.surveyTime;
        holder.details.setText(context.getString(R.string.survey_list_points, survey.getPointsRange()) + " · " + time);
        holder.itemView.setOnClickListener(v -> fragment.getEventBus().post(new SurveyWrapper(survey)));
    }
}
