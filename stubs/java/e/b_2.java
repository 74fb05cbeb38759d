// Stand-in for androidx.appcompat.app.ActionBar (obfuscated).
package e;

import androidx.appcompat.app.ActionBar;

public class b_2 extends ActionBar {
    public b_2(android.app.ActionBar bar) {
        super(bar);
    }
}
