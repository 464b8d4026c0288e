/*
 * Stand-in for the Maps SDK, a renderer (not rebuilt here): the fragment shows a plain
 * placeholder, and its GoogleMap only keeps what the app draws, where a test can read it.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(getActivity());
        placeholder.setBackgroundColor(Color.rgb(170, 210, 170));
        return placeholder;
    }

    /** Delivers the map later on the main looper, never inside this call. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Posts at once, even before the fragment has a view, whereas the SDK calls back only once
        // its map exists.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
