// Stand-in for media3's C constants under their obfuscated names: the ClearKey (c), Widevine (d) and PlayReady (e) DRM scheme UUIDs.
package i1;

import java.util.UUID;

public final class j_2 {
    public static final UUID c = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    public static final UUID d = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID e = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
}
