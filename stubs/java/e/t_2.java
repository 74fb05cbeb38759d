// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated).
package e;

public class t_2 extends compat.CompatActivity {
    @Override
    public b_2 getSupportActionBar() {
        return (b_2) super.getSupportActionBar();
    }

    @Override
    protected b_2 newActionBar(android.app.ActionBar bar) {
        return new b_2(bar);
    }
}
