/*
 * Handles clicks on MainActivity's navigation buttons, with one mode fixed per instance. Modes 0
 * and 1 do the same thing: they open the lists screen with "agregar" set to true through the
 * static listasLauncher. Modes 2 to 4 switch to TV, movies or series. Any other value opens the
 * lists screen without that extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;


import live.plpro.ListasActivity;
import live.plpro.MainActivity;

public final class MainNavigationClickListener implements View.OnClickListener{
    public final int mode;
    public final MainActivity activity;

    public MainNavigationClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                Intent intent = new Intent(activity, ListasActivity.class);
                intent.putExtra("agregar", true);
                MainActivity.listasLauncher.launch(intent);
                break;
            case 1:
                Intent intent2 = new Intent(activity, ListasActivity.class);
                intent2.putExtra("agregar", true);
                MainActivity.listasLauncher.launch(intent2);
                break;
            case 2:
                activity.showTvFragment();
                break;
            case 3:
                activity.showMovies();
                break;
            case 4:
                activity.showSeries();
                break;
            default:
                // Unlike modes 0 and 1, this launch carries no "agregar" extra.
                MainActivity.listasLauncher.launch(new Intent(activity, ListasActivity.class));
        }
    }
}
