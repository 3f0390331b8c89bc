/*
 * Response for one page of coin detail entries, along with coin and extractCoin totals, an extract
 * rule text and the total page count.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.CoinDetailEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class CoinDetailListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int coin;
        /**
         * getCoinDetailList returns this list itself, not a copy, so a caller's changes show up in
         * the bean; it is null rather than empty when unfilled.
         */
        private List<CoinDetailEntity> coinDetailList;
        private int extractCoin;
        private String extractCoinRule;
        private int pageTotalNum;

        public int getCoin() {
            return coin;
        }

        public List<CoinDetailEntity> getCoinDetailList() {
            return coinDetailList;
        }

        public int getExtractCoin() {
            return extractCoin;
        }

        public String getExtractCoinRule() {
            return extractCoinRule;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
