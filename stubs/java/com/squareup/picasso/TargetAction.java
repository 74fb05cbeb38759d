// Stand-in for Picasso's TargetAction: a load whose result goes to a Target.
package com.squareup.picasso;

public class TargetAction {
    public final Picasso picasso;
    public final Object target;
    public final Request request;
    public final int policy;
    public final String key;

    public TargetAction(Picasso picasso, Object target, Request request, int policy, String key) {
        this.picasso = picasso;
        this.target = target;
        this.request = request;
        this.policy = policy;
        this.key = key;
    }
}
