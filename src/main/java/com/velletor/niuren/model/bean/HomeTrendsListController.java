/*
 * Keeps paging state for a list of TrendsEntity items: a page number, a request type, the
 * accumulated items, a total page count and a first-position value. Callers append each loaded
 * page with addData and advance with addPage. clearData empties only the list, while clearAll also
 * resets requestType and page to 1; pageTotalNum and the first position keep their values.
 */
package com.velletor.niuren.model.bean;

import com.velletor.niuren.model.bean.entity.TrendsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTrendsListController implements Serializable {
    private int requestType = 1;
    private int page = 1;
    private List<TrendsEntity> trendsList = new ArrayList<>();
    /**
     * Reads -1 until setPageTotalNum is called.
     */
    private int pageTotalNum = -1;
    private int mFirstPosition = 0;

    public void addPage() {
        this.page++;
    }

    /**
     * Items are appended in order and duplicates are kept; with the default ArrayList, a null
     * argument throws NullPointerException.
     */
    public void addData(List<TrendsEntity> trends) {
        trendsList.addAll(trends);
    }

    public void clearData() {
        trendsList.clear();
    }

    public void clearAll() {
        requestType = 1;
        page = 1;
        trendsList.clear();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<TrendsEntity> getTrendsList() {
        return trendsList;
    }

    public void setTrendsList(List<TrendsEntity> trendsList) {
        this.trendsList = trendsList;
    }

    public int getFirstPosition() {
        return mFirstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        mFirstPosition = firstPosition;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setPageTotalNum(int pageTotalNum) {
        this.pageTotalNum = pageTotalNum;
    }

    public int getPageTotalNum() {
        return pageTotalNum;
    }
}
