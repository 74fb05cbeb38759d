// Stand-in for androidx.fragment.app.BackStackRecord: a fragment transaction (replace, remove, detach, attach, commit).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BackStackRecord {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_DETACH = 6, OP_ATTACH = 7;

    /** One command of a transaction. */
    public static final class Op {
        public final Fragment fragment;
        public final int cmd;
        public int containerId;
        public String tag;

        public Op(Fragment fragment, int cmd) {
            this.fragment = fragment;
            this.cmd = cmd;
        }
    }

    public final FragmentManager mManager;
    /** Added to the back stack. */
    public boolean mAddToBackStack;
    /** May still be added to the back stack. */
    public boolean mAllowAddToBackStack = true;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    public void addOp(Op op) {
        ops.add(op);
    }

    public BackStackRecord detach(Fragment fragment) {
        addOp(new Op(fragment, OP_DETACH));
        return this;
    }

    public BackStackRecord attach(Fragment fragment) {
        addOp(new Op(fragment, OP_ATTACH));
        return this;
    }

    /** Replace whatever is in the container by the fragment. */
    public BackStackRecord replace(int containerId, Fragment fragment, String tag) {
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        Op op = new Op(fragment, OP_REPLACE);
        op.containerId = containerId;
        op.tag = tag;
        addOp(op);
        return this;
    }

    /** Operations here always run in order. */
    public BackStackRecord setReorderingAllowed(boolean reorderingAllowed) {
        // The argument is ignored, unlike the library, which stores it and may then optimize
        // operations across transactions.
        return this;
    }

    /** Runs on the main thread after the current message. */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        if (mManager.mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        new Handler(Looper.getMainLooper()).post(() -> mManager.execSingleAction(this, false));
        // This is always -1 here, while the library returns the back stack entry's id when the
        // transaction was added to the back stack.
        return -1;
    }

    public BackStackRecord remove(Fragment fragment) {
        addOp(new Op(fragment, OP_REMOVE));
        return this;
    }
}
