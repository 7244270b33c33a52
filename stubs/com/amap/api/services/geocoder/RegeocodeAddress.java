package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress: the parts of the address found for a
 * point, and the whole of it as one line.
 */
public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String township;
    private final StreetNumber streetNumber;

    public RegeocodeAddress(String formatAddress, String province, String city, String district,
                            String township, StreetNumber streetNumber) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.streetNumber = streetNumber;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
