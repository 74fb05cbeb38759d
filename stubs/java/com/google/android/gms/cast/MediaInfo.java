// Stand-in for the Cast SDK's MediaInfo: what is loaded on the receiver (a_7 is the metadata).
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    public final String contentId;
    public final int streamType;
    public final String contentType;
    public final t5.m_2 a_7;
    public final long duration;
    public final String customData;

    public MediaInfo(String contentId, int streamType, String contentType, t5.m_2 metadata, long duration,
                     List<?> tracks, Object textTrackStyle, String customData, List<?> adBreaks, List<?> adBreakClips,
                     String entity, Object vastAdsRequest, long startAbsoluteTime, String hlsSegmentFormat,
                     String hlsVideoSegmentFormat, String contentUrl, Object extra) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.a_7 = metadata;
        this.duration = duration;
        this.customData = customData;
    }
}
