/*
 * Returns the Drawable an implementer chooses for a given cluster count.
 */
package com.velletor.niuren.model.map;

import android.graphics.drawable.Drawable;

public interface ClusterRender {
    Drawable getDrawAble(int clusterNum);
}
