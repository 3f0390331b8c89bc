/*
 * Maps a cluster count to whatever Drawable the implementer returns for it.
 */
package com.velletor.niuren.model.map;

import android.graphics.drawable.Drawable;

public interface ClusterAnotherRender {
    Drawable getAnotherDrawAble(int clusterNum);
}
