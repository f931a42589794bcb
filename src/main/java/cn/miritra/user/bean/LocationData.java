/*
 * Coordinates and city name of a location.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class LocationData implements Serializable {
    public double longitude;
    public double latitude;
    public String city;
}
