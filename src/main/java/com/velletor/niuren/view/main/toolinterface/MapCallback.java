/*
 * Callback that delivers one PositionEntity result to its caller.
 */
package com.velletor.niuren.view.main.toolinterface;

import com.velletor.niuren.model.bean.entity.PositionEntity;

public interface MapCallback {
    void onSuccess(PositionEntity data);
}
