// Stand-in for androidx.fragment.app.BackStackRecord: a fragment transaction (replace, remove, detach, attach, commit).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BackStackRecord {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_DETACH = 6, OP_ATTACH = 7;

    public final FragmentManager a;
    /** Added to the back stack. */
    public boolean a_8;
    /** May still be added to the back stack. */
    public boolean b_5 = true;
    final ArrayList<g1_2> ops = new ArrayList<>();
    boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.a = manager;
    }

    public void b(g1_2 op) {
        ops.add(op);
    }

    /** Detach. */
    public BackStackRecord c(Fragment fragment) {
        b(new g1_2(fragment, OP_DETACH));
        return this;
    }

    /** Replace whatever is in the container by the fragment. */
    public BackStackRecord e(int containerId, Fragment fragment, String tag) {
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        g1_2 op = new g1_2(fragment, OP_REPLACE);
        op.containerId = containerId;
        op.tag = tag;
        b(op);
        return this;
    }

    /** Allows reordering; operations here always run in order. */
    public BackStackRecord f() {
        return this;
    }

    /** Commit: runs on the main thread after the current message. */
    public int i() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        if (a.e_3) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        new Handler(Looper.getMainLooper()).post(() -> a.x(this, false));
        return -1;
    }

    /** Remove. */
    public BackStackRecord n(Fragment fragment) {
        b(new g1_2(fragment, OP_REMOVE));
        return this;
    }
}
