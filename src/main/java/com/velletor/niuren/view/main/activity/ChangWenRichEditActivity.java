/*
 * Long-article publishing screen built on the shared rich editor. Before the parent's setup it
 * sets a fresh editor bean with the title shown, then adds a publish button to the top bar.
 * publish checks the title and body and sends them as trends type 3. On success it sets
 * fabuSucceed, broadcasts BroadcastAction_05 and closes; on failure it shows the server's message
 * and stays open.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.view.View;

import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PublishingTrendsRequestVo;
import com.velletor.niuren.presenter.ResponseListener;

/**
 * 发布长文：用 CommonRichEditActivity 的图文编辑（带标题），点发布后作为长文章（trendsType 3）
 * 发布，成功后广播 BroadcastAction_05（已发布动态）。
 */
public class ChangWenRichEditActivity extends CommonRichEditActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initThis() {
        // A new bean is placed on mCommonExtraData before super.initThis runs, so it is in place
        // during the parent's setup.
        RichTextCacheDataBean richTextCacheDataBean = new RichTextCacheDataBean();
        richTextCacheDataBean.setShowTitle(true);
        mCommonExtraData.setRichTextCacheDataBean(richTextCacheDataBean);
        super.initThis();
        TopUtil.setTitle(this, "发布长文");
        TopUtil.setRightTitle(this, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        // The title is trimmed, so a title of spaces alone is empty by the time checkString sees
        // it.
        String title = et_new_title.getText().toString().trim();
        // The body comes from getEditData and is not trimmed.
        String content = getEditData();
        if (!checkString(title)) {
            ToastUtil.tiShi("请填写标题");
            return;
        }
        if (!checkString(content)) {
            ToastUtil.tiShi("请填写内容");
            return;
        }
        PublishingTrendsRequestVo publishingTrendsRequestVo = new PublishingTrendsRequestVo();
        publishingTrendsRequestVo.setTrendsType(3);
        publishingTrendsRequestVo.setTitle(title);
        publishingTrendsRequestVo.setContent(content);
        getData("trends/publishingTrends", getNetWorkManager().publishingTrends(getParmasMap(publishingTrendsRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    // The flag, the broadcast and finish run in this order, and only on success.
                    fabuSucceed = true;
                    BroadcastUtil.sendBroadcast(new Intent("BroadcastAction_05"));
                    finish();
                } else {
                    // On failure the screen stays open with its content so the user can try again.
                    ToastUtil.tiShi(responseVo.getMessage());
                }
            }
        });
    }
}
