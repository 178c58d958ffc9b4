/*
 * Stand-in for Google Play services' OnSuccessListener (play-services-tasks): called with the
 * result of a Task that succeeded.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
