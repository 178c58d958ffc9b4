package app.metadata.api;

import io.reactivex.rxjava3.core.Observable;

/**
 * The app's metadata on the web API (incentives, settings of the programme). MetadataRepository
 * is the implementation the app component provides.
 */
public interface MetadataApiService {

    /**
     * Fetches the metadata with the stored access token; the result is kept in the user service.
     */
    Observable fetchMetadata();
}
