// Stand-in for the media engine's playback.DeviceDetails under its obfuscated media3 name (a subclass, not a copy).
package i1;

public class n_2 extends playback.DeviceDetails {
}
