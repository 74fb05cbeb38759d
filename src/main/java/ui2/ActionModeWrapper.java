/*
 * Implements ActionMode on top of an ActionBarContextView: title, subtitle, custom view and
 * title-optional state are forwarded to that view, while the mode owns a MenuBuilder whose
 * callback is this wrapper. Menu item selections go to callback.handleMenuItem, a menu mode change
 * or invalidate call goes to callback.refreshMenu, and finish reports to callback.finish once.
 * After finish the wrapper still forwards calls to the view; only the finish callback is guarded.
 */
package ui2;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.n_2;

import java.lang.ref.WeakReference;

import ui.popup.MenuBuilder;
import ui.popup.MenuCallback;

public final class ActionModeWrapper extends ActionMode implements MenuCallback {
    public final ActionModeCallback callback;
    public final Context context;
    /**
     * Held weakly, so getCustomView returns null once the view has been collected.
     */
    public WeakReference<View> customView;
    public final ActionBarContextView contextView;
    public boolean finished;
    public final MenuBuilder menu;

    public ActionModeWrapper(@NonNull Context context, @NonNull ActionBarContextView view, @NonNull ActionModeCallback callback) {
        this.context = context;
        this.contextView = view;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(view.getContext());
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Registering the wrapper as the menu callback is what routes item clicks to
        // onMenuItemSelected.
        menuBuilder.callback = this;
    }

    @Override // ui.popup.MenuCallback
    public final boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        return this.callback.handleMenuItem(this, item);
    }

    @Override
    public final void setCustomView(@Nullable View view) {
        this.contextView.setCustomView(view);
        // A null view clears the reference, so getCustomView then returns null too.
        this.customView = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // Stores the hint on the ActionMode base class as well as on the view.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override // ui.popup.MenuCallback
    public final void onMenuModeChange(@NonNull MenuBuilder menu) {
        // Refreshes the menu through refreshMenu before the bar is updated.
        invalidate();
        n_2 menuPresenter = contextView.a_9;
        if (menuPresenter != null) {
            menuPresenter.o();
        }
    }

    @Override
    public final void finish() {
        // Repeat calls return here, so callback.finish runs at most once.
        if (finished) {
            return;
        }
        finished = true;
        callback.finish(this);
    }

    @Override
    @Nullable
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customView;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is made on each call, bound to the context view's context rather than the
        // stored context.
        return new CompatMenuInflater(contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.refreshMenu(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.c_3;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource id is resolved with the stored context, then forwarded as text.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }
}
