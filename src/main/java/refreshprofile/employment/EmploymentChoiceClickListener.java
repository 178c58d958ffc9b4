/*
 * Debounced click handler that forwards a tap to the employment survey fragment's yes or no
 * callback, chosen by the id given at construction.
 */
package refreshprofile.employment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentLayoutFragment;

public final class EmploymentChoiceClickListener extends DebouncingOnClickListener {

    public final int id;
    public final RefreshProfileEmploymentLayoutFragment target;

    public EmploymentChoiceClickListener(RefreshProfileEmploymentLayoutFragment target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        switch (id) {
            case 0:
                target.onclickYes();
                break;
            // Any id other than 0 is treated as the No choice.
            default:
                target.onclickNo();
                break;
        }
    }
}
