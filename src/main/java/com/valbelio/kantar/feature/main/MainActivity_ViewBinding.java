/*
 * Binds MainActivity's toolbar, bottom navigation items and error views from the inflated layout,
 * and wires the camera scanner button. The constructor looks up each view by id and assigns it
 * straight into the activity's fields. unbind nulls every one of those fields and detaches both
 * listeners from the camera button, so a field added in one method needs a matching line in the
 * other.
 */
package com.valbelio.kantar.feature.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.actions.ClickHandler;
import app.main.event.LongClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View view2131362629;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The camera button is the only view given listeners here, one for clicks and one for long
        // clicks, so it is looked up once, cast, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.main_button_camera_scanner, "field 'button_camera', method 'onButtonCameraScannerClick', and method 'onButtonCameraScannerLongClick'");
        target.button_camera = Utils.castView(view, R.id.main_button_camera_scanner, "field 'button_camera'", ImageButton.class);
        view2131362629 = view;
        // ClickHandler receives the activity and index 5, while a long press goes to a separate
        // LongClickListener.
        view.setOnClickListener(new ClickHandler(target, 5));
        view.setOnLongClickListener(new LongClickListener(target));
        // The remaining views get no listeners. findRequiredViewAsType throws if the id is absent
        // from the layout or the view has another type, so a layout change can break binding at
        // start.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonActionHome = Utils.findRequiredViewAsType(source, R.id.main_button_action_home_layout, "field 'buttonActionHome'", LinearLayout.class);
        target.buttonActionReceipt = Utils.findRequiredViewAsType(source, R.id.main_button_action_receipt_layout, "field 'buttonActionReceipt'", LinearLayout.class);
        target.buttonActionReward = Utils.findRequiredViewAsType(source, R.id.main_button_action_rewards_layout, "field 'buttonActionReward'", LinearLayout.class);
        target.buttonActionSurvey = Utils.findRequiredViewAsType(source, R.id.main_button_action_survey_layout, "field 'buttonActionSurvey'", LinearLayout.class);
        target.buttonActionHomeImage = Utils.findRequiredViewAsType(source, R.id.main_button_action_home_image, "field 'buttonActionHomeImage'", ImageView.class);
        target.buttonActionReceiptImage = Utils.findRequiredViewAsType(source, R.id.main_button_action_receipt_image, "field 'buttonActionReceiptImage'", ImageView.class);
        target.buttonActionRewardImage = Utils.findRequiredViewAsType(source, R.id.main_button_action_rewards_image, "field 'buttonActionRewardImage'", ImageView.class);
        target.buttonActionSurveyImage = Utils.findRequiredViewAsType(source, R.id.main_button_action_survey_image, "field 'buttonActionSurveyImage'", ImageView.class);
        // Labels are bound from ids whose names differ from the field names: the home and history
        // labels use tv_nave ids, while the reward and survey labels use main_button ids.
        target.buttonActionHomeLabel = Utils.findRequiredViewAsType(source, R.id.tv_nave_home, "field 'buttonActionHomeLabel'", TextView.class);
        target.buttonActionHistoryLabel = Utils.findRequiredViewAsType(source, R.id.tv_nave_history, "field 'buttonActionHistoryLabel'", TextView.class);
        target.buttonActionRewardLabel = Utils.findRequiredViewAsType(source, R.id.main_button_action_rewards_label, "field 'buttonActionRewardLabel'", TextView.class);
        target.buttonActionSurveyLabel = Utils.findRequiredViewAsType(source, R.id.main_button_action_survey_label, "field 'buttonActionSurveyLabel'", TextView.class);
        target.textHomeToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar_text, "field 'textHomeToolbar'", TextView.class);
        target.mConnectionErrorView = Utils.findRequiredViewAsType(source, R.id.connection_error_view, "field 'mConnectionErrorView'", ViewGroup.class);
        target.deviceNotSupportedErrorView = Utils.findRequiredViewAsType(source, R.id.device_not_supported_error_view, "field 'deviceNotSupportedErrorView'", ViewGroup.class);
        // These five ImageViews, one for each navigation section plus one for the camera, are
        // separate from the section images bound above.
        target.ivHomeSelected = Utils.findRequiredViewAsType(source, R.id.tv_nave_home_slec, "field 'ivHomeSelected'", ImageView.class);
        target.ivRewardsSelected = Utils.findRequiredViewAsType(source, R.id.tv_nave_rewards_slec, "field 'ivRewardsSelected'", ImageView.class);
        target.ivHistorySelected = Utils.findRequiredViewAsType(source, R.id.tv_nave_history_slec, "field 'ivHistorySelected'", ImageView.class);
        target.ivSurveySelected = Utils.findRequiredViewAsType(source, R.id.tv_nave_survey_slec, "field 'ivSurveySelected'", ImageView.class);
        target.ivCameraSelected = Utils.findRequiredViewAsType(source, R.id.tv_nave_camera_slec, "field 'ivCameraSelected'", ImageView.class);
        target.buttonCameraTxt = Utils.findRequiredViewAsType(source, R.id.tv_nave_send, "field 'buttonCameraTxt'", TextView.class);
    }

    @Override
    public final void unbind() {
        MainActivity target = this.target;
        // Throws on a second call instead of clearing an already released binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button_camera = null;
        target.toolbar = null;
        target.buttonActionHome = null;
        target.buttonActionReceipt = null;
        target.buttonActionReward = null;
        target.buttonActionSurvey = null;
        target.buttonActionHomeImage = null;
        target.buttonActionReceiptImage = null;
        target.buttonActionRewardImage = null;
        target.buttonActionSurveyImage = null;
        target.buttonActionHomeLabel = null;
        target.buttonActionHistoryLabel = null;
        target.buttonActionRewardLabel = null;
        target.buttonActionSurveyLabel = null;
        target.textHomeToolbar = null;
        target.mConnectionErrorView = null;
        target.deviceNotSupportedErrorView = null;
        target.ivHomeSelected = null;
        target.ivRewardsSelected = null;
        target.ivHistorySelected = null;
        target.ivSurveySelected = null;
        target.ivCameraSelected = null;
        target.buttonCameraTxt = null;

        // Both listeners must be detached, because the constructor set both on this one view.
        view2131362629.setOnClickListener(null);
        view2131362629.setOnLongClickListener(null);
        view2131362629 = null;
    }
}
