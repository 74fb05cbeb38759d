/*
 * Pairs the task source to complete with the request type that StringArrayWriter chose for a
 * transaction.
 */
package app.cast;

import app.tasks.TaskSource;

public final class ParcelCallback extends ResultCallback
{
    public final int requestType;

    public final TaskSource callback;

    public ParcelCallback(TaskSource castCallback, int requestType) {
        super();
        this.requestType = requestType;
        this.callback = castCallback;
    }
}
