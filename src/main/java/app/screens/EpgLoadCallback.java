/*
 * Given to the content store by TvFragment.onCreateView. On success it hides the progress
 * indicator and builds the tabs. Mode 0 then also requests "tv/full_epg" with an
 * EpgResponseHandler. onError does nothing.
 */
package app.screens;

import android.view.View;
import android.view.ViewGroup;

import kc.HttpRequest;

import app.ads.LoadListener;

import com.google.android.gms.internal.measurement.AppState;

import handlers.EpgResponseHandler;

public final class EpgLoadCallback implements LoadListener {
    /**
     * 0 when a specific list was loaded, 1 when all streams were loaded.
     */
    public final int mode;
    public final TvFragment fragment;
    public final View view;
    public final ViewGroup container;

    @Override
    public final void onSuccess() {
        int mode = this.mode;
        ViewGroup container = this.container;
        View view = this.view;
        TvFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                AppState.hideProgress(fragment.getActivity());
                TvFragment.setupTabs(fragment, view, container);
                new HttpRequest("tv/full_epg", new EpgResponseHandler(this, 3)).execute();
                break;
            }
            default: {
                AppState.hideProgress(fragment.getActivity());
                TvFragment.setupTabs(fragment, view, container);
                break;
            }
        }
    }

    public EpgLoadCallback(TvFragment fragment, View view, ViewGroup container, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
        this.container = container;
    }

    @Override
    public final void onError(int code) {
    }
}
