/*
 * Serializable payload for a shop-store reply, holding a ShopStoreEntity and a shopStoreRule
 * string. Both accessors pass values through unchanged, and serializing fails if shopStore holds
 * an entity that is not Serializable.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ShopStoreEntity;

import java.io.Serializable;

public class ShopStoreResponseData implements Serializable{

    private ShopStoreEntity shopStore;

    public String getShopStoreRule() {
        return shopStoreRule;
    }

    public void setShopStoreRule(String shopStoreRule) {
        this.shopStoreRule = shopStoreRule;
    }

    private String shopStoreRule;

    public ShopStoreEntity getShopStore() {
        return shopStore;
    }

    public void setShopStore(ShopStoreEntity shopStore) {
        this.shopStore = shopStore;
    }

}
