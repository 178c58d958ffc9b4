/*
 * Shows one survey inside a WebView and reports its completion to the survey service. When the
 * view is created, the Survey is read from the fragment arguments, the WebView is configured and
 * the survey URL is loaded. handleSurveyCompleteUrl takes a tokens count from a completion URL,
 * stores it on the survey and sends it through the presenter's SurveyService, with retry and error
 * handling. requestMissingPermissions and onRequestPermissionsResult share request code 12345, and
 * grant the stored pendingPermissionRequest only once every requested permission is granted.
 * Between onResume and onPause the fragment is registered as MainActivity's backPressHandler.
 */
package com.valbelio.kantar.feature.main.survey.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.home.webapi.RetryCallFunction;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.kantarworldpanel.shoppix.R;

import app.account.ApiCallMapper;
import app.main.event.SurveyDeliveryListener;
import app.permission.PermissionDialogCancelListener;
import app.survey.ExitDialogClickListener;
import app.survey.PermissionAllowListener;
import app.survey.SurveyDeliveryPresenter;
import app.survey.SurveyDeliveryView;
import app.survey.SurveyWebChromeClient;
import events.SurveyInfoEvent;
import webview.SurveyWebViewClient;
import app.survey2.SurveyService;
import app.switchlogin.SwitchResultConsumer;
import reward.home.DispatchingConsumer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements SurveyDeliveryView and SurveyDeliveryListener so the presenter and MainActivity can
 * call back into it, for example showExitPrompt.
 */
public class SurveyDeliveryFragment extends BaseFragment implements SurveyDeliveryView, SurveyDeliveryListener {
    public static final int DEFAULT_STATE = 0;
    @BindView(R.id.survey_webview) WebView mWebView;

    /**
     * Resources passed to pendingPermissionRequest.grant once all runtime permissions are granted;
     * onRequestPermissionsResult reads this field, not its parameter of the same name.
     */
    public String[] permissionResources;
    public PermissionRequest pendingPermissionRequest;
    public Survey survey;
    public ArrayList pendingPermissions;

    public SurveyDeliveryFragment() {}

    public SurveyDeliveryFragment(int i) {}

