package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class MenKanPaymentResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AliPayParams aliPayParams;
        private PayParams wechatPayParams;

        public AliPayParams getAliPayParams() {
            return aliPayParams;
        }

        public PayParams getWechatPayParams() {
            return wechatPayParams;
        }
    }

    public static class PayParams {

        private String appid;
        private String nonceStr;
        private String packagestr;
        private String partnerkey;
        private String paySign;
        private String prepayId;
        private String timeStamp;

        public String getAppid() {
            return appid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackagestr() {
            return packagestr;
        }

        public String getPartnerkey() {
            return partnerkey;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }

    public static class AliPayParams {

        private String alipay;

        public String getAlipay() {
            return alipay;
        }
    }
}
