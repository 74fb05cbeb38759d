/*
 * A single-element array of sb.e_2 that holds one ob.j_2 instance.
 */
package app.sessionconfig;

public final class ComponentRegistry {
    public static final sb.e_2[] COMPONENTS = {
            new ob.j_2(),
    };
}
