package app.media;

import app.browse.FocusScrollAdapter;

/**
 * Fields start as code 0 and null references until set.
 */
public final class ApiResponse {
    public int code;
    public String message;
    public FocusScrollAdapter response;
}
