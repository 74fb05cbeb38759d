// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider.
package app.compat;

public interface DelegateProvider {
    ToggleDelegate getDrawerToggleDelegate();
}
