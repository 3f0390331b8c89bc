package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 验证是否已经创建过沙龙
 */
public class CheckCreateBusinessRequestVo extends RequestVo {
}
