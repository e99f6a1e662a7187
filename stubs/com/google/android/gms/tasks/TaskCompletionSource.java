// Stand-in for Google Play services' TaskCompletionSource: the side that completes a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    public Task<TResult> getTask() {
        return task;
    }
}
