/*
 * Callback delivering a PositionEntity together with an int redPackType.
 */
package com.velletor.niuren.view.main.toolinterface;

import com.velletor.niuren.model.bean.entity.PositionEntity;

public interface RedPackCallback {
    void onSuccess(PositionEntity data, int redPackType);
}
