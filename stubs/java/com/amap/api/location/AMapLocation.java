// Stand-in for the AMap location SDK (com.amap.api.location 5.5.0 is served, but it locates through its own servers
// (network location, key check, reverse geocoding), which cannot answer here), reading Android's LocationManager:
// a location result: an Android Location with the address (from Android's Geocoder) and an error code (0 = success).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    /**
     * Never assigned, so getCityCode is always empty here, whereas the AMap SDK returns the city's
     * code.
     */
    private String cityCode = "";
    private String adCode = "";
    private String aoiName = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = code;
        location.errorInfo = info;
        location.locationType = 0;
        return location;
    }

    void setAddress(Address a) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            line.append(a.getAddressLine(i));
        }
        address = line.toString();
        country = nonNull(a.getCountryName());
        province = nonNull(a.getAdminArea());
        city = nonNull(a.getLocality());
        district = nonNull(a.getSubLocality());
        street = nonNull(a.getThoroughfare());
        streetNum = nonNull(a.getSubThoroughfare());
        // Filled from the Geocoder postal code, whereas AMap's adCode is an administrative
        // division code.
        adCode = nonNull(a.getPostalCode());
        aoiName = nonNull(a.getFeatureName());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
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

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public int getGpsAccuracyStatus() {
        return hasAccuracy() ? GPS_ACCURACY_GOOD : GPS_ACCURACY_UNKNOWN;
    }
}
