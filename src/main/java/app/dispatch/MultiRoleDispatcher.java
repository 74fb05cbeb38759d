package app.dispatch;

import android.text.InputType;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.preference.EditTextPreference;

/**
 * Serves several callback interfaces at once; the case id given at construction selects the behaviour.
 * 14: the main screen's SearchView close listener, 15: the e-mail setting's text field, 16: the
 * DLNA proxy's start (DlnaHttpServer.startServer).
 */
public final class MultiRoleDispatcher implements SearchView.OnCloseListener, EditTextPreference.OnBindEditTextListener {
    public final int caseId;

    public MultiRoleDispatcher(int caseId) {
        this.caseId = caseId;
    }

    /** Lets the search view clear and collapse as usual. */
    @Override
    public boolean onClose() {
        return false;
    }

    /** The e-mail setting is typed on an e-mail keyboard. */
    @Override
    public void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
