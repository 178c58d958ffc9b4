/*
 * Routes a debounced click to one of two handlers on the tutorial fragment, chosen by the action
 * code fixed at construction.
 */
package app.factory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceTutorialFragment;

public final class OnClickCallback extends DebouncingOnClickListener {
    public final int action;
    public final DynamicSingleChoiceTutorialFragment fragment;

    public OnClickCallback(DynamicSingleChoiceTutorialFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void doClick(View view){
        // Action 0 calls onBeginClicked; every other value, negatives included, falls through to
        // onCancelClicked, so one class serves both buttons.
        switch(action) {
            case 0:
                fragment.onBeginClicked();
                break;
            default:
                fragment.onCancelClicked();
        }
    }
}
