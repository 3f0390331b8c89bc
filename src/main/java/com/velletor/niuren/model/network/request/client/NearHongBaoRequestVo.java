package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 附近的红包
 */
public class NearHongBaoRequestVo extends RequestVo {
}
