// Stand-in for androidx.fragment.app.FragmentManager: runs transactions and moves fragments through their lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> active = new ArrayList<>();
    int state = Fragment.INITIALIZING;
    /** State saved: transactions may no longer be committed. */
    boolean mStateSaved;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        // Only active fragments are searched, newest first, so a newer detached fragment wins over
        // an added one with the same tag. The library searches added fragments first, then active
        // ones.
        for (int i = active.size() - 1; i >= 0; i--) {
            if (tag.equals(active.get(i).tag)) {
                return active.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        // Only added fragments are searched, so a detached fragment is never found by id here,
        // while the library also searches active fragments.
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    /** Runs a transaction now. */
    public void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
        // allowStateLoss is ignored and saved state is not checked, while in the library passing
        // false makes this throw once the state is saved.
        for (BackStackRecord.Op op : new ArrayList<>(record.ops)) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case BackStackRecord.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old != f && old.containerId == op.containerId) {
                            remove(old);
                        }
                    }
                    // fall through
                case BackStackRecord.OP_ADD:
                    f.containerId = op.containerId;
                    f.tag = op.tag;
                    if (!active.contains(f)) {
                        active.add(f);
                    }
                    if (!added.contains(f)) {
                        added.add(f);
                    }
                    f.detached = false;
                    move(f, state);
                    break;
                case BackStackRecord.OP_REMOVE:
                    remove(f);
                    break;
                case BackStackRecord.OP_DETACH:
                    if (!f.detached) {
                        f.detached = true;
                        added.remove(f);
                        move(f, Math.min(state, Fragment.CREATED));
                    }
                    break;
                case BackStackRecord.OP_ATTACH:
                    if (f.detached || !added.contains(f)) {
                        f.detached = false;
                        if (!active.contains(f)) {
                            active.add(f);
                        }
                        added.add(f);
                        move(f, state);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void remove(Fragment f) {
        added.remove(f);
        move(f, Fragment.INITIALIZING);
        active.remove(f);
    }

    /** Moves this manager, and every fragment in it, to a new state. */
    void moveTo(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(active)) {
            move(f, added.contains(f) ? newState : Math.min(newState, Fragment.CREATED));
        }
    }

    static final String SAVED = "android:support:fragments";

    /** Keeps class, container, tag, arguments and saved state of each added fragment. */
    void save(android.os.Bundle out) {
        ArrayList<android.os.Bundle> list = new ArrayList<>();
        // Only added fragments are kept, with just their onSaveInstanceState bundle, while the
        // library also keeps detached fragments, view hierarchy state and the back stack.
        for (Fragment f : added) {
            android.os.Bundle b = new android.os.Bundle();
            b.putString("class", f.getClass().getName());
            b.putInt("id", f.containerId);
            b.putString("tag", f.tag);
            b.putBundle("args", f.arguments);
            android.os.Bundle state = new android.os.Bundle();
            f.onSaveInstanceState(state);
            b.putBundle("state", state);
            list.add(b);
        }
        out.putParcelableArrayList(SAVED, list);
    }

    /** Re-creates the fragments that save() kept. */
    void restore(android.os.Bundle in) {
        ArrayList<android.os.Bundle> list = in == null ? null : in.getParcelableArrayList(SAVED);
        if (list == null) {
            return;
        }
        for (android.os.Bundle b : list) {
            try {
                Fragment f = (Fragment) Class.forName(b.getString("class"), true, host.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                f.arguments = b.getBundle("args");
                f.saved = b.getBundle("state");
                f.containerId = b.getInt("id");
                f.tag = b.getString("tag");
                active.add(f);
                added.add(f);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + b.getString("class"), e);
            }
        }
    }

    ViewGroup container(int id) {
        View root = parent != null ? parent.getView() : host.getWindow().getDecorView();
        View v = root == null ? null : root.findViewById(id);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    void move(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.host = host;
                    f.manager = this;
                    f.parent = parent;
                    f.onAttach(host);
                    f.onCreate(f.saved);
                    f.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
                    break;
                case Fragment.CREATED:
                    ViewGroup c = f.containerId != 0 ? container(f.containerId) : null;
                    View v = f.onCreateView(host.getLayoutInflater(), c, f.saved);
                    f.view = v;
                    if (v != null) {
                        if (c != null && v.getParent() == null) {
                            c.addView(v);
                        }
                        f.onViewCreated(v, f.saved);
                    }
                    f.onActivityCreated(f.saved);
                    f.saved = null;
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    f.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
                    break;
                default:
                    f.onResume();
                    f.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
                    break;
            }
            f.state++;
            if (f.children != null) {
                f.children.moveTo(f.state);
            }
        }
        while (f.state > target) {
            f.state--;
            if (f.children != null) {
                f.children.moveTo(f.state);
            }
            switch (f.state) {
                case Fragment.STARTED:
                    f.onPause();
                    f.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStop();
                    f.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
                    break;
                case Fragment.CREATED:
                    f.onDestroyView();
                    if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.view.getParent()).removeView(f.view);
                    }
                    f.view = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
                    f.host = null;
                    break;
            }
        }
    }
}
