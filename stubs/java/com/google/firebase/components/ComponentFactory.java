// Stand-in for com.google.firebase.components.ComponentFactory: builds a component from a container.
package com.google.firebase.components;

public interface ComponentFactory {
    /**
     * Returns Object, where Firebase's interface is generic in the component type.
     */
    Object create(ComponentContainer container);
}
