// Stand-in for media3 Player.Listener under its obfuscated names; each readable callback of playback.PlayerListener calls its short twin.
package i1;

import java.util.List;

import playback.AudioSettings;
import playback.CommandSet;
import playback.DeviceDetails;
import playback.MediaDetails;
import playback.MediaEntry;
import playback.MetadataEntries;
import playback.PlayerListener;
import playback.PositionSnapshot;
import playback.SelectionSettings;
import playback.SpeedSettings;
import playback.TrackInfo;
import playback.VideoDimensions;
import player.PlaybackError;
import text.CaptionGroup;

public interface y0_2 extends PlayerListener {
    void a();
    void k(j0_2 item, int reason);
    void P(int state);
    void A(boolean enabled);
    void y(int reason);
    void b(boolean enabled);
    void n(q1_2 size);
    void E(int mode);
    void w(int reason);
    void q(boolean enabled);
    void r(w0_2 speed);
    void m(u0 audio);
    void c(p0_2 details);
    void i(p1.n_2 error);
    void z(p1.n_2 error);
    void K(n_2 info);
    void e(k1.c_2 cues);
    void g(int volume, boolean muted);
    void f(m0_2 metadata);
    void d(n1_2 settings);
    void s(List cues);
    void t(x0_2 commands);
    void v(boolean playing);
    void B(int reason, boolean playWhenReady);
    void l();
    void G(int width, int height);
    void J(p1_2 tracks);
    void L();
    void M(int reason, z0_2 oldPosition, z0_2 newPosition);

    default void onRenderedFirstFrame() { a(); }
    default void onMediaTransition(MediaEntry item, int reason) { k((j0_2) item, reason); }
    default void onPlaybackStateChanged(int state) { P(state); }
    default void onLoadingChanged(boolean loading) { A(loading); }
    default void onSuppressionReasonChanged(int reason) { y(reason); }
    default void onShuffleModeChanged(boolean enabled) { b(enabled); }
    default void onVideoSizeChanged(VideoDimensions size) { n((q1_2) size); }
    default void onRepeatModeChanged(int mode) { E(mode); }
    default void onTimelineChanged(int reason) { w(reason); }
    default void onSkipSilenceChanged(boolean enabled) { q(enabled); }
    default void onSpeedSettingsChanged(SpeedSettings speed) { r((w0_2) speed); }
    default void onAudioSettingsChanged(AudioSettings audio) { m((u0) audio); }
    default void onMediaDetailsChanged(MediaDetails details) { c((p0_2) details); }
    default void onPlayerError(PlaybackError error) { i((p1.n_2) error); }
    default void onPlayerErrorChanged(PlaybackError error) { z((p1.n_2) error); }
    default void onDeviceInfoChanged(DeviceDetails info) { K((n_2) info); }
    default void onCaptions(CaptionGroup cues) { e((k1.c_2) cues); }
    default void onDeviceVolumeChanged(int volume, boolean muted) { g(volume, muted); }
    default void onMetadata(MetadataEntries metadata) { f((m0_2) metadata); }
    default void onSelectionSettingsChanged(SelectionSettings settings) { d((n1_2) settings); }
    default void onCaptionList(List cues) { s(cues); }
    default void onCommandsChanged(CommandSet commands) { t((x0_2) commands); }
    default void onPlayingChanged(boolean playing) { v(playing); }
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) { B(reason, playWhenReady); }
    default void onSeekProcessed() { l(); }
    default void onSurfaceSizeChanged(int width, int height) { G(width, height); }
    default void onTracksChanged(TrackInfo tracks) { J((p1_2) tracks); }
    default void onIdle() { L(); }
    default void onPositionDiscontinuity(int reason, PositionSnapshot o, PositionSnapshot p) { M(reason, (z0_2) o, (z0_2) p); }
}
