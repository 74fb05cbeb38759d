package app.cast;

import android.os.Looper;

import androidx.activity.d_2;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.internal.cast.n0_2;

import java.util.Locale;

/**
 * This manages &amp; tracks asynchronous requests.
 */
public final class RequestTracker
{
    public static final Logger LOG = new Logger("RequestTracker");

    /**
     * Static, so every tracker instance shares one monitor.
     */
    public static final Object lock = new Object();

    public final n0_2 handler;

    public final long timeoutMs;

    /**
     * -1 means no request is pending, so -1 can never be tracked as a real request ID.
     */
    public long currentRequestId;

    public RequestListener listener;

    public d_2 timeoutRunnable;

    public RequestTracker(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        currentRequestId = -1L;
        handler = new n0_2(Looper.getMainLooper(), 0);
    }

    /**
     * Starts tracking an asynchronous request.
     *
     * @param requestId the request ID
     * @param callback  the callback to invoke when it is finished
     */
    public final void startRequest(long requestId, RequestListener callback)
    {
        RequestListener listener;
        long currentRequestId;

        Object object = RequestTracker.lock;
        synchronized(object)
        {
            // Swap in the new request under the lock, but notify the old listener only after
            // releasing it.
            listener = this.listener;
            currentRequestId = this.currentRequestId;
            this.currentRequestId = requestId;
            this.listener = callback;
        }

        // Gets the ID of the displaced request, not the new one; with nothing pending there is no
        // callback.
        if (listener != null) {
            listener.onRequestReplaced(currentRequestId);
        }

        // Replace any pending timeout with a new one for this request.
        synchronized(object) {
            d_2 runnable = this.timeoutRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }

            // At most one timeout is ever posted, because any earlier one was removed just above.
            this.timeoutRunnable = new d_2(this, 20);

            handler.postDelayed(this.timeoutRunnable, this.timeoutMs);
        }
    }

    /**
     * Completes tracking of this request if it is the current pending one.
     *
     * @param statusCode the status code
     * @param requestId  the request ID
     * @param obtainer   any custom data
     */
    public final void completeRequest(int statusCode, long requestId, RequestData obtainer)
    {
        synchronized(lock) {
            long currentRequestId = this.currentRequestId;
            // Stale IDs are ignored, and -1 never matches even when nothing is pending.
            if (currentRequestId != -1L && currentRequestId == requestId) {
                finishRequest(statusCode, obtainer, String.format(Locale.ROOT, "request %d completed", requestId));
            }
        }
    }

    /**
     * Returns {@code true} if there is a pending request, {@code false} otherwise.
     */
    public final boolean hasPendingRequest()
    {
        synchronized(lock) {
            return this.currentRequestId != -1L;
        }
    }

    /**
     * Returns {@code true} if this is the current pending request.
     *
     * @param requestId the request ID
     */
    public final boolean isCurrentRequest(long requestId)
    {
        boolean z;
        synchronized(lock) {
            long currentRequestId = this.currentRequestId;
            z = false;
            if (currentRequestId != -1L && currentRequestId == requestId) {
                z = true;
            }
        }

        return z;
    }

    /**
     * Callers already hold lock; re-entering the same monitor is allowed, and the nested block
     * adds nothing beyond it.
     */
    public final void finishRequest(int statusCode, RequestData obtainer, String message)
    {
        LOG.d(message);
        synchronized(lock) {
            RequestListener listener = this.listener;
            if (listener != null) {
                // Runs with lock held, so the callback must not wait on another thread that needs
                // lock.
                listener.onRequestFinished(statusCode, this.currentRequestId, obtainer);
            }
            // Cleared only after notifying, so the callback still sees this request as current.
            this.currentRequestId = -1L;
            this.listener = null;
            synchronized(lock) {
                d_2 runnable = this.timeoutRunnable;
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                    this.timeoutRunnable = null;
                }
            }
        }
    }

    /**
     * Clears out the pending request, if any.
     *
     * @param statusCode the status code
     */
    public final boolean cancelRequest(int statusCode)
    {
        // Returns false and notifies nobody when no request is pending.
        synchronized(lock) {
            long currentRequestId = this.currentRequestId;
            if (currentRequestId != -1L) {
                finishRequest(statusCode, null, String.format(Locale.ROOT, "clearing request %d", currentRequestId));
                return true;
            }
        }

        return false;
    }
}
