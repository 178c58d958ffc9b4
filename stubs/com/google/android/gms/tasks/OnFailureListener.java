/*
 * Stand-in for Google Play services' OnFailureListener (play-services-tasks): called with the
 * exception of a Task that failed.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
