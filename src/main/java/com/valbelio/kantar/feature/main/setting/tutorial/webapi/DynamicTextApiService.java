/*
 * Declares read-only GET endpoints, each returning an RxJava Observable that emits the response
 * body converted into its model class; one interface serves tutorial, settings, FAQ, voucher,
 * carousel, household and e-receipt pop-up texts.
 */
package com.valbelio.kantar.feature.main.setting.tutorial.webapi;

import com.valbelio.kantar.feature.main.home.webapi.model.EreceiptDialogStrings;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.FAQResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.VoucherResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

/**
 * Retrofit interface for the dynamic texts (menus, fonts and labels) served under the
 * dynamic_base_api_url. These calls carry no headers: the texts are the same for every user.
 */
public interface DynamicTextApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than its host root.
     */
    @GET("tutorials")
    Observable<TutorialMainItem> getTutorials();

    @GET("settings")
    Observable<SettingsResponse> getSettings();

    @GET("faq")
    Observable<FAQResponse> getFAQResponse();

    @GET("vouchers")
    Observable<VoucherResponse> getVoucherResponse();

    @GET("homecarousel")
    Observable<HomeCarouselResponse> getHomeCarouselResponse();

    @GET("household")
    Observable<HouseHoldResponse> getHouseHoldResponse();

    /**
     * Returns the strings of the e-receipt pop-up, typed with a model from the home feature rather
     * than this package.
     */
    @GET("ereceiptpopup")
    Observable<EreceiptDialogStrings> getEreceiptPopUpStrings();
}
