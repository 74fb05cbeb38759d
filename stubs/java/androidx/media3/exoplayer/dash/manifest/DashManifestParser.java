// Stand-in for media3's DashManifestParser; the engine only checks for an MPD root.
package androidx.media3.exoplayer.dash.manifest;

/**
 * Empty here, while media3's DashManifestParser parses MPD XML into a DashManifest.
 */
public class DashManifestParser {
}
