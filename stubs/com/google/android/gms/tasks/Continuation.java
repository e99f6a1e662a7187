// Stand-in for Google Play services' Continuation: the step that continueWith/continueWithTask run.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
