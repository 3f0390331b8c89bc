/*
 * Callback with the same Marker and ClusterItem list signature as ClusterAnotherClickListener.
 */
package com.velletor.niuren.model.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
