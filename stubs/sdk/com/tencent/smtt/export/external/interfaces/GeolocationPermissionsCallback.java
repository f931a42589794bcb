// Stand-in for the Tencent X5 (TBS) browser engine, which tests must not download: answers a page's request for the location.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
