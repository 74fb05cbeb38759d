// Stand-in for com.google.firebase.components.ComponentContainer (obfuscated into this package): looks up registered components.
package androidx.appcompat.widget;

import java.util.Set;

public interface n4_2 {
    /** All components registered for the type. */
    Set j(Class type);
}
