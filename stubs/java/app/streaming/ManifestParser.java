// Stand-in for the media engine's DASH manifest parser (media3 DashManifestParser); the engine only checks for an MPD root.
package app.streaming;

public class ManifestParser {
}
