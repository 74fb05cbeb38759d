/*
 * Holds two values and a kind tag for list adapter callbacks. first, kind and second are fixed at
 * construction, while holder is the only mutable field and is assigned afterwards.
 */
package app.analytics;

/**
 * A pair handed to a list adapter as its callback; kind 18 holds SerieActivity and the episode
 * list that a season click fills.
 */
public final class CallbackPair {
    public final Object first;
    public final int kind;
    public final Object second;
    /** Kind 19: the TV live screen's ViewHelper (a FragmentHolder), read by its track chips. */
    public Object holder;

    public CallbackPair(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
