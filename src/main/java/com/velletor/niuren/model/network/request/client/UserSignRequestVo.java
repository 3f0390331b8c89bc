/*
 * Declares no fields or methods, so an instance carries only what RequestVo provides.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class UserSignRequestVo extends RequestVo {
}