    /**
     * Reports the survey as complete when the web view reaches the completion URL.
     * Returns whether the URL was handled.
     */
    public static boolean handleSurveyCompleteUrl(SurveyDeliveryFragment fragment, String url) {
        // Starts true and is cleared only when the URL is null or is not the completion URL, so a
        // matching URL counts as handled even if it has no usable tokens value.
        boolean handled = true;
        if (url != null && url.contains("https://www.rewards.example/surveycomplete")) {
            boolean empty = url.isEmpty();
            Integer tokens = null;
            if (!empty) {
                // The tokens parameter must follow ? or & and end at & or at the end of the
                // string. For "...?tokens=25&x=1" group 1 is "25" and tokens becomes 25; "tokens="
                // with no digits leaves group 1 null, and "tokens=12a" does not match, so tokens
                // stays null in both cases.
                Matcher matcher = Pattern.compile("(?:\\?|&)tokens=(\\d+)?(?:&|$)").matcher(url);
                if (matcher.find()) {
                    String value = matcher.group(1);
                    if (value != null && !value.isEmpty()) {
                        try {
                            // A run of digits too large for an int throws here; the exception is
                            // caught and tokens stays null, so the request below still goes out
                            // with a null value.
                            tokens = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            SurveyDeliveryPresenter presenter = (SurveyDeliveryPresenter) fragment.getPresenter();
            Survey survey = fragment.survey;
            // Records the points on the local survey before the request is sent, so the survey
            // handed to SwitchResultConsumer already carries them.
            survey.setPointsEarned(tokens);
            String instanceId = survey.instanceId;
            SurveyService service = presenter.surveyService;
            // The request body is {"tokens": n}, or {"tokens": null} when no usable count was
            // parsed.
            HashMap<String, Integer> body = new HashMap<>();
            body.put("tokens", tokens);
            String accessToken = service.getAccessToken();
            String apimSubscriptionKey = service.getAPIMSubscriptionKey();
            Observable observable = service.surveyApi.markSurveyComplete(accessToken, apimSubscriptionKey, instanceId, body);
            RetryCallFunction retryCall = new RetryCallFunction(service, instanceId, body, 3);
            // On error, the call is replaced by the stream from ApiCallMapper, which holds a
            // RetryCallFunction for the same instance and body. The subscription is added to the
            // presenter, and its result and error go to the two consumers.
            presenter.addSubscription(observable.onErrorResumeNext(new ApiCallMapper(service, retryCall, 2))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(new SwitchResultConsumer(presenter, survey, 1), new DispatchingConsumer(presenter, 9)));
        } else {
            System.out.println("Survey Url is empty");
            handled = false;
        }
        return handled;
    }

    /**
     * Keeps only the permissions whose checkSelfPermission result is not PERMISSION_GRANTED (0)
     * and requests them under code 12345. If all are already granted, requestPermissions is still
     * called, with an empty array.
     */
    public final void requestMissingPermissions(ArrayList pendingPermissions) {
        ArrayList permissionsToRequest = new ArrayList();
        Iterator iterator = pendingPermissions.iterator();

        while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            if (ContextCompat.checkSelfPermission(this.getActivity(), permission) != 0) {
                permissionsToRequest.add(permission);
            }
        }

        this.requestPermissions((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 12345);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissionResources, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionResources, grantResults);
        // Responses with any other request code are passed only to the super call.
        if (requestCode == 12345) {
            for (int i = 0; i < grantResults.length; ++i) {
                // The first denied result ends the method, so the pending web permission request
                // is granted only when every result is 0. The rationale dialog is shown only when
                // the system says a rationale should be shown.
                if (grantResults[i] != 0) {
                    if (this.shouldShowRequestPermissionRationale(permissionResources[i])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                        builder.setMessage(R.string.survey_permissions_required);
                        PermissionAllowListener allowListener = new PermissionAllowListener(this);
                        Context context = builder.getContext();
                        builder.setPositiveButton(context.getText(R.string.survey_permission_allow), allowListener);
                        PermissionDialogCancelListener cancelListener = new PermissionDialogCancelListener(0);
                        builder.setNegativeButton(context.getText(R.string.survey_cancel), cancelListener);
                        builder.create().show();
                    }

                    return;
                }
            }

            if (this.pendingPermissionRequest != null) {
                this.pendingPermissionRequest.grant(this.permissionResources);
            }
        }

    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_survey_delivery;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The Survey must be stored under the "com.shoppix.survey" argument key; without it, view
        // creation fails with IllegalArgumentException.
        this.survey = this.getArguments().getParcelable("com.shoppix.survey");
        if (this.survey == null) {
            throw new IllegalArgumentException("A survey object is required");
        } else {
            this.getActivity().setTitle(this.survey.surveyInAppName);
            // The WebView client, the settings and the cookie setup are applied before loadUrl, so
            // the first page load already uses them; the chrome client is set after loadUrl.
            this.mWebView.setWebViewClient(new SurveyWebViewClient(this, 1));
            this.mWebView.getSettings();
            this.mWebView.getSettings().setJavaScriptEnabled(true);
            this.mWebView.getSettings().setGeolocationEnabled(true);
            this.mWebView.getSettings().setLoadWithOverviewMode(true);
            this.mWebView.getSettings().setUseWideViewPort(true);
            this.mWebView.getSettings().setBuiltInZoomControls(true);
            this.mWebView.getSettings().setDisplayZoomControls(false);
            this.mWebView.getSettings().setDomStorageEnabled(true);
            this.mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            this.mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
            CookieManager.getInstance();
            CookieManager.setAcceptFileSchemeCookies(true);
            // Third-party cookies are allowed for this WebView only, while file-scheme cookies are
            // enabled process-wide through the static setter.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.mWebView, true);
            this.mWebView.loadUrl(this.survey.url);
            this.mWebView.setWebChromeClient(new SurveyWebChromeClient(this));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_survey_home, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_info) {
            // The info menu item is handled by posting a SurveyInfoEvent on the event bus; other
            // items go to the default handling.
            this.getEventBus().post(new SurveyInfoEvent());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123 && data != null && resultCode == -1) {
            data.getData();
        }

    }

    @Override
    public final void showExitPrompt() {
        this.showGenericMessageDialog(this.getString(R.string.survey_delivery_fragment_confirm_exit_message_title), this.getString(R.string.survey_delivery_fragment_confirm_exit_message), this.getString(R.string.survey_delivery_fragment_confirm_exit_positive_button), this.getString(R.string.survey_delivery_fragment_confirm_exit_negative_button), new ExitDialogClickListener(this, 0));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops any media stream the survey page may have opened.
        this.mWebView.evaluateJavascript("if(window.localStream){window.localStream.stop();}", (ValueCallback) null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the handler when the fragment pauses stops it from receiving back presses while
        // it is not in the foreground; onResume registers it again.
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).backPressHandler = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.showHomeAsUp();
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).backPressHandler = this;
        }

    }
}
