package app.error;

import android.util.Log;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public abstract class ErrorHandler {

    /**
     * Subclasses must supply HTTP handling and the default fallback.
     */
    public abstract void onHttpError(RetrofitException exception);

    public abstract void handleErrorDefault();

    /**
     * Unless overridden, every specific error callback ends in handleErrorDefault.
     */
    public void onServerError(String serverError) {
        handleErrorDefault();
    }

    public void onNetworkError(IOException networkError) {
        handleErrorDefault();
    }

    public void onAuthenticationError(StatusErrorResponse authenticationError) {
        handleErrorDefault();
    }

    public void onValidationError(StatusErrorResponse validationError) {
        handleErrorDefault();
    }

    /**
     * Hands a failed request's error to the matching callback. An HTTP error whose body is the
     * web API's StatusErrorResponse goes to onValidationError (400, a refused input) or
     * onAuthenticationError (401, a refused identity); a 5xx goes to onServerError; any other
     * HTTP error (e.g. 410, app version no longer accepted) to onHttpError. A connection failure
     * goes to onNetworkError, anything else to onUnrecoverableError.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) throwable;
            Response<?> response = exception.getResponse();
            int code = response == null ? 0 : response.code();
            if (code == 400 || code == 401) {
                StatusErrorResponse status = readStatus(response);
                if (status != null && status.getStatusCode() != null) {
                    if (code == 400) {
                        onValidationError(status);
                    } else {
                        onAuthenticationError(status);
                    }
                    return;
                }
            } else if (code >= 500) {
                onServerError(response.message());
                return;
            }
            onHttpError(exception);
        } else if (throwable instanceof IOException) {
            onNetworkError((IOException) throwable);
        } else {
            onUnrecoverableError(throwable);
        }
    }

    /**
     * The StatusErrorResponse in the error body, or null when the body is not one.
     */
    private static StatusErrorResponse readStatus(Response<?> response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper.readValue(body.byteStream(), StatusErrorResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    public void onUnrecoverableError(Throwable throwable) {
        // The throwable is logged under tag "e" before the default handling runs.
        Log.e("e", "User unrecoverable error", throwable);
        handleErrorDefault();
    }
}
