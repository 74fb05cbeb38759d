// Stand-in for the media engine's device info (media3 DeviceInfo); a listener argument type.
package playback;

public class DeviceDetails {
}
