/*
 * Immutable pair of a list position and a RedpackEntity, both set only by the constructor.
 * getRedpackEntity returns the entity.
 */
package com.velletor.niuren.model.map;

import com.velletor.niuren.model.bean.entity.RedpackEntity;

/**
 * 地图上红包标记携带的数据(Marker.setObject),点击时取回
 */
public class MarkerRedPackSign {

    private int index;//在列表中的位置
    private RedpackEntity redpackEntity;

    public MarkerRedPackSign(int index, RedpackEntity redpackEntity) {
        this.index = index;
        this.redpackEntity = redpackEntity;
    }

    public RedpackEntity getRedpackEntity() {
        return redpackEntity;
    }
}
