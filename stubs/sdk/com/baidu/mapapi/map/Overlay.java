// Stand-in for the Baidu Map SDK, which no registry serves: something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    int zIndex;
    boolean visible = true;
    BaiduMap map;

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }
}
