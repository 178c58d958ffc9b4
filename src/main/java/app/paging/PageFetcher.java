/*
 * Maps an access token into a request for one page of a paged list. The page number is fixed at
 * construction and the page size is always 10. Mode 0 fetches point history from
 * PointHistoryService, and any other mode fetches surveys from SurveyService.
 */
package app.paging;

import app.survey2.SurveyService;

import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import io.reactivex.rxjava3.functions.Function;

public final class PageFetcher implements Function {
    public final int mode;
    public final AuthenticatedWebApi service;
    public final int page;

    public PageFetcher(AuthenticatedWebApi service, int page, int mode) {
        this.mode = mode;
        this.service = service;
        this.page = page;
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        String input = (String) value;
        switch (mode) {
            case 0:
            {
                    // The service must match the mode's cast, or apply throws ClassCastException.
                    PointHistoryService pointHistoryService = (PointHistoryService) this.service;
                    int page = this.page;
                    // The page is passed exactly as given, so the server decides whether numbering
                    // starts at 0 or 1.
                    return pointHistoryService.api.getPointHistory(input, pointHistoryService.getAPIMSubscriptionKey(), 10, page);
                }
            default:
            {
                    SurveyService surveyService = (SurveyService) this.service;
                    int page = this.page;
                    return surveyService.surveyApi.getSurveys(input, surveyService.getAPIMSubscriptionKey(), 10, page);
                }
        }
    }
}
