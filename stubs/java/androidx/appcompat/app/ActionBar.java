// Stand-in for androidx.appcompat.app.ActionBar: wraps the framework action bar (window decor or Toolbar).
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }

    public boolean isShowing() {
        return bar.isShowing();
    }

    public void setTitleText(CharSequence title) {
        bar.setTitle(title);
    }

    public void setTitleRes(int resId) {
        bar.setTitle(resId);
    }

    /** Title. */
    public void u(CharSequence title) {
        bar.setTitle(title);
    }

    /** Title. */
    public void v(CharSequence title) {
        bar.setTitle(title);
    }

    /** Subtitle. */
    public void t(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** Shows the up arrow. */
    public void n(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows the up arrow. */
    public void o(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Makes the home button clickable. */
    public void q() {
        bar.setHomeButtonEnabled(true);
    }
}
