/*
 * Anything placed on the map supplies a LatLng position and a type string.
 */
package com.velletor.niuren.model.map;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
    String getClusterType();
}
