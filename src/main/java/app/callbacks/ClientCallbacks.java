/*
 * Abstract callbacks the client's owner implements to hear of connection changes, application stop
 * or disconnect, and status updates.
 */
package app.callbacks;

public abstract class ClientCallbacks {

    public abstract void onApplicationStopped(int n);

    public abstract void onApplicationDisconnected(int i);

    public abstract void onDisconnected(int i);

    public abstract void onConnected();

    public abstract void onConnectionSuspended();

    public abstract void onStatusUpdated(StatusUpdate status);

}
