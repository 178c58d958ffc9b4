/*
 * Stand-in for Google Play services' RuntimeExecutionException (play-services-tasks): thrown by
 * Task.getResult() of a failed Task, wrapping the failure.
 */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
