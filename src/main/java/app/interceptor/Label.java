package app.interceptor;

/**
 * Network module of the app component: holds the base URL of the web API (the base_api_url
 * string), which the Retrofit provider builds on.
 */
public final class Label {
    public final String baseUrl;

    /**
     * The value is stored as given; null is accepted.
     */
    public Label(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
