package com.valvitec.wzshopframe.model;

import java.io.Serializable;

/**
 * A place picked on the map: its name and address, its city and district, and its coordinates,
 * both as text (lat/lon, as the requests send them) and as numbers (latitude/longitude).
 */
public class LocationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    private String city;
    private String district;
    private String lat;
    private String lon;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
