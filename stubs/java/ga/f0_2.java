// Stand-in for the image loader's TargetAction (Picasso, obfuscated): a load whose result goes to an imageloader.Target.
package ga;

public class f0_2 {
    public final v_2 loader;
    public final Object target;
    public final a0_2 request;
    public final int policy;
    public final String key;

    public f0_2(v_2 loader, Object target, a0_2 request, int policy, String key) {
        this.loader = loader;
        this.target = target;
        this.request = request;
        this.policy = policy;
        this.key = key;
    }
}
