package app.survey;

import android.Manifest;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;

import java.util.ArrayList;

/**
 * Chrome client of the survey web view. A survey page that asks for the camera or the microphone
 * is held as the pending request while the matching app permissions are asked for; the fragment
 * grants it once they are given.
 */
public final class SurveyWebChromeClient extends WebChromeClient {
    public final SurveyDeliveryFragment fragment;

    public SurveyWebChromeClient(SurveyDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        fragment.pendingPermissionRequest = request;
        fragment.permissionResources = request.getResources();
        ArrayList permissions = new ArrayList();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        fragment.pendingPermissions = permissions;
        fragment.requestMissingPermissions(permissions);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (fragment.pendingPermissionRequest == request) {
            fragment.pendingPermissionRequest = null;
        }
    }
}
