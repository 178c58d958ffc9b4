/*
 * Handles taps on one answer row: mode 0 (row or radio button) records the tapped answer as
 * selected and pushes its id and flow screen into the host fragment, while any other mode (info
 * icon) shows the answer's hint in a dialog. The listener reaches everything through its holder,
 * whose adapter supplies the answers list, the host fragment and the adapter's own mode, which
 * decides whether the host is an EmploymentFragment (mode 0) or an EmploymentOccupationFragment
 * (any other value).
 */
package app.employment;

import android.view.View;

import com.valbelio.kantar.feature.demographic.employment.EmploymentFragment;
import com.valbelio.kantar.feature.demographic.employment.EmploymentOccupationFragment;
import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.kantarworldpanel.shoppix.R;

public final class AnswerClickListener implements View.OnClickListener {

    /**
     * 0 for selection taps; any other value for info-icon taps, as wired by AnswerViewHolder.
     */
    public final int mode;

    public final AnswerViewHolder holder;

    public AnswerClickListener(AnswerViewHolder holder, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {

            case 0:

                // The position is read at tap time, not when the listener is built, because one
                // holder is rebound to different rows as the list scrolls.
                int position = holder.getBindingAdapterPosition();

                EmploymentAnswersAdapter adapter = holder.adapter;
                // Setting answered drops the one-off offset that updateCheckedState applies before
                // the first tap, so selectedPosition now holds the plain row index.
                adapter.selectedPosition = position;
                adapter.answered = true;

                switch (adapter.mode) {

                    case 0:

                        int employmentId = ((AnswersDynamicModel) adapter.answers.get(position)).getId();

                        // The cast only holds when the adapter was built with mode 0 for an
                        // EmploymentFragment; any other host throws ClassCastException here.
                        EmploymentFragment employmentFragment = (EmploymentFragment) adapter.host;
                        employmentFragment.selectedAnswerId = employmentId;
                        employmentFragment.completionStatus =
                                ((AnswersDynamicModel) adapter.answers.get(position)).getFlowScreen();

                        employmentFragment.updateContinueButton();

                        break;

                    default:

                        int occupationId = ((AnswersDynamicModel) adapter.answers.get(position)).getId();

                        EmploymentOccupationFragment occupationFragment = (EmploymentOccupationFragment) adapter.host;
                        occupationFragment.selectedOccupationId = occupationId;
                        occupationFragment.flowScreen =
                                ((AnswersDynamicModel) adapter.answers.get(position)).getFlowScreen();

                        occupationFragment.updateDoneMenuState();

                        break;

                }

                // Rebinds every row so the previously checked radio button is cleared and only the
                // tapped one shows as checked; with three answers this rebinds rows 0 to 2.
                adapter.notifyItemRangeChanged(0, adapter.answers.size());

                break;

            default:

                position = this.holder.getBindingAdapterPosition();

                adapter = this.holder.adapter;

                switch (adapter.mode) {

                    // In adapter mode 0 an info tap has no effect.
                    case 0:

                        break;

                    default:

                        String s = ((AnswersDynamicModel) adapter.answers.get(position)).getHint();
                        // The host fragment resolves this button text from resources; the hint and
                        // this text are the only non-null arguments passed to the dialog.
                        String k = ((EmploymentOccupationFragment) adapter.host).getString(R.string.date_picker_ok_button);

                        ((EmploymentOccupationFragment) adapter.host).showGenericMessageDialog(null, s, k, null, null);

                }

        }

    }

}
