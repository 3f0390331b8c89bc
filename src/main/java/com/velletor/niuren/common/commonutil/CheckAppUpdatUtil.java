/*
 * Asks the server for the latest app version and shows an update dialog when it is newer than the
 * installed build.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;

import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.GetVersionResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;

//  检查更新
public class CheckAppUpdatUtil {
    public static void checkUpdate(final Context mContext) {

        final IBasePresenter presenter = new IBasePresenter(mContext);

        presenter.requestData("system/version/getVersion",
                NetworkManager.getInstance().getVersion(presenter.getParmasMap(new RequestVo())),
                new ResponseListener() {
            @Override
            public void onResponse(ResponseVo baseVO) {
                // The response is converted to GetVersionResponseVo; a null data section, or a
                // versionNum of 0 or less, ends the check with no dialog.
                GetVersionResponseVo versionResponseVo = (GetVersionResponseVo) JsonUtil.response2Bean(baseVO, GetVersionResponseVo.class);
                GetVersionResponseVo.DataBean data = versionResponseVo.getData();

                if (null != data) {
                    // 和服务器端版本进行比较
                    float versionNum = data.getVersionNum();
                    if (versionNum > 0) {
                        // 获得当前应用的版本号
                        int currentVersionCode = CommonUtil.getVersionCode();

                        // The float server number is compared with the integer version code: a
                        // server value of 12.0 against an installed 11 shows a dialog, while
                        // against 12 nothing happens.
                        if (versionNum > currentVersionCode) {
                            // 判断是否需要强制升级
                            int isForce = data.getIsForce();
                            // Any value other than 1, including 0, leads to the ordinary update
                            // dialog.
                            if (1 == isForce) {
                                // 弹出的窗口不允许取消  强制更新
                                DialogUtil.showForceUpdateDialog(mContext, data.getUpdateContent(), data.getAppPath(),
                                        data.getUpdateTitle());
                            } else {
                                DialogUtil.showUpdateAppDialog(mContext, data.getUpdateContent(), data.getAppPath(),
                                        data.getUpdateTitle());
                            }
                        }
                    }
                }
            }
        });
    }
}
