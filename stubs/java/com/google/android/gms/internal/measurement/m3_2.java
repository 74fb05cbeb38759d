// Stand-in for an obfuscated class that several libraries share; its media-engine role is media3's FilteringHlsPlaylistParserFactory,
// its drawer role appcompat's ActionBarDrawerToggle delegate over the activity's own action bar.
package com.google.android.gms.internal.measurement;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;

import java.util.List;

public class m3_2 implements HlsPlaylistParserFactory, androidx.appcompat.app.ActionBarDrawerToggle.Delegate {
    public final HlsPlaylistParserFactory parserFactory;
    public final List streamKeys;

    public m3_2(HlsPlaylistParserFactory parserFactory, int unused, List streamKeys) {
        this.parserFactory = parserFactory;
        this.streamKeys = streamKeys;
    }

    android.app.Activity activity;

    public m3_2(android.app.Activity activity, int unused) {
        this(null, unused, null);
        this.activity = activity;
    }

    @Override
    public android.content.Context getActionBarThemedContext() {
        // Always the activity; appcompat's framework delegate returns the action bar's themed
        // context when an action bar exists.
        return activity;
    }

    @Override
    public void syncHome() {
    }

    @Override
    public boolean isNavigationVisible() {
        return activity.getActionBar() != null && (activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Override
    public void setActionBarUpIndicator(android.graphics.drawable.Drawable indicator, int contentDescription) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setHomeAsUpIndicator(indicator);
            activity.getActionBar().setHomeActionContentDescription(contentDescription);
        }
    }
}
