/*
 * Builds complete request URLs for an external address lookup service and passes each one to the
 * Retrofit client along with the inherited subscription key, which is sent as a request header.
 * Searches go through searchLocate or searchLocateInContainer, which yield LocateAddressList
 * results. Details come from retrieveLocateDetails or fetchFullAddress. The service key and every
 * query value are written into the URL string here, so each client call made by this class
 * receives a finished URL.
 */
package com.valbelio.kantar.shared.webapi.postcode;

import android.net.Uri;
import android.text.TextUtils;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddressList;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateFullAddressList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.Retrofit;

public final class PostcodeService extends AuthenticatedWebApi {

    public final PostcodeValidationApiClient api;

    public PostcodeService(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        // The client is created once from the same Retrofit instance that is handed to the
        // superclass, and it is kept for the service's lifetime.
        api = retrofit.create(PostcodeValidationApiClient.class);
    }

    public Observable<List<FullAddress>> fetchFullAddress(String postcodeId) {
        String url = getPostcodeAnywhereAddressUri(postcodeId);
        return api.getFullAddress(getAPIMSubscriptionKey(), url);
    }

    private String getPostcodeAnywhereAddressUri(String postcodeId) {
        // postcodeId is appended to the fixed query without encoding; a null value makes
        // String.concat throw NullPointerException before any request is made.
        return ("https://services.postcodeanywhere" +
                ".co.uk/PostcodeAnywhere/Interactive/RetrieveById/v1.00/json.ws?Key=YOUR_POSTCODE_ANYWHERE_KEY" +
                "&Id=").concat(postcodeId);
    }

    public Observable<LocateAddressList> searchLocate(String postcode) {
        String url = getLocateAnywhereUri(postcode);
        return api.lookupLocate(getAPIMSubscriptionKey(), url);
    }

    /**
     * This method is used when next container of searched values from search input is required.
     *
     * @param searchedPostCode searched post code
     * @param postcode         container of search text of postcode
     * @return list of postcode addresses
     */

    public Observable<LocateAddressList> searchLocateInContainer(String searchedPostCode, String postcode) {
        String url = getLocateAnywhereContainerUri(searchedPostCode, postcode);
        return api.lookupLocate(getAPIMSubscriptionKey(), url);
    }

    /**
     * A null or empty postcode leaves Text empty; otherwise the value is trimmed and then
     * percent-encoded, so " AB1 2CD " becomes "AB1%202CD".
     */
    private String getLocateAnywhereUri(String postcode) {
        return "https://api.addressy" +
                ".com/Capture/Interactive/Find/v1.10/json3.ws?"
                + "Key=YOUR_ADDRESSY_KEY&Limit=&Origin=&" +
                "Countries=GB&Text="
                + (!TextUtils.isEmpty(postcode) ? Uri.encode(postcode.trim()) : "");
    }

    /**
     * Only searchedPostCode is null-checked and trimmed. postcode goes into Container encoded but
     * otherwise as given, so null becomes the text "null".
     */
    private String getLocateAnywhereContainerUri(String searchedPostCode, String postcode) {
        return "https://api.addressy" +
                ".com/Capture/Interactive/Find/v1.10/json3.ws?"
                + "Key=YOUR_ADDRESSY_KEY&Limit=&Origin=&Countries=GB&Container="
                + Uri.encode(postcode) + "&Text="
                + (!TextUtils.isEmpty(searchedPostCode) ? Uri.encode(searchedPostCode.trim()) : "");
    }

    public Observable<LocateFullAddressList> retrieveLocateDetails(String postcodeId) {
        String url = getLocateAnywhereAddressUri(postcodeId);
        return api.retrieveLocateAddress(getAPIMSubscriptionKey(), url);
    }

    private String getLocateAnywhereAddressUri(String postcodeId) {
        // Follows the same rule as the other Retrieve URL: the id goes in unencoded, and a null id
        // throws NullPointerException from concat.
        return ("https://api.addressy" +
                ".com/Capture/Interactive/Retrieve/v1.00/json3.ws?&Key=YOUR_ADDRESSY_KEY&Id=").concat(postcodeId);
    }

}
