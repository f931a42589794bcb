// Stand-in for the Baidu Map SDK, which no registry serves: the map model behind a MapView; it keeps the status, overlays and info window (nothing is rendered).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private float maxZoom = 21f, minZoom = 4f;
    private boolean myLocationEnabled;
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    /** The view an info window made of a view is shown in. */
    MapView owner;

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.applyTo(status);
        status = new MapStatus(s.target, Math.max(minZoom, Math.min(maxZoom, s.zoom)));
    }

    /** Without a renderer there is nothing to animate: the status is set at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        if (min > max) return;
        maxZoom = max;
        minZoom = min;
        setMapStatus(MapStatusUpdateFactory.zoomTo(status.zoom));
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.getOverlay();
        o.map = this;
        overlays.add(o);
        return o;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
    }

    /** Only one window shows at a time; one made of a view is added to the MapView. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (owner != null && window.view != null) owner.addView(window.view);
    }

    public void hideInfoWindow() {
        if (owner != null && infoWindow != null && infoWindow.view != null) owner.removeView(infoWindow.view);
        infoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    /** What a tap on a marker does: the listener gets it, and its answer says whether the tap was used. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && overlays.contains(marker) && markerClickListener.onMarkerClick(marker);
    }
}
