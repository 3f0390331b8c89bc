/*
 * Holds one read-only long areaPrice, which reads 0 until deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class RedpackPartnerEntity implements Serializable {

    private long areaPrice;

    public long getAreaPrice() {
        return areaPrice;
    }
}
