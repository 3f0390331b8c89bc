/*
 * Declares a RequestVo subtype that adds no fields or methods of its own.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class PromotionLevelRequestVo extends RequestVo {

}
