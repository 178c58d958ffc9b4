package com.valbelio.kantar.shared.android.error;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A request that got an HTTP error response (non-2xx). RxErrorHandlingCallAdapterFactory turns
 * Retrofit's HttpException into this, so error handlers can read the status code and body from
 * getResponse(). The error body is kept, so every getResponse() gives a response whose body can
 * be read again (ApiCallMapper reads it before the error handler does).
 */
public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response<?> response;
    private final byte[] errorBody;
    private final MediaType errorBodyType;

    public RetrofitException(String message, String url, Response<?> response, Throwable cause) {
        super(message, cause);
        this.url = url;
        this.response = response;
        byte[] bytes = null;
        MediaType type = null;
        ResponseBody body = response == null ? null : response.errorBody();
        if (body != null) {
            type = body.contentType();
            try {
                bytes = body.bytes();
            } catch (IOException e) {
                bytes = null;
            }
        }
        this.errorBody = bytes;
        this.errorBodyType = type;
    }

    public static RetrofitException httpError(String url, Response<?> response, Throwable cause) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, cause);
    }

    /**
     * The URL that was requested.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The error response, e.g. code() 410 when this app version is no longer accepted. Its error
     * body is a fresh copy on every call.
     */
    public Response<?> getResponse() {
        if (response == null || errorBody == null) {
            return response;
        }
        return Response.error(ResponseBody.create(errorBody, errorBodyType), response.raw());
    }
}
