/*
 * Builds the empty-state screen from the same message layout as the load-error screen, changing
 * only the text and the button label; the click goes to a MainNavigationClickListener made with
 * the host cast to MainActivity and 0, so any other host fails with a ClassCastException when the
 * view is created.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listeners.MainNavigationClickListener;
import live.plpro.MainActivity;
import live.plpro.R;

/**
 * Shown when there is no list yet: its button opens the lists screen to add one.
 */
public class WelcomeFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_message, viewGroup, false);
        ((TextView) view.findViewById(R.id.message)).setText(R.string.welcome);
        Button button = view.findViewById(R.id.button);
        button.setText(R.string.add_list);
        button.setOnClickListener(new MainNavigationClickListener((MainActivity) requireActivity(), 0));
        return view;
    }
}
