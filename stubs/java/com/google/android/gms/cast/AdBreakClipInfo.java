// Stand-in for the Cast SDK's AdBreakClipInfo: title, image URL, skippable-after ms (-1 never).
package com.google.android.gms.cast;

public class AdBreakClipInfo {
    public String title;
    public String imageUrl;
    public long whenSkippableInMs = -1;
}
