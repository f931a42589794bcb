// Stand-in for the Baidu Map SDK, which no registry serves: a change to the map status (new centre, new zoom, or both).
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom);
    }
}
