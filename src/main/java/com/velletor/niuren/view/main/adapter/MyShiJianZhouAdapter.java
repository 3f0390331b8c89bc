/*
 * Shows a list of ActivityThemeEntity themes and, unless businessId is positive, adds one more row
 * after them for creating a new theme. getCount and convert use the same rule: when businessId > 0
 * every row is a theme, and otherwise the last position is the add row. Each theme row loads its
 * cover, title, image count and creation time, and its share and preview clicks use a detail URL
 * built from the theme id. The add row opens a name dialog filled in from getCurrentTime, checks
 * the name, and passes it to createTimeZhou. On success, createTimeZhou posts the name and opens
 * the new theme's page.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityThemeEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CommonStringRequestVo;
import com.velletor.niuren.model.network.response.CreateLocalThemeResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyShiJianZhouAdapter extends BaseListViewAdapter {

    /**
     * A positive value removes the trailing add row, and zero or a negative value keeps it. The
     * value is set once in the constructor and read by both getCount and convert.
     */
    private int businessId;
    /**
     * Holds the share dialog opened most recently; each share click replaces it with a new
     * instance.
     */
    private ShareDialog mShareDialog;
    /**
     * ShareDialog is built from this Activity, not from the Context passed to the base adapter.
     */
    private Activity activity;

    public MyShiJianZhouAdapter(Activity activity, Context context, int itemLayoutId, int businessId) {
        super(context, itemLayoutId);
        this.activity = activity;
        this.businessId = businessId;
    }

    @Override
    public int getCount() {
        // Example: three themes give 3 rows when businessId > 0 and 4 rows otherwise, with
        // position 3 as the add row. A null list counts as one row, but both branches of convert
        // require mDatas, so that row gets no binding.
        if (businessId > 0) {
            return mDatas == null ? 1 : mDatas.size();
        }
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, final int position) {
        // Any row is a theme row when businessId > 0; otherwise every position before the last is.
        // Each branch sets the visibility of all seven views, because a recycled row may have
        // shown the other kind before.
        if (mDatas != null && (businessId > 0 || (position < getCount() - 1))) {
            visible(((ImageView) helper.getView(R.id.iv_img)));
            visible(((ImageView) helper.getView(R.id.iv_share)));
            visible(((ImageView) helper.getView(R.id.iv_yulan)));
            visible(((TextView) helper.getView(R.id.tv_sub_title)));
            visible(((TextView) helper.getView(R.id.tv_title)));
            gone(((ImageView) helper.getView(R.id.iv_add_img)));
            gone(((TextView) helper.getView(R.id.tv_local)));
            // The cast assumes mDatas holds only ActivityThemeEntity objects.
            final ActivityThemeEntity activityThemeEntity = (ActivityThemeEntity) item;
            if (checkObject(activityThemeEntity)) {
                loadRound10Image(((ImageView) helper.getView(R.id.iv_img)), activityThemeEntity.getThemeImg());
                setText(((TextView) helper.getView(R.id.tv_title)), activityThemeEntity.getThemeName());
                // Built once per bind and captured by both listeners below; preview adds a flag
                // parameter to the same URL.
                final String url = Constants.BASE_URL + "activity/theme/activityThemeDetail?activityThemeId=" + activityThemeEntity.getThemeId();
                setText(((TextView) helper.getView(R.id.tv_sub_title)), activityThemeEntity.getImageCount() + " " +
                        TimeUtil.getChinaTime(activityThemeEntity.getCreateTime()));
                setOnClickListener(helper.getView(R.id.iv_share), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is created on each click, so the field always points to the
                        // latest one.
                        mShareDialog = new ShareDialog(activity);
                        mShareDialog.shareUrl(activityThemeEntity.getThemeName(), activityThemeEntity.getThemeName(), url, activityThemeEntity.getThemeImg());
                        mShareDialog.show();
                    }
                });
                setOnClickListener(helper.getView(R.id.iv_yulan), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startCommonWebActivity(mContext, url + "&flag=1",
                                activityThemeEntity.getThemeName(), activityThemeEntity.getThemeName(),
                                activityThemeEntity.getThemeImg());
                    }
                });
            }
        } else if (mDatas != null && position == getCount() - 1) {
            // Reached only when businessId <= 0 and this is the last position, because a positive
            // businessId sends every non-null row through the first branch.
            gone(((ImageView) helper.getView(R.id.iv_img)));
            gone(((ImageView) helper.getView(R.id.iv_share)));
            gone(((ImageView) helper.getView(R.id.iv_yulan)));
            gone(((TextView) helper.getView(R.id.tv_sub_title)));
            gone(((TextView) helper.getView(R.id.tv_title)));
            visible(((ImageView) helper.getView(R.id.iv_add_img)));
            visible(((TextView) helper.getView(R.id.tv_local)));
            setOnClickListener(helper.getView(R.id.iv_add_img), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh input view is inflated for each dialog, so no text from an earlier
                    // attempt carries over. Its starting text is today's date.
                    View editText = View.inflate(mContext, R.layout.view_edittext, null);
                    final EditText text = (EditText) editText.findViewById(R.id.et_edittext);
                    text.setText(getCurrentTime());
                    DialogUtil.showEditTextDialog(mContext, "创建时光轴", editText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The trimmed name must be non-empty and at most 15 characters. On
                            // either failure a toast is shown and the callback returns before any
                            // request or keyboard hiding.
                            String textStr = text.getText().toString().trim();
                            if (TextUtils.isEmpty(textStr)) {
                                ToastUtil.tiShi("请输入时光轴名字");
                                return;
                            }
                            if (textStr.length() > 15) {
                                ToastUtil.tiShi("最大支持15个字");
                                return;
                            }
                            createTimeZhou(textStr);
                            KeyboardUtil.hideKeyboard(text, mContext);
                        }
                    });
                }
            });
        }
    }

    /**
     * Formats the current moment with a year, month and day pattern in the device's default time
     * zone. A new formatter is built on every call.
     */
    public static String getCurrentTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(currentTime);
    }


    /**
     * Sends the name to the createLocalTheme endpoint through a new IBasePresenter, which turns
     * the request object into a parameter map. The flow continues only for a succeeded response
     * that parses and has non-null data. In that case the new theme's name and id (id converted to
     * a string) go into CommonExtraData for the next screen. Any other outcome does nothing in
     * this listener, and the list itself is not refreshed here.
     */
    private void createTimeZhou(String name) {
        CommonStringRequestVo commonStringRequestVo = new CommonStringRequestVo();
        commonStringRequestVo.setThemeName(name);
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("activity/theme/createLocalTheme", NetworkManager.getInstance().createLocalTheme(iBasePresenter.getParmasMap(commonStringRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo result) {
                if (result.isSucceed()) {
                    CreateLocalThemeResponseVo createLocalThemeResponseVo = JsonUtil.response2Bean(result, CreateLocalThemeResponseVo.class);
                    if (checkObject(createLocalThemeResponseVo)) {
                        ActivityThemeEntity data = createLocalThemeResponseVo.getData();
                        if (checkObject(data)) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setTitle(data.getThemeName());
                            commonExtraData.setThemeId(data.getThemeId() + "");
                            JumpUtil.startLocalShiJianZhouActivity(mContext, commonExtraData);
                        }
                    }
                }
            }
        });
    }
}
