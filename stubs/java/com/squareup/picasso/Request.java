// Stand-in for Picasso's Request, built by a RequestCreator, and its Builder data: the image's URI or resource id.
package com.squareup.picasso;

import android.net.Uri;

public class Request {
    public static class Builder {
        public final Uri uri;
        public final int resourceId;

        public Builder(Uri uri, int resId) {
            this.uri = uri;
            this.resourceId = resId;
        }
    }

    public final RequestCreator source;

    public Request(RequestCreator source) {
        this.source = source;
    }
}
