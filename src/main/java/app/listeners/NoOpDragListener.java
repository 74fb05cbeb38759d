/*
 * Declines every drag event by returning false, so the view receives no further events of that
 * drag.
 */
package app.listeners;

import android.view.DragEvent;
import android.view.View;

/**
 * Listener de arrastre que no consume ningun evento.
 */
public final class NoOpDragListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}
