// Stand-in for the Cast SDK's MediaError.
package com.google.android.gms.cast;

public class MediaError {
    public final String reason;

    public MediaError(String reason) {
        this.reason = reason;
    }
}
