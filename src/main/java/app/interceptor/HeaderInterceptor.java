/*
 * OkHttp interceptor that attaches an API version header and a country code header with fixed
 * values to every outgoing request before passing it down the chain.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * header interceptor
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Add the apiVersion header
        request = request.newBuilder()
                .addHeader("X-API-Version", "v8.16.0")
                .build();

        // Add the countryCode header
        request = request.newBuilder()
                .addHeader("CountryCode", "gb")
                .build();

        // The rebuilt request, not the original, must be proceeded with, or the headers are lost.
        return chain.proceed(request);
    }
}
