// Stand-in for com.google.firebase.components.ComponentFactory (obfuscated into this package): builds a component from a container.
package androidx.appcompat.widget;

public interface m3_2 {
    Object d(n4_2 container);
}
