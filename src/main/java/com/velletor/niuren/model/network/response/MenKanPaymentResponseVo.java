/*
 * Response whose data holds two parameter sets, one in aliPayParams and one in wechatPayParams,
 * each possibly null.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class MenKanPaymentResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AliPayParams aliPayParams;
        /**
         * This field is typed as PayParams, so it also exposes getAlipay and all the other getters
         * of PaymentResponseVo.DataBean.
         */
        private PayParams wechatPayParams;

        public AliPayParams getAliPayParams() {
            return aliPayParams;
        }

        public PayParams getWechatPayParams() {
            return wechatPayParams;
        }
    }

    /** The pay parameters, in the fields that PaymentResponseVo's data has. */
    public static class PayParams extends PaymentResponseVo.DataBean {
    }

    /**
     * Holds only the alipay string, a narrower shape than PayParams.
     */
    public static class AliPayParams {

        private String alipay;

        public String getAlipay() {
            return alipay;
        }
    }
}
