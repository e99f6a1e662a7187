// Stand-in for Google Play services' Task.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that completes once; listeners and continuations run on the main looper, as the real
 * ones do.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    Task() {
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete)
            throw new IllegalStateException("Task is already complete");
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable r : waiting)
            post(r);
        waiting.clear();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private synchronized Task<TResult> whenComplete(Runnable r) {
        if (complete)
            post(r);
        else
            waiting.add(r);
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!complete)
            throw new IllegalStateException("Task is not yet complete");
        if (exception != null)
            throw new RuntimeException(exception);
        return result;
    }

    public synchronized <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (type.isInstance(exception))
            throw type.cast(exception);
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenComplete(() -> listener.onComplete(this));
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenComplete(() -> {
            if (isSuccessful())
                listener.onSuccess(result);
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(() -> {
            if (!isSuccessful())
                listener.onFailure(exception);
        });
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(() -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(() -> {
            try {
                continuation.then(this).addOnCompleteListener(task -> {
                    if (task.isSuccessful())
                        next.setResult(task.getResult());
                    else
                        next.setException(task.getException());
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
