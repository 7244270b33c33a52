package com.valvitec.redshop.bean;

/**
 * One place in the location picker's search list: its point (lat1/lon1), city, name (poi), the
 * full address shown in the list (addr) and its distance in metres from the device's fix, by
 * which the list is sorted.
 */
public class MyLoc {

    private String city;
    private double lat1;
    private double lon1;
    private String poi;
    private String addr;
    private Double distance;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat1() {
        return lat1;
    }

    public void setLat1(double lat1) {
        this.lat1 = lat1;
    }

    public double getLon1() {
        return lon1;
    }

    public void setLon1(double lon1) {
        this.lon1 = lon1;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
