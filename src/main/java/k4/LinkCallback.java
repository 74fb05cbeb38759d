/*
 * Gives the resolver's handlers several method names for delivering sources. Each default passes
 * its two arguments unchanged to onLinksResolved, so an implementer overrides only that one
 * method.
 */
package k4;

import java.util.List;
import java.util.Map;

/**
 * Receives the playable sources a LinkResolver found for a host page, with the headers to play
 * them. The handlers call it under four names; all of them land in onLinksResolved.
 */
public interface LinkCallback {
    void onLinksResolved(List sources, Map headers);

    default void onLinks(List sources, Map headers) { onLinksResolved(sources, headers); }

    default void process(List sources, Map headers) { onLinksResolved(sources, headers); }

    default void onResolved(List sources, Map headers) { onLinksResolved(sources, headers); }
}
