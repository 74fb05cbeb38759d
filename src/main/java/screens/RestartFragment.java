/*
 * Builds the failure screen from the shared message layout: a load-error text and a retry button
 * whose click recreates the hosting activity, so the activity goes through its creation again and
 * the start-up load runs anew.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import live.plpro.R;

/**
 * Shown when the start-up load failed twice: its button starts the main screen over.
 */
public class RestartFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_message, viewGroup, false);
        ((TextView) view.findViewById(R.id.message)).setText(R.string.load_error);
        Button button = view.findViewById(R.id.button);
        button.setText(R.string.retry);
        button.setOnClickListener(v -> requireActivity().recreate());
        return view;
    }
}
