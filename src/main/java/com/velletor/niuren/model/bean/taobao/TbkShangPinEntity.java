package com.velletor.niuren.model.bean.taobao;

import java.io.Serializable;

/**
 * 淘宝联盟商品
 */
public class TbkShangPinEntity implements Serializable {

}
