// Stand-in for the Baidu Map SDK, which no registry serves: a bubble shown above a coordinate.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final BitmapDescriptor bitmap;
    final View view;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    /** A window made of a live view; taps go to the view's own listeners. */
    public InfoWindow(View view, LatLng position, int yOffset) {
        this.bitmap = null;
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = null;
    }

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.view = null;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }
}
