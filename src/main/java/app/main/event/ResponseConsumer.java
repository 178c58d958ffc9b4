/*
 * One RxJava Consumer class serves the home presenter's success and error callbacks, and the kind
 * code picks the handler for each emitted value. Success handlers apply feature flags from the
 * homescreen response, show survey details or mark notifications read. Error handlers pass the
 * Throwable to the presenter's updateAction. The cast in accept must match the kind, so a
 * mismatched value throws ClassCastException.
 */
package app.main.event;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Features;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;


import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ResponseConsumer implements Consumer {
    public final HomePresenter presenter;
    /**
     * Selects the handler in accept. Codes 0, 2, 4 and 6 take success values. Codes 1, 3 and 5,
     * and any value not listed, take a Throwable.
     */
    public final int kind;

    public ResponseConsumer(HomePresenter presenter, String name, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
    public ResponseConsumer(HomePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object value) {
        switch(kind) {
            case 0:
                merge((HomescreenResponse)value);
                break;
            case 1:
                logNetworkError((Throwable)value);
                break;
            case 2:
                onGetSurveyDetailsSuccess((Survey)value);
                break;
            case 3:
                logNetworkError2((Throwable)value);
                break;
            case 4:
                markRead((List)value);
                break;
            case 5:
                logError((Throwable)value);
                break;
            case 6:
                nothing((Void)value);
                break;
            default:
                logError2((Throwable)value);
        }
    }

    /**
     * Resets every FeatureFlag to Enabled, applies the server's tag and status pairs, then asks
     * MainActivity to refresh its feature buttons. For example, one feature whose tag names a
     * known flag and whose status names another ToggleState leaves that flag in that state and all
     * others Enabled.
     */
    private void merge(HomescreenResponse homescreenResponse) {
        BaseFeedbackPresenter presenter = this.presenter;
        presenter.getClass();
        FeatureToggleStore store = FeatureFlags.flags;
        List<Features> features = homescreenResponse.getmProfileDetails().getmFeatures();
        // Every flag starts enabled; the server's list then overrides individual flags
        ToggleState enabled = ToggleState.Enabled;
        for (FeatureFlag flag : FeatureFlag.values()) {
            store.setToggle(flag, enabled);
        }
        // The size check only skips the loop for an empty list; a null feature list would throw on
        // size() before the loop.
        if (features.size() > 0) {
            for (Features feature : features) {
                FeatureFlag flag = null;
                try {
                    flag = FeatureFlag.valueOf(feature.getTag());
                    store.setToggle(flag, ToggleState.valueOf(feature.getStatus()));
                } catch (IllegalArgumentException e) {
                    if (flag != null) {
                        store.setToggle(flag, enabled);
                    }
                }
            }
        }
        ((MainActivity) presenter.getView())
                .refreshFeatureButtons();
    }

    private void logNetworkError(Throwable error) {
        this.presenter.updateAction.handleError(error);
    }

    /**
     * Hides the progress dialog before showing the survey, which relies on the view being both a
     * BaseActivity and a MainActivity.
     */
    private void onGetSurveyDetailsSuccess(Survey survey) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((BaseActivity) presenter.getView())
                .hideProgressDialog();
        ((MainActivity) presenter.getView())
                .showSurveyDetail(survey);
    }

    private void logNetworkError2(Throwable error) {
        this.presenter.updateAction.handleError(error);
    }

    /**
     * Marks each notification in the list as read through the presenter, with one call per
     * notificationId; an empty list does nothing.
     */
    private void markRead(List notifications) {
        HomePresenter homePresenter = this.presenter;
        homePresenter.getClass();
        for (Notification notification : (List<Notification>) notifications) {
            homePresenter.markNotificationRead(notification.notificationId);
        }

    }

    /**
     * Unlike logNetworkError, this calls logTag() before forwarding the error to updateAction.
     */
    private void logError(Throwable error) {
        this.presenter.logTag();
        this.presenter.updateAction.handleError(error);
    }

    /**
     * Handles a completion that carries no value and only calls logTag().
     */
    private void nothing(Void result) {
        this.presenter.logTag();
    }

    private void logError2(Throwable error) {
        this.presenter.logTag();
        this.presenter.updateAction.handleError(error);
    }
}
