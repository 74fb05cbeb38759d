/*
 * Reacts to layout changes for two kinds of owner chosen by kind. Kind 0 keeps a PlayerPopup's
 * settings window sized and anchored when the view's size changes. Any other kind treats the owner
 * as a ControlsLayoutManager and uses the measured sizes of its center controls, time view,
 * overflow button and bottom bar to decide whether the controls must switch to minimal mode.
 * Follow-up layout work is posted to the view as LayoutTask runnables rather than run during the
 * callback.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onLayoutChange(
        View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                PlayerPopup popup = (PlayerPopup) owner;
                int width = right - left;
                int height = bottom - top;
                int oldWidth = oldRight - oldLeft;
                int oldHeight = oldBottom - oldTop;
                // Only a real size change matters; a pure move that keeps the same width and
                // height is ignored.
                if (width != oldWidth || height != oldHeight) {
                    PopupWindow window = popup.settingsWindow;
                    if (window.isShowing()) {
                        popup.updateSettingsWindowSize();
                        // Aligns the window's right edge with the popup's, inset by the margin,
                        // and shifts it up by its own height plus the margin. E.g. popup 1080
                        // wide, window 400 by 300, margin 16 gives x 664 and y -316; -1 keeps the
                        // window's current size.
                        int x = popup.getWidth() - window.getWidth();
                        int margin = popup.settingsWindowMargin;
                        window.update(view, x - margin, -window.getHeight() - margin, -1, -1);
                    }
                }
                return;
            }
            default: {
                ControlsLayoutManager manager = (ControlsLayoutManager) owner;
                View controlView = manager.playerControlView;
                // Space inside the control view's padding, compared below with the width and
                // height the controls need.
                int availableWidth = controlView.getWidth() - controlView.getPaddingLeft() - controlView.getPaddingRight();
                int availableHeight = controlView.getHeight() - controlView.getPaddingBottom() - controlView.getPaddingTop();
                View centerControls = manager.centerControls;
                int centerControlsWidth = ControlsLayoutManager.getWidthWithMargins(centerControls);
                int horizontalPadding;
                if (centerControls != null) {
                    horizontalPadding = centerControls.getPaddingLeft() + centerControls.getPaddingRight();
                } else {
                    horizontalPadding = 0;
                }
                // The needed center size counts margins but not the center view's own padding; a
                // missing center view contributes no height or padding.
                int centerWidth = centerControlsWidth - horizontalPadding;
                int centerControlsHeight;
                if (centerControls == null) {
                    centerControlsHeight = 0;
                } else {
                    centerControlsHeight = centerControls.getHeight();
                    ViewGroup.LayoutParams layoutParams = centerControls.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        centerControlsHeight += params.topMargin + params.bottomMargin;
                    }
                }
                int verticalPadding;
                if (centerControls != null) {
                    verticalPadding = centerControls.getPaddingTop() + centerControls.getPaddingBottom();
                } else {
                    verticalPadding = 0;
                }
                int centerHeight = centerControlsHeight - verticalPadding;
                int timeViewWidth = ControlsLayoutManager.getWidthWithMargins(manager.timeView);
                // Minimum width is the larger of the center width and the overflow button plus
                // time view, e.g. 400 versus 120+130 gives 400.
                int minimumWidth = Math.max(
                    centerWidth, ControlsLayoutManager.getWidthWithMargins(manager.overflowShowButton) + timeViewWidth);
                View bottomBar = manager.bottomBar;
                int bottomBarHeight;
                if (bottomBar == null) {
                    bottomBarHeight = 0;
                } else {
                    bottomBarHeight = bottomBar.getHeight();
                    ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        bottomBarHeight += params.topMargin + params.bottomMargin;
                    }
                }
                // Minimal mode when the controls no longer fit in the available space.
                boolean minimalMode;
                // Full mode needs strictly more room than that minimum width, and more height than
                // two bottom-bar heights plus the center height; e.g. a bar of 80 and a center of
                // 120 require a height above 280.
                if (availableWidth > minimumWidth && availableHeight > bottomBarHeight * 2 + centerHeight) {
                    minimalMode = false;
                } else {
                    minimalMode = true;
                }
                // The mode task is posted only when the mode flips, so repeated layouts in the
                // same mode queue nothing.
                if (manager.isMinimalMode != minimalMode) {
                    manager.isMinimalMode = minimalMode;
                    view.post(new LayoutTask(manager, 5));
                }
                // In full mode a width change alone also queues the kind 6 task, even without a
                // mode flip.
                boolean widthChanged = right - left != oldRight - oldLeft;
                if (!manager.isMinimalMode && widthChanged) {
                    view.post(new LayoutTask(manager, 6));
                }
                return;
            }
        }
    }

    public LayoutChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
