package app.screens;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final Button button;

    public SearchEditorActionListener(Button button) {
        this.button = button;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done clicks the button. For any other action, a key event clicks only on key down, so
        // one key press clicks once; with no event nothing happens.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.button.performClick();
            return true;
        }
        if (event != null) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            this.button.performClick();
            return true;
        }
        return false;
    }
}
