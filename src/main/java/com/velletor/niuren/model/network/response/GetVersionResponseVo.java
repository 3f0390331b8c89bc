/*
 * Response carrying version info: an app path, an int isForce flag, the update title and content,
 * and a float version number.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class GetVersionResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appPath;
        private int isForce;
        private String updateContent;
        private String updateTitle;
        /**
         * A float cannot hold most decimals exactly: 1.1f is about 1.10000002, so comparing it
         * with the double 1.1 using == gives false.
         */
        private float versionNum;

        public String getAppPath() {
            return appPath;
        }

        public int getIsForce() {
            return isForce;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public float getVersionNum() {
            return versionNum;
        }
    }
}
