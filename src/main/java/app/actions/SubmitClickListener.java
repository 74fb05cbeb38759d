/*
 * Handles the add-list button. It reads and trims the URL from the layout's field and shows an
 * error on the field when the URL is empty. Otherwise it sends a single HTTP request whose
 * response goes to a TaskRunner of kind 8, built with the fragment and the URL.
 */
package app.actions;

import android.view.View;
import android.widget.EditText;

import app.dispatch2.TaskRunner;
import app.screens.NewPlaylistFragment;

import com.google.android.material.textfield.TextInputLayout;

import kc.HttpRequest;

import live.plpro.R;

/**
 * The add-list button (kind 5): an empty URL gets the field's error; otherwise the URL is fetched
 * once, and TaskRunner kind 8 saves the list when the fetch succeeds.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final NewPlaylistFragment fragment;
    public final int kind;
    public final TextInputLayout layout;

    public SubmitClickListener(NewPlaylistFragment fragment, int kind, TextInputLayout layout) {
        this.fragment = fragment;
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        EditText field = layout.getEditText();
        String url = field.getText().toString().trim();
        // The empty check comes before the submitted check, so an empty field still shows its
        // error after a submit.
        if (url.isEmpty()) {
            field.setError(fragment.getString(R.string.empty_url));
            return;
        }
        if (fragment.submitted) {
            return;
        }
        // The flag is set before the request is sent, so a second tap during the fetch returns
        // early; nothing here clears it again.
        fragment.submitted = true;
        new HttpRequest(url, new TaskRunner(fragment, "", url, 8)).send();
    }
}
