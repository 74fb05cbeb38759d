package app.browse;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {


/*Animation to scale item views
 * */

@Override
public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
                // Gaining focus animates to 1.5x over 100 ms, while losing focus snaps back at
                // once.
                v.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100L);
                } else {
                        // Si pierde foco regresa a escala normal
                        v.animate().cancel();
                        v.setScaleX(1.0f);
                        v.setScaleY(1.0f);
                        }
                }
        }
