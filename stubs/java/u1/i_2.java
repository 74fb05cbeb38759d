// Stand-in for media3's DefaultDrmSessionManagerProvider under its obfuscated name: k(item) gives the item's DRM manager.
package u1;

public class i_2 {
    public i_2(int unused) {
    }

    public q_2 k(androidx.media3.common.MediaItem item) {
        return new q_2(item.localConfiguration == null ? null : item.localConfiguration.b);
    }
}
