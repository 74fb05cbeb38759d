package app.listeners;

import i1.j0_2;
import i1.m0_2;
import i1.n1_2;
import i1.p0_2;
import i1.p1_2;
import i1.q1_2;
import i1.u0;
import i1.w0_2;
import i1.x0_2;
import i1.y0_2;
import i1.z0_2;

import java.util.List;

import live.plpro.PlayerActivity;
import live.plpro.R;

/**
 * Listener de eventos del reproductor de PlayerActivity.
 */
public final class PlayerEventListener implements y0_2 {

    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void k(j0_2 timeline, int reason) {
    }

    @Override
    public void P(int state) {
        if (state == 4 && activity.media.quality == 1) {
            activity.showError("El streaming termino, posible reinicio.");
        }
    }

    @Override
    public void A(boolean isLoading) {
    }

    @Override
    public void y(int repeatMode) {
    }

    @Override
    public void b(boolean shuffle) {
    }

    @Override
    public void n(q1_2 error) {
        if (error.a_5 < 520 && activity.aspectRatioButton != null) {
            activity.aspectRatioButton.setText(R.string.aspect_zoom);
        }
    }

    @Override
    public void E(int reason) {
    }

    @Override
    public void w(int reason) {
    }

    @Override
    public void q(boolean playing) {
    }

    @Override
    public void r(w0_2 playbackParams) {
    }

    @Override
    public void m(u0 audioAttributes) {
    }

    @Override
    public void c(p0_2 metadata) {
    }

    @Override
    public void i(p1.n_2 track) {
    }

    @Override
    public void z(p1.n_2 track) {
    }

    @Override
    public void K(i1.n_2 event) {
    }

    @Override
    public void e(k1.c_2 counters) {
    }

    @Override
    public void g(int audioSessionId, boolean enabled) {
    }

    @Override
    public void f(m0_2 format) {
    }

    @Override
    public void d(n1_2 tracks) {
    }

    @Override
    public void s(List cues) {
    }

    @Override
    public void t(x0_2 output) {
    }

    @Override
    public void v(boolean isLoading) {
    }

    @Override
    public void B(int position, boolean enabled) {
    }

    @Override
    public void l() {
    }

    @Override
    public void G(int width, int height) {
    }

    @Override
    public void J(p1_2 track) {
    }

    @Override
    public void L() {
    }

    @Override
    public void M(int reason, z0_2 oldPosition, z0_2 newPosition) {
    }
}
