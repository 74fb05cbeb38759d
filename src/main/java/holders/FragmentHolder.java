/*
 * Lets the listeners of a set of views reach the fragment that built them, through one mutable
 * field.
 */
package holders;

import androidx.fragment.app.Fragment;

/** Holds the screen that built a set of views, for the listeners of those views. */
public class FragmentHolder {
    public Fragment fragment;
}
