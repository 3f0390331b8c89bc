/*
 * Callback taking a map Marker plus the list of ClusterItem objects tied to it.
 */
package com.velletor.niuren.model.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterAnotherClickListener {
    void onAnotherClick(Marker marker, List<ClusterItem> clusterItems);
}
