/*
 * Plain carrier for the payload of TbkResponseVo: one float rate and three lists of entity
 * objects, exposed through getters and setters whose names keep the fields' underscores.
 */
package com.velletor.niuren.model.bean.taobao;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes each list element, so the element types must be serializable as well
 * for this to serialize.
 */
public class TbkResponseData implements Serializable {
    private float redpackRate;
    private List<TbkMapEntity> map_data;
    private List<TbkShangPinEntity> n_tbk_item;
    private List<TbkCouPonEntity> tbk_coupon;

    public float getRedpackRate() {
        return redpackRate;
    }

    public void setRedpackRate(float redpackRate) {
        this.redpackRate = redpackRate;
    }

    public List<TbkMapEntity> getMap_data() {
        return map_data;
    }

    public void setMap_data(List<TbkMapEntity> map_data) {
        this.map_data = map_data;
    }

    public List<TbkShangPinEntity> getN_tbk_item() {
        return n_tbk_item;
    }

    public void setN_tbk_item(List<TbkShangPinEntity> n_tbk_item) {
        this.n_tbk_item = n_tbk_item;
    }

    public List<TbkCouPonEntity> getTbk_coupon() {
        return tbk_coupon;
    }

    public void setTbk_coupon(List<TbkCouPonEntity> tbk_coupon) {
        this.tbk_coupon = tbk_coupon;
    }
}
