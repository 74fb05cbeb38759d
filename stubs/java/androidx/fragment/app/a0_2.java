// Stand-in for androidx.fragment.app.FragmentActivity under its obfuscated name (its superclass here).
package androidx.fragment.app;

public class a0_2 extends android.app.Activity {
}
