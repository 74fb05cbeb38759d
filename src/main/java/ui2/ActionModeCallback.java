/*
 * Hooks that an ActionMode's owner implements: ActionModeWrapper routes menu item clicks to
 * handleMenuItem, invalidate to refreshMenu, and its first finish call to finish.
 */
package ui2;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import ui.popup.MenuBuilder;

public interface ActionModeCallback {
    boolean createMenu(@NonNull ActionMode actionMode, @NonNull MenuBuilder menuBuilder);

    boolean handleMenuItem(@NonNull ActionMode actionMode, @NonNull MenuItem menuItem);

    void finish(@NonNull ActionMode actionMode);

    boolean refreshMenu(@NonNull ActionMode actionMode, @NonNull MenuBuilder menuBuilder);
}
