/*
 * Holds a redpack snapshot in a nested DataBean under BaseResponse: a list of RedpackEntity items
 * with a total, a list of plain strings, an area id and owner, timing and distance ints, and three
 * text fields. No field is computed from another, so redpackTotalPrice is not checked against the
 * items in redpackList.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class NearbyRedpackListResponseVo extends BaseResponse {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when unset, so an unset value cannot be told apart from a 0 that was
         * actually stored.
         */
        private int nextRedpackTime;
        private int areaId;
        /**
         * A whole-number int, 0 when unset.
         */
        private int redpackDistance;
        private int redpackTotalPrice; //红包雨总额
        /**
         * Holds plain strings, unlike redpackList, so each entry carries no structure beyond its
         * text; null until set.
         */
        private ArrayList<String> allUserRedpackList;
        private ArrayList<RedpackEntity> redpackList; //红包雨红包列表。
        /**
         * A single UserDataBean, null until set; it is a separate field from areaId, and nothing
         * here links the two.
         */
        private UserDataBean areaOwner;
        /**
         * This and the two update fields below are free text that reads null until set.
         */
        private String redpackTaskContent;
        private String updateContent;
        private String updateTitle;

        public String getRedpackTaskContent() {
            return redpackTaskContent;
        }

        public void setRedpackTaskContent(String redpackTaskContent) {
            this.redpackTaskContent = redpackTaskContent;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<String> getAllUserRedpackList() {
            return allUserRedpackList;
        }

        public void setAllUserRedpackList(ArrayList<String> allUserRedpackList) {
            this.allUserRedpackList = allUserRedpackList;
        }

        public int getNextRedpackTime() {
            return nextRedpackTime;
        }

        public void setNextRedpackTime(int nextRedpackTime) {
            this.nextRedpackTime = nextRedpackTime;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public int getRedpackDistance() {
            return redpackDistance;
        }

        public void setRedpackDistance(int redpackDistance) {
            this.redpackDistance = redpackDistance;
        }

        /**
         * Returns the same list object set earlier, so a caller's edits change this bean.
         */
        public ArrayList<RedpackEntity> getRedpackList() {
            return redpackList;
        }

        public void setRedpackList(ArrayList<RedpackEntity> redpackList) {
            this.redpackList = redpackList;
        }

        public int getRedpackTotalPrice() {
            return redpackTotalPrice;
        }

        public void setRedpackTotalPrice(int redpackTotalPrice) {
            this.redpackTotalPrice = redpackTotalPrice;
        }

        public UserDataBean getAreaOwner() {
            return areaOwner;
        }

        public void setAreaOwner(UserDataBean areaOwner) {
            this.areaOwner = areaOwner;
        }

    }
}
