// Stand-in for media3's DrmSessionManager under its obfuscated name: the DRM configuration of one media item (null when none).
package u1;

public class q_2 {
    public final i1.b0_2 drm;

    public q_2(i1.b0_2 drm) {
        this.drm = drm;
    }
}
