// Stand-in for the Cast SDK's MediaInfo: what is loaded on the receiver .
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    public final String contentId;
    public final int streamType;
    public final String contentType;
    public final MediaMetadata metadata;
    public final long duration;
    public final String customData;

    /**
     * Keeps six arguments; the Cast SDK's MediaInfo also keeps tracks, ad breaks and the rest.
     */
    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long duration,
                     List<?> tracks, Object textTrackStyle, String customData, List<?> adBreaks, List<?> adBreakClips,
                     String entity, Object vastAdsRequest, long startAbsoluteTime, String hlsSegmentFormat,
                     String hlsVideoSegmentFormat, String contentUrl, Object extra) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.duration = duration;
        this.customData = customData;
    }
}
