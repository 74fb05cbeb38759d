/*
 * Reacts to a view attaching to or leaving its window, with the behaviour picked by mode and the
 * target cast to match it. Modes 0 and 1 act only on detach: they remove a stored global-layout
 * listener from its ViewTreeObserver and then unregister this listener from the view. Any other
 * mode adds a touch-exploration listener to an accessibility manager on attach and removes it on
 * detach.
 */
package ui.popup;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import accessibility.TouchExplorationHelper;
import accessibility.TouchExplorationListener;
import core.AttachState;
import core.ViewRegistry;
import focus.AccessibilityStateHolder;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Picks the branch in both callbacks: 0 expects a GlobalLayoutHolder target, 1 a
     * GlobalLayoutHolderB, any other value an AccessibilityStateHolder; a mismatched target fails
     * with ClassCastException at the cast.
     */
    public final int mode;
    public final Object target;

    public AttachStateListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.mode) {
            case 0:
            case 1:
                // Layout-listener modes do nothing on attach.
                return;
            default:
                AccessibilityStateHolder accessibilityStateHolder = (AccessibilityStateHolder) this.target;
                int flags = AccessibilityStateHolder.flags;
                if (accessibilityStateHolder.listener != null) {
                    AccessibilityManager accessibilityManager = accessibilityStateHolder.manager;
                    if (accessibilityManager != null) {
                        WeakHashMap views = ViewRegistry.views;
                        // Adds the listener only when the listener and manager are both non-null
                        // and AttachState reports the holder attached.
                        if (AttachState.isAttachedToWindow(accessibilityStateHolder)) {
                            TouchExplorationHelper.add(accessibilityManager, accessibilityStateHolder.listener);
                        }
                    }
                }
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            case 0:
                GlobalLayoutHolder globalLayoutHolder = (GlobalLayoutHolder) this.target;
                ViewTreeObserver viewTreeObserver = globalLayoutHolder.observer;
                if (viewTreeObserver != null) {
                    // Calling a ViewTreeObserver that is no longer alive throws, so the view's
                    // current observer replaces the stored one before the removal.
                    if (!viewTreeObserver.isAlive()) {
                        globalLayoutHolder.observer = view.getViewTreeObserver();
                    }
                    globalLayoutHolder.observer.removeGlobalOnLayoutListener(globalLayoutHolder.listener);
                }
                // Unregistering makes this a one-shot cleanup, so later attach and detach cycles
                // of the view no longer reach this listener.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                GlobalLayoutHolderB globalLayoutHolderB = (GlobalLayoutHolderB) this.target;
                ViewTreeObserver viewTreeObserver2 = globalLayoutHolderB.observer;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        globalLayoutHolderB.observer = view.getViewTreeObserver();
                    }
                    globalLayoutHolderB.observer.removeGlobalOnLayoutListener(globalLayoutHolderB.listener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                AccessibilityStateHolder accessibilityStateHolder = (AccessibilityStateHolder) this.target;
                int flags = AccessibilityStateHolder.flags;
                TouchExplorationListener touchExplorationListener = accessibilityStateHolder.listener;
                if (touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = accessibilityStateHolder.manager;
                    if (accessibilityManager != null) {
                        // Undoes the add made on attach; it is skipped when either the listener or
                        // the manager is null.
                        TouchExplorationHelper.remove(accessibilityManager, touchExplorationListener);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
