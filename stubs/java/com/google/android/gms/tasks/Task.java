// Stand-in for Play services' Task: a finished task holding a result or a failure.
package com.google.android.gms.tasks;

public final class Task {
    public final Object result;
    public final Exception error;

    public Task(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public Object getResult() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        // Runs now; Play services posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
