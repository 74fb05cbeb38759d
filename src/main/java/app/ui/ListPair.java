/*
 * Holds two raw lists, entries and listeners, each created empty and never reassigned.
 */
package app.ui;

import java.util.ArrayList;

public final class ListPair {
    public final ArrayList entries = new ArrayList();
    public final ArrayList listeners = new ArrayList();
}
