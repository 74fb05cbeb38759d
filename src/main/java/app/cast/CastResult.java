/*
 * Immutable holder for the outcome of a Cast application connection: all five fields are final and
 * set once in the constructor, and getStatus returns the given status so the result can be handled
 * as a generic Result.
 */
package app.cast;

import app.api.Result;
import app.callbacks.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

/**
 * Represents a Cast application connection result.
 */
public final class CastResult implements Result
{
    public final String statusText;

    public final Status status;

    public final boolean wasLaunched;

    public final ApplicationMetadata applicationMetadata;

    public final String sessionId;

    @Override
    public final Status getStatus()
    {
        return this.status;
    }

    public CastResult(Status status,
                      ApplicationMetadata applicationMetadata,
                      String sessionId,
                      String statusText,
                      boolean wasLaunched)
    {
        super();
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.statusText = statusText;
        this.wasLaunched = wasLaunched;
    }
}
