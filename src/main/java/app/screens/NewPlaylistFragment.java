/*
 * Screen for entering a playlist URL. An optional url argument read in onCreate pre-fills the text
 * field. The keyboard action clicks the submit button through SearchEditorActionListener, and the
 * button hands the input layout to SubmitClickListener.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.actions.SubmitClickListener;

import com.google.android.material.textfield.TextInputLayout;

import live.plpro.R;

public class NewPlaylistFragment extends Fragment {
    public String url;
    public boolean submitted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment was created without arguments or without a url entry.
            this.url = getArguments().getString("url");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_new_playlist, viewGroup, false);
        TextInputLayout textInputLayout = root.findViewById(R.id.outlinedTextField);
        Button button = root.findViewById(R.id.btn1);
        // Without an edit text in the layout, the view is returned with no prefill and no
        // listeners, so the button does nothing.
        if (textInputLayout.getEditText() == null) {
            return root;
        }
        String url = this.url;
        // A null or empty url leaves the field as the layout defines it.
        if (url != null && !url.isEmpty()) {
            textInputLayout.getEditText().setText(this.url);
        }
        textInputLayout.getEditText().setOnEditorActionListener(new SearchEditorActionListener(button));
        button.setOnClickListener(new SubmitClickListener(this, 5, textInputLayout));
        return root;
    }
}
