package com.velletor.niuren.model.bean.taobao;

import java.io.Serializable;

/**
 * 淘宝联盟优惠券
 */
public class TbkCouPonEntity implements Serializable {

}
