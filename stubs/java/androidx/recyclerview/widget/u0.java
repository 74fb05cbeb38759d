// Stand-in for RecyclerView's AdapterDataObservable (obfuscated): tells the views showing an adapter what changed.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class u0 {
    /** A view that shows an adapter; kind is 0 all, 1 changed, 2 inserted, 3 removed. */
    public interface Listener {
        void onAdapterChanged(int kind, int position, int count);
    }

    final ArrayList<Listener> listeners = new ArrayList<>();

    public void add(Listener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void remove(Listener l) {
        listeners.remove(l);
    }

    void notify(int kind, int position, int count) {
        for (Listener l : new ArrayList<>(listeners)) l.onAdapterChanged(kind, position, count);
    }

    /** notifyItemRangeChanged. */
    public void d(int position, int count, Object payload) {
        notify(1, position, count);
    }

    /** notifyItemRangeRemoved. */
    public void f(int position, int count) {
        notify(3, position, count);
    }
}
