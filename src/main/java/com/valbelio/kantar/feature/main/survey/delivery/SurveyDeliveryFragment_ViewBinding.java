/*
 * Binds the survey_webview view into SurveyDeliveryFragment.mWebView when the binding is built,
 * and clears it on unbind.
 */
package com.valbelio.kantar.feature.main.survey.delivery;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SurveyDeliveryFragment_ViewBinding implements Unbinder {
    public SurveyDeliveryFragment target;

    public SurveyDeliveryFragment_ViewBinding(SurveyDeliveryFragment target, View source) {
        this.target = target;
        target.mWebView = (WebView) Utils.findRequiredViewAsType(source, R.id.survey_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public final void unbind() {
        SurveyDeliveryFragment target = this.target;
        if (target == null) {
            // A second unbind on the same binding fails here, because the first unbind has already
            // set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mWebView = null;
        }
    }
}
