// Stand-in for com.google.firebase.components.ComponentContainer: looks up registered components.
package com.google.firebase.components;

import java.util.Set;

/**
 * Only setOf is declared; Firebase's interface also offers get and getProvider.
 */
public interface ComponentContainer {
    /** All components registered for the type. */
    Set setOf(Class type);
}
