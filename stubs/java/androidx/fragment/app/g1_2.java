// Stand-in for androidx.fragment.app.FragmentTransaction.Op (obfuscated): one command of a transaction.
package androidx.fragment.app;

public final class g1_2 {
    public final Fragment fragment;
    public final int cmd;
    public int containerId;
    public String tag;

    public g1_2(Fragment fragment, int cmd) {
        this.fragment = fragment;
        this.cmd = cmd;
    }
}
