/*
 * Keeps a DrawerArrowDrawable in step with a DrawerLayout's sliding. The constructor picks a
 * toggle delegate in order of preference: one built on the given Toolbar, which also gets a
 * navigation click listener; the activity's own delegate if it provides one; otherwise a fallback.
 * It then creates the arrow from the delegate's themed context and calls syncHome. Every drawer
 * callback funnels into setPosition, which holds the only logic that changes the arrow.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.compat.ToggleClickListener;

import com.google.android.gms.internal.measurement.m3_2;

import live.plpro.R;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public boolean toggleActive = false;
    public final ActionBarDrawerToggle.Delegate drawerToggleDelegate;
    public final DrawerLayout drawerLayout;
    public final int openResId;
    public final int closeResId;
    public final DrawerArrowDrawable drawerArrowDrawable;

    public DrawerToggleListener(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        if (toolbar != null) {
            // With a toolbar, its navigation button is wired to a ToggleClickListener in mode 0
            // that holds this instance, so taps reach this toggle.
            this.drawerToggleDelegate = new android.support.v4.media.session.w_2(toolbar);
            toolbar.setNavigationOnClickListener(new ToggleClickListener(this, 0));
        } else if (activity instanceof ActionBarDrawerToggle.DelegateProvider) {
            this.drawerToggleDelegate = ((ActionBarDrawerToggle.DelegateProvider) activity).getDrawerToggleDelegate();
        } else {
            this.drawerToggleDelegate = new m3_2(activity, 2);
        }

        this.drawerLayout = drawerLayout;
        this.openResId = R.string.navigation_drawer_open;
        this.closeResId = R.string.navigation_drawer_close;
        // The arrow uses the delegate's action-bar-themed context, so the delegate has to be
        // chosen before this line.
        this.drawerArrowDrawable = new DrawerArrowDrawable(this.drawerToggleDelegate.getActionBarThemedContext());
        this.drawerToggleDelegate.syncHome();
    }

    /** The arrow follows the drawer: open is 1.0, closed 0.0. */
    @Override
    public void onDrawerSlide(View drawer, float offset) {
        // Slide offsets are clamped to 0..1 before use, so 1.2 becomes 1.0 and -0.1 becomes 0.0;
        // both then also hit the exact end cases in setPosition.
        setPosition(Math.min(1.0f, Math.max(0.0f, offset)));
    }

    @Override
    public void onDrawerOpened(View drawer) {
        // Opened and closed pass exact 1.0 and 0.0, which are the only values that change the
        // flipped flag.
        setPosition(1.0f);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        setPosition(0.0f);
    }

    /**
     * Only an exact 1.0 sets flipped and only an exact 0.0 clears it. Values in between leave the
     * flag alone, so the arrow keeps the direction of the last end it reached. Progress is updated
     * on its own, and invalidateSelf runs only when a value actually changes, so repeated calls
     * with the same value cause no redraw.
     */
    public final void setPosition(float value) {
        DrawerArrowDrawable arrow = this.drawerArrowDrawable;
        if (value == 1.0f) {
            if (!arrow.flipped) {
                arrow.flipped = true;
                arrow.invalidateSelf();
            }
        } else if (value == 0.0f && arrow.flipped) {
            arrow.flipped = false;
            arrow.invalidateSelf();
        }
        if (arrow.progress != value) {
            arrow.progress = value;
            arrow.invalidateSelf();
        }
    }
}
