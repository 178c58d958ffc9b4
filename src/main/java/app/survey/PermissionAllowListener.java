package app.survey;

import android.content.DialogInterface;

import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;

/**
 * The allow button of the dialog that explains why the survey needs a permission: asks for the
 * still missing permissions again.
 */
public final class PermissionAllowListener implements DialogInterface.OnClickListener {
    public final SurveyDeliveryFragment fragment;

    public PermissionAllowListener(SurveyDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.requestMissingPermissions(fragment.pendingPermissions);
    }
}
