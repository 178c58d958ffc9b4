package errors;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error end of a request whose failure changes nothing on screen: the error is only logged,
 * tagged with the kind that names the request.
 */
public final class ErrorConsumer implements Consumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        Log.e("ErrorConsumer", "Request " + kind + " failed", (Throwable) error);
    }
}
