// Stand-in for androidx.appcompat.app.AppCompatActivity under the name MainActivity uses.
package appcompat;

public class CompatActivity extends app.compat.CompatActivity {
    @Override
    public CompatActionBar getSupportActionBar() {
        return (CompatActionBar) super.getSupportActionBar();
    }

    @Override
    protected CompatActionBar newActionBar(android.app.ActionBar bar) {
        return new CompatActionBar(bar);
    }
}
