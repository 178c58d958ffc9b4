package app.error;

import android.util.Log;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import java.io.IOException;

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

    public void onUnrecoverableError(Throwable throwable) {
        // The throwable is logged under tag "e" before the default handling runs.
        Log.e("e", "User unrecoverable error", throwable);
        handleErrorDefault();
    }
}
