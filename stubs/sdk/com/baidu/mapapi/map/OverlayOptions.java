// Stand-in for the Baidu Map SDK, which no registry serves: how to make an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay getOverlay();
}
