/*
 * Response whose data holds a set of payment parameters plus a successMsg string.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class HongBaoPaymentResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * PayParams adds nothing of its own, so it exposes every getter of
         * PaymentResponseVo.DataBean, from getAlipay through getTimeStamp.
         */
        private PayParams payParams;
        private String successMsg;

        public PayParams getPayParams() {
            return payParams;
        }

        public String getSuccessMsg() {
            return successMsg;
        }
    }

    /** The pay parameters, in the fields that PaymentResponseVo's data has. */
    public static class PayParams extends PaymentResponseVo.DataBean {
    }
}
