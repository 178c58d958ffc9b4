/*
 * Stand-in for Google Play services' Task (play-services-tasks): the result of an asynchronous
 * operation, with the members this app calls. Google Play services do not run on a desktop JVM;
 * Tasks are made and completed through TaskCompletionSource. As in Play services, listeners are
 * called on the main thread, also when added after the Task completed.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException before completion, RuntimeExecutionException after a failure. */
    public abstract TResult getResult();

    /** The failure, or null when the Task succeeded or is not complete. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
