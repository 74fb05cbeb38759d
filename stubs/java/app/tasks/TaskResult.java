// Stand-in for Play services' Task: a finished task holding a result or a failure.
package app.tasks;

public final class TaskResult {
    public final Object result;
    public final Exception error;

    public TaskResult(Object result, Exception error) {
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

    public TaskResult addCompletionListener(CompleteListener listener) {
        listener.onComplete(this);
        return this;
    }
}
