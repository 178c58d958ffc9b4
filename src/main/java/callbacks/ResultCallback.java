package callbacks;

/**
 * Receives the result of a background load: onResult with the loaded value, then onComplete once
 * the load is over (also after a failure).
 */
public interface ResultCallback {
    void onResult(Object result);

    void onComplete();
}
