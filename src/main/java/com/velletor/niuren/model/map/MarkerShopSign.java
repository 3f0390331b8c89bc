/*
 * Immutable pair of a list position and a ShopStoreEntity, both set only by the constructor.
 * getShopStoreEntity returns the entity as given.
 */
package com.velletor.niuren.model.map;

import com.velletor.niuren.model.bean.entity.ShopStoreEntity;

/**
 * 地图上地面店标记携带的数据(Marker.setObject),点击时取回
 */
public class MarkerShopSign {

    private int index;//在列表中的位置
    private ShopStoreEntity shopStoreEntity;

    public MarkerShopSign(int index, ShopStoreEntity shopStoreEntity) {
        this.index = index;
        this.shopStoreEntity = shopStoreEntity;
    }

    public ShopStoreEntity getShopStoreEntity() {
        return shopStoreEntity;
    }
}
