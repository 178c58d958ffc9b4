/*
 * Lists employment or occupation answers as single-choice rows and tracks which row is checked.
 * Rows are created as AnswerViewHolder instances that read the adapter's public fields, and
 * AnswerClickListener writes selectedPosition and answered back before asking the adapter to
 * rebind every row. The mode field picks the host fragment type and whether rows show a per-answer
 * info icon.
 */
package app.employment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import java.util.List;

import util.StringUtils;

public final class EmploymentAnswersAdapter extends RecyclerView.Adapter {

    /**
     * Starts false; flips to true on the first selection tap and then changes how selectedPosition
     * is read.
     */
    public boolean answered = false;

    public final BaseFragment host;

    public final Activity activity;

    public final List answers;

    public final FontDetails fontDetails;

    /**
     * Before any tap this is one more than the initially checked index; afterwards it is the index
     * itself.
     */
    public int selectedPosition;

    public final int answerType;

    /**
     * 0 for the employment list; any other value for the occupation list, which adds the hint
     * icon.
     */
    public final int mode;

    public EmploymentAnswersAdapter(BaseFragment host, Activity activity, List answers, FontDetails fontDetails, int selectedPosition, int answerType, int mode) {

        super();

        this.mode = mode;

        this.host = host;
        this.activity = activity;
        this.answers = answers;
        this.fontDetails = fontDetails;
        this.selectedPosition = selectedPosition;
        this.answerType = answerType;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = layoutInflater.inflate(R.layout.employment_single_item, parent, false);

        return new AnswerViewHolder(this, view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (mode) {

            case 0:

                AnswerViewHolder holder0 = (AnswerViewHolder) holder;

                updateCheckedState(holder0, position);

                String s = ((AnswersDynamicModel) answers.get(position)).getText();
                holder0.answerText.setText(s);

                break;

            default:

                holder0 = (AnswerViewHolder) holder;

                updateCheckedState(holder0, position);

                List list = this.answers;
                AnswersDynamicModel occupationDynamicPojo = (AnswersDynamicModel) list.get(position);
                // A null entry skips the text and icon updates, so the row keeps whatever a
                // recycled view last showed.
                if (occupationDynamicPojo != null) {

                    s = ((AnswersDynamicModel) answers.get(position)).getText();
                    holder0.answerText.setText(s);

                    if (StringUtils.isNullOrEmpty(occupationDynamicPojo.getHint())) {
                        // INVISIBLE, so the icon's space is kept and rows stay aligned.
                        holder0.infoIcon.setVisibility(View.INVISIBLE);
                        break;
                    }

                    // Set explicitly because a recycled holder may still carry INVISIBLE from a
                    // row without a hint.
                    holder0.infoIcon.setVisibility(View.VISIBLE);

                }

        }

    }

    @Override
    public final int getItemCount() {

        // The count is read straight from the list, so changes to it need a matching notify call
        // to show up.
        return answers.size();

    }

    /**
     * Delegates unchanged to updateCheckedState.
     */
    public void refreshCheckedState(AnswerViewHolder holder, int position) {

        updateCheckedState(holder, position);

    }

    public final void updateCheckedState(AnswerViewHolder holder, int position) {

        boolean b = answered;

        if (b) {
            boolean i = false;
            holder.radioButton.setChecked(position == selectedPosition ? true : i);
        } else {
            // Until an answer is clicked, selectedPosition is offset by one.
            boolean i = false;
            // Example: an adapter built with selectedPosition 3 checks row 2 until the first tap;
            // tapping row 4 then sets selectedPosition to 4 and answered to true, so row 4 is
            // checked. A starting value of 0 checks no row, since no position equals -1.
            holder.radioButton.setChecked(position == selectedPosition - 1 ? true : i);
        }

    }

    private void onSelect(int position) {
    }

}
