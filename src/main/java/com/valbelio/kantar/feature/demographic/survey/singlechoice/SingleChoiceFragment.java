/*
 * Shows one single-choice question: a header line and a list of its answers. newInstance packs the
 * choice model and a title resource into the arguments. When the view is created, the model is
 * read back, its header text is shown, and the model is handed to a SingleChoiceAdapter that fills
 * the list. On resume, the stored title, if any, becomes the activity title and up navigation is
 * shown.
 */
package com.valbelio.kantar.feature.demographic.survey.singlechoice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.divider.HorizontalDividerDecoration;

import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

public class SingleChoiceFragment extends BaseFragment
{
    @BindView(R.id.single_choice_header_text) TextView mHeaderText;
    @BindView(R.id.single_choice_recycler_view) RecyclerView mRecyclerView;

    public SingleChoiceAdapter adapter;

    /**
     * Row holder created by SingleChoiceAdapter; wrapper takes the row's click listener and text
     * shows the answer.
     */
    public class SingleChoiceAnswerViewHolder extends BoundViewHolder
    {
        @BindView(R.id.household_survey_answer_wrapper) LinearLayout wrapper;
        @BindView(R.id.household_survey_answer_text) TextView text;

        public SingleChoiceAnswerViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public SingleChoiceFragment()
    {
    }

    public SingleChoiceFragment(int unused)
    {
    }

    public static SingleChoiceFragment newInstance(ChoiceListModel model)
    {
        Bundle args = new Bundle();
        // The title is fixed to the employment title resource, so every instance made through
        // newInstance gets that title on resume.
        args.putParcelable("com.shoppix.model", model);
        args.putInt("com.shoppix.title", R.string.app_title_employment);

        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getFragmentViewId()
    {
        return R.layout.fragment_demographic_single_choice;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState)
    {
        // Expects the model argument that newInstance stores, and the bound header and list views
        // must already be set when this runs.
        ChoiceListModel choiceListModel = getArguments().getParcelable("com.shoppix.model");

        mHeaderText.setText(choiceListModel.headerTextAppUserId);

        adapter = new SingleChoiceAdapter(this);
        // The model is set on the adapter before the adapter is attached, so the first layout
        // already counts its answers; a model with no answers gives an empty list.
        adapter.choiceList = choiceListModel;
        adapter.notifyDataSetChanged();

        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public final void onResume()
    {
        super.onResume();

        // A missing title argument reads as 0, which skips both the title and the up arrow;
        // instances from newInstance carry the employment title, so they show both.
        int title = getArguments().getInt("com.shoppix.title", 0);
        if (title != 0)
        {
            getActivity().setTitle(title);
            showHomeAsUp();
        }
    }
}
