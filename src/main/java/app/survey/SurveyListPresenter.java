package app.survey;

import app.survey2.SurveyService;

import com.valbelio.kantar.feature.main.survey.SurveyListErrorHandler;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import java.util.List;

import reward.home.DispatchingConsumer;

/**
 * Loads the user's survey instances page by page for SurveyListFragment. Failures go to
 * surveyListCallbacks through DispatchingConsumer kind 8.
 */
public final class SurveyListPresenter extends BaseFeedbackPresenter<MvpView> {
    /**
     * Surveys requested per page.
     */
    public static final int PAGE_SIZE = 20;

    public final SurveyService surveyService;
    public final UserPrefsContract userPrefs;
    public final UserService userService;
    public final RxSchedulersApplier schedulersApplier;
    public final SurveyListErrorHandler surveyListCallbacks = new SurveyListErrorHandler(this);

    /**
     * How many surveys the list already holds, which is where the next page starts.
     */
    public int pageOffset = 0;

    public SurveyListPresenter(SurveyService surveyService, UserPrefsContract userPrefs, UserService userService, RxSchedulersApplier schedulersApplier) {
        this.surveyService = surveyService;
        this.userPrefs = userPrefs;
        this.userService = userService;
        this.schedulersApplier = schedulersApplier;
    }

    /**
     * Requests the page that starts at pageOffset.
     */
    public final void load() {
        getView().showProgressDialog();
        String accessToken = surveyService.getAccessToken();
        String apimSubscriptionKey = surveyService.getAPIMSubscriptionKey();
        addSubscription(surveyService.surveyApi.getSurveys(accessToken, apimSubscriptionKey, PAGE_SIZE, pageOffset)
                .compose(schedulersApplier.apply())
                .subscribe(this::onSurveysLoaded, new DispatchingConsumer(this, 8)));
    }

    /**
     * Empties the list and goes back to the first page, as before a pull to refresh.
     */
    public final void clear() {
        pageOffset = 0;
        SurveyListFragment fragment = (SurveyListFragment) getView();
        fragment.adapter.clear();
        fragment.paginationListener.exhausted = false;
        fragment.paginationListener.loadRequested = false;
    }

    /**
     * Adds the page to the list. An empty first page shows the empty view; a short page ends
     * paging.
     */
    public final void onSurveysLoaded(List<Survey> surveys) {
        if (getView() == null) {
            return;
        }
        getView().hideProgressDialog();
        SurveyListFragment fragment = (SurveyListFragment) getView();
        fragment.mPullToRefreshLayout.setRefreshing(false);
        fragment.paginationListener.loadRequested = false;
        if (surveys.isEmpty() && pageOffset == 0) {
            fragment.showEmpty(true);
            return;
        }
        fragment.showEmpty(false);
        fragment.adapter.addAll(surveys);
        pageOffset += surveys.size();
        if (surveys.size() < PAGE_SIZE) {
            fragment.paginationListener.exhausted = true;
        }
    }
}
