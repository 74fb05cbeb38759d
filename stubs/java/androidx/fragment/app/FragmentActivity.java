// Stand-in for androidx.fragment.app.FragmentActivity: an Activity hosting fragments, lifecycle state and activity results.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class FragmentActivity extends android.app.Activity {
    final FragmentManager fragments = new FragmentManager(this, null);
    final Lifecycle lifecycle = new Lifecycle();
    final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        // Request codes are 0xF000 plus the registration index, so the third launcher gets 0xF002.
        // No lifecycle state is checked, unlike the library, which throws when registering after
        // the activity has started.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, 0xF000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultLauncher launcher : launchers) {
            if (launcher.dispatch(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.restore(savedInstanceState);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        fragments.mStateSaved = false;
        fragments.moveTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        fragments.mStateSaved = false;
        fragments.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        fragments.mStateSaved = false;
        fragments.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveTo(Fragment.STARTED);
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.save(outState);
        fragments.mStateSaved = true;
    }

    @Override
    protected void onStop() {
        fragments.mStateSaved = true;
        fragments.moveTo(Fragment.VIEW_CREATED);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveTo(Fragment.INITIALIZING);
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
