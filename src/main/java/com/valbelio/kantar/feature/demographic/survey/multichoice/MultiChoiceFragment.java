/*
 * Shows one multi-choice demographic question: it reads a ChoiceListModel from the arguments under
 * "com.shoppix.model", shows its header, and lists its answers through MultiChoiceAdapter. When
 * the Next menu action is chosen with at least one answer checked, it posts an AnswerSelectedEvent
 * holding the question id and the selected answer ids to the event bus. With nothing checked it
 * shows a dialog with the model's error message instead, using a required-value string when that
 * message is EMPTY_VALUE. onResume sets the activity title from "com.shoppix.title" when one is
 * given.
 */
package com.valbelio.kantar.feature.demographic.survey.multichoice;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import events.AnswerSelectedEvent;

import app.divider.HorizontalDividerDecoration;

public class MultiChoiceFragment extends BaseFragment
{
    @BindView(R.id.multi_choice_header_text)
    TextView mHeaderText;

    @BindView(R.id.multi_choice_recycler_view)
    RecyclerView mRecyclerView;

    public MultiChoiceAdapter adapter;

    public MultiChoiceFragment()
    {
    }

    public MultiChoiceFragment(int i)
    {
    }

    @Override
    public int getFragmentViewId()
    {
        return R.layout.fragment_demographic_multi_choice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's options menu, and so the Next action, is not offered.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic_multi_choice, menu);
    }

    @Override
    @SuppressWarnings("unused")
    public void onFragmentViewCreated(View view, Bundle savedInstanceState)
    {
        // The arguments must hold a ChoiceListModel under this key, since setHeaderText
        // dereferences it at once.
        ChoiceListModel model = getArguments().getParcelable("com.shoppix.model");
        setHeaderText(model);
        getActivity();
        getEventBus();
        // The adapter exists only once the view has been created, and onOptionsItemSelected relies
        // on that.
        adapter = new MultiChoiceAdapter(this);
        adapter.setItems(model);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The model is read again from the arguments here rather than taken from the adapter.
        ChoiceListModel choiceListModel = getArguments().getParcelable("com.shoppix.model");
        switch(item.getItemId())
        {
            case R.id.menu_action_next:
                if (!adapter.getSelectedAnswers().isEmpty())
                {
                    AnswerSelectedEvent event = new AnswerSelectedEvent();
                    event.questionId = choiceListModel.questionId;
                    // Each call returns a fresh copy of the selected ids.
                    event.answerIds = adapter.getSelectedAnswers();
                    getEventBus().post(event);
                }
                //empty answer
                else
                {
                    //empty error value
                    if (choiceListModel.errorMessage == MultiChoiceFragment.EMPTY_VALUE)
                    {
                        // Written back into the model, so a later empty press reads this resource
                        // directly.
                        choiceListModel.errorMessage = R.string.survey_error_select_required_value;
                    }
                    showGenericMessageDialog(null,
                                getString(choiceListModel.errorMessage), getString(R.string.date_picker_ok_button), null, null);
                }
                // Returning true marks the Next action as handled, whichever branch ran.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // 0 is never a valid resource id, so it serves as the "no title" default and leaves the
        // current title alone.
        int titleResource = getArguments().getInt("com.shoppix.title", 0);
        if (titleResource != 0)
        {
            getActivity().setTitle(titleResource);
            showHomeAsUp();
        }
    }

    private void setHeaderText(ChoiceListModel model)
    {
        mHeaderText.setText(model.headerTextAppUserId);
    }

    /**
     * Row holder whose three fields are filled by its generated ViewBinding class.
     */
    public static class MultiChoiceAnswerViewHolder extends BoundViewHolder
    {
        @BindView(R.id.household_survey_answer_wrapper)
        LinearLayout wrapper;

        @BindView(R.id.household_survey_answer_check)
        CheckBox check;

        @BindView(R.id.household_survey_answer_text)
        TextView text;

        public MultiChoiceAnswerViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Resource id value meaning no error message was set on the model.
     */
    public static final int EMPTY_VALUE = 0;
}
