// Stand-in for the Baidu Map SDK, which no registry serves: how to make a marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean draggable;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay getOverlay() {
        // A null icon is accepted here, while the Baidu SDK rejects a marker that has no icon.
        if (position == null) throw new IllegalArgumentException("when you add marker, you must set the position");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.zIndex = zIndex;
        m.draggable = draggable;
        m.extraInfo = extraInfo;
        return m;
    }
}
