/*
 * Two callbacks, onLocationGet and onRegecodeGet, each handed a PositionEntity by the caller.
 */
package com.velletor.niuren.model.map;

import com.velletor.niuren.model.bean.entity.PositionEntity;

public interface OnLocationGetListener {
    void onLocationGet(PositionEntity positionEntity);

    void onRegecodeGet(PositionEntity positionEntity);
}
