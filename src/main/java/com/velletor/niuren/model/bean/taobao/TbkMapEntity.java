/*
 * Read-only affiliate product item: id, title, picture, prices, monthly volume, commission rate
 * and coupon fields.
 */
package com.velletor.niuren.model.bean.taobao;

import java.io.Serializable;

/**
 * 淘宝联盟物料商品
 */
public class TbkMapEntity implements Serializable {

    private long num_iid;//商品Id
    private String title;//标题
    private String pict_url;//图片
    /**
     * The prices, commission rate and coupon amount are all Strings, so any arithmetic or
     * comparison needs parsing first. For example, "12.50" must become a number before it can be
     * subtracted from the original price.
     */
    private String reserve_price;//原价
    private String zk_final_price;//折扣价
    private long volume;//月销量
    private String commission_rate;//佣金比例(%)
    private String coupon_amount;//优惠券面额
    private String coupon_share_url;//优惠券链接

    public long getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public long getVolume() {
        return volume;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }
}
