/*
 * RecyclerView adapter that shows a list of answer models as radio-button rows, each with its
 * answer text. Rows are inflated from the household type item layout into answer view holders,
 * each given this adapter. Only the row whose position matches selectedIndex, adjusted by
 * useOffset, is checked, so at most one row is checked at a time.
 */
package app.demographic2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.demographic.gender.AnswerViewHolder;

import com.valbelio.kantar.feature.demographic.householdnew.HouseholdQuestionFragment;
import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.kantarworldpanel.shoppix.R;

import java.util.List;

public final class HouseholdTypeAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List answers;
    /**
     * Public and mutable like selectedIndex; the radio buttons only reflect a change to either
     * field when rows are bound again.
     */
    public boolean useOffset;
    public int selectedIndex;
    public final HouseholdQuestionFragment fragment;
    public final FontDetails fontDetails;

    public HouseholdTypeAdapter(HouseholdQuestionFragment householdQuestionFragment, Activity activity, List list, FontDetails fontDetails, int preSelectedAnswerIndex) {
        this.useOffset = false;
        this.fragment = householdQuestionFragment;
        this.activity = activity;
        this.answers = list;
        this.fontDetails = fontDetails;
        // Example: with useOffset false, a preselected value of 3 checks position 2, and a value
        // of 0 checks no row at all.
        this.selectedIndex = preSelectedAnswerIndex;
    }

    @Override
    public final int getItemCount() {
        return this.answers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) viewHolder;
        // selectedIndex is zero-based when useOffset is set, one-based otherwise
        if (this.useOffset) {
            answerViewHolder.radioButton.setChecked(position == this.selectedIndex);
        } else {
            answerViewHolder.radioButton.setChecked(position == this.selectedIndex - 1);
        }
        answerViewHolder.answerText.setText(((AnswersDynamicModel) this.answers.get(position)).getText());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new AnswerViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.household_type_item, viewGroup, false));
    }
}
