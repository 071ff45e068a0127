// Stand-in for the AMap location SDK (com.amap.api.location 5.5.0 is served, but it locates through its own servers
// (network location, key check, reverse geocoding), which cannot answer here), reading Android's LocationManager:
// told each location result.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
