/*
 * Wires the scanner camera layout to ScannerCameraFragment. The constructor looks up each required
 * view in the inflated source, stores it into the fragment's fields and attaches a
 * ScannerClickListener to each of the five clickable views, while unbind reverses all of it. The
 * binding keeps its own references to the clicked views so it can detach their listeners later,
 * and it can be unbound only once, after which its target is null.
 */
package com.valbelio.kantar.feature.scanner.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.ScannerClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.feature.scanner.view.CameraGuideView;
import com.kantarworldpanel.shoppix.R;

public class ScannerCameraFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks this binding as spent.
     */
    public ScannerCameraFragment target;

    /**
     * Clickable views are held here, apart from the fragment fields, because unbind clears the
     * fragment fields first and still needs these to remove the listeners.
     */
    public View viewTakePicture;

    public View viewModeLong;

    public View viewModeStandard;

    public View viewModeA4;

    public View viewCameraBack;

    public ScannerCameraFragment_ViewBinding(final ScannerCameraFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing from the layout, with the quoted text
        // naming the field or method in the message. A layout that drops any of these ids
        // therefore fails at bind time rather than later.
        View view;
        target.previewContainer = Utils.findRequiredViewAsType(source, R.id.scanner_camera_container, "field 'previewContainer'", FrameLayout.class);
        target.intermediateGuideImage = Utils.findRequiredViewAsType(source, R.id.scanner_camera_intermediate_guide, "field 'intermediateGuideImage'", ImageView.class);
        target.tooltip = Utils.findRequiredViewAsType(source, R.id.scanner_camera_tooltip, "field 'tooltip'", ViewGroup.class);
        target.tooltipMessage = Utils.findRequiredViewAsType(source, R.id.scanner_camera_tooltip_message, "field 'tooltipMessage'", TextView.class);
        target.popupMessage = Utils.findRequiredViewAsType(source, R.id.scanner_camera_popup_message, "field 'popupMessage'", TextView.class);
        // Clickable buttons are fetched as a plain View first and then cast, so the same instance
        // serves both the typed fragment field and the listener registration.
        view = Utils.findRequiredView(source, R.id.scanner_camera_button_take_picture, "field 'buttonTakePicture' and method 'onTakePictureClick'");
        target.buttonTakePicture = Utils.castView(view, R.id.scanner_camera_button_take_picture, "field 'buttonTakePicture'", Button.class);
        this.viewTakePicture = view;
        // Each listener gets the fragment and an index, 0 to 4 in binding order, that tells the
        // five clickable views apart; the three mode buttons all name onSwitchModeClick yet get
        // indexes 1, 2 and 3.
        view.setOnClickListener(new ScannerClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.scanner_camera_button_long_mode, "field 'buttonModeLong' and method 'onSwitchModeClick'");
        target.buttonModeLong = Utils.castView(view, R.id.scanner_camera_button_long_mode, "field 'buttonModeLong'", TextView.class);
        this.viewModeLong = view;
        view.setOnClickListener(new ScannerClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.scanner_camera_button_standard_mode, "field 'buttonModeStandard' and method 'onSwitchModeClick'");
        target.buttonModeStandard = Utils.castView(view, R.id.scanner_camera_button_standard_mode, "field 'buttonModeStandard'", TextView.class);
        this.viewModeStandard = view;
        view.setOnClickListener(new ScannerClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.scanner_camera_button_a4_mode, "field 'buttonModeA4' and method 'onSwitchModeClick'");
        target.buttonModeA4 = Utils.castView(view, R.id.scanner_camera_button_a4_mode, "field 'buttonModeA4'", TextView.class);
        this.viewModeA4 = view;
        view.setOnClickListener(new ScannerClickListener(target, 3));
        target.cameraGuide = Utils.findRequiredViewAsType(source, R.id.scanner_camera_guide, "field 'cameraGuide'", CameraGuideView.class);
        // The back control has no fragment field and is kept only here, for its listener.
        view = Utils.findRequiredView(source, R.id.camera_preview_back, "method 'onCameraBackClick'");
        this.viewCameraBack = view;
        view.setOnClickListener(new ScannerClickListener(target, 4));
    }

    @Override
    public final void unbind() {
        ScannerCameraFragment target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewContainer = null;
        target.intermediateGuideImage = null;
        target.tooltip = null;
        target.tooltipMessage = null;
        target.popupMessage = null;
        target.buttonTakePicture = null;
        target.buttonModeLong = null;
        target.buttonModeStandard = null;
        target.buttonModeA4 = null;
        target.cameraGuide = null;

        // Removing the listeners drops their hold on the fragment, since each was built with it.
        viewTakePicture.setOnClickListener(null);
        viewTakePicture = null;
        viewModeLong.setOnClickListener(null);
        viewModeLong = null;
        viewModeStandard.setOnClickListener(null);
        viewModeStandard = null;
        viewModeA4.setOnClickListener(null);
        viewModeA4 = null;
        viewCameraBack.setOnClickListener(null);
        viewCameraBack = null;
    }
}
