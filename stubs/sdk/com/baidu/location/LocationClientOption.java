// Stand-in for the Baidu Location SDK, which no registry serves: how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private String coorType = "gcj02";
    private boolean openGps, isNeedAddress, autoNotify;
    private int scanSpan;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public String getCoorType() { return coorType; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public boolean isOpenGps() { return openGps; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    /** Interval between fixes in ms; below 1000 the client locates once per start/requestLocation. */
    public int getScanSpan() { return scanSpan; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public boolean isNeedAddress() { return isNeedAddress; }

    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }

    public LocationMode getLocationMode() { return locationMode; }

    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }

    public void setOpenAutoNotifyMode() { autoNotify = true; }

    /**
     * The three thresholds are ignored in this stub, unlike the real SDK, which uses them to limit
     * when fixes are pushed.
     */
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) { autoNotify = true; }

    public boolean isAutoNotify() { return autoNotify; }
}
