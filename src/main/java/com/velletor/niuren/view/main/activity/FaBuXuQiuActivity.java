/*
 * Screen for publishing a task request. On start it fetches the group list and turns it into
 * matching lists mData and mArray, which feed the category picker. The picker callback and the
 * map-selection callback write the group id and the location into one shared PushTaskRequestVo.
 * The title-bar action then reads the text fields in a fixed order and stops with a toast at the
 * first missing value. It converts the price to an integer, checks that a group and an address
 * were picked, and posts the request; the screen closes after the user acknowledges the success
 * notice.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PushTaskRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.main.toolinterface.MapCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布需求
 */

public class FaBuXuQiuActivity extends BaseActivity {


    @BindView(R.id.et_task_title)
    EditText               et_task_title;
    @BindView(R.id.et_name)
    EditText               et_name;
    @BindView(R.id.et_contact)
    EditText               et_contact;
    @BindView(R.id.et_beizhu)
    EditText               et_beizhu;
    @BindView(R.id.et_fuwu)
    EditText               et_fuwu;
    @BindView(R.id.et_price)
    EditText               et_price;
    @BindView(R.id.tv_hangye)
    TextView               tv_hangye;
    @BindView(R.id.tv_xuqiudizhi)
    TextView               tv_xuqiudizhi;
    /**
     * Created in initThis before any click can use it; it collects group and location from
     * callbacks and text fields from pushTask, and is reused across attempts.
     */
    private PushTaskRequestVo mPushTaskRequestVo;
    /**
     * Group names in the same order as mData, so an index picked in the dialog addresses both;
     * null until the list has loaded.
     */
    private String[]          mArray;


    /**
     * Index of the last chosen category, passed back to the dialog so it reopens with that item
     * checked; it starts at 0, so the first item is checked before any choice.
     */
    private int             mSelectPosition = 0;
    private List<GroupEntity> mData;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fa_bu_xu_qiu;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "发布需求");
        mPushTaskRequestVo = new PushTaskRequestVo();

        TopUtil.setRightTitle(this, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushTask();
            }
        });


        // The group list is requested at startup; the category dialog cannot open until this
        // response fills mArray.
        getDictList();


    }

    @OnClick({R.id.ll_hangyeleibie, R.id.ll_xuqiudizhi})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hangyeleibie:

                // This guard keeps the dialog from opening before getDictList has built mArray.
                if (checkObject(mArray)) {
                    DialogUtil.showSingleSelectDialog(this, "选择领域", mArray, mSelectPosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mSelectPosition = which;
                            dialog.dismiss();

                            // The index which is valid for mData because mArray was built from
                            // mData item by item.
                            GroupEntity groupEntity = mData.get(which);

                            if (checkObject(groupEntity)) {
                                mPushTaskRequestVo.setGroupId(groupEntity.getId());
                            }

                            tv_hangye.setText(mArray[which]);
                        }
                    });
                }


                break;
            case R.id.ll_xuqiudizhi:
                // The location comes back through this callback; both the address shown and the
                // address checked in pushTask are set here.
                SelectPOIActivity.start(this, new MapCallback() {
                    @Override
                    public void onSuccess(PositionEntity positionEntity) {
                        mPushTaskRequestVo.setProvince(positionEntity.province);
                        mPushTaskRequestVo.setCity(positionEntity.city);
                        mPushTaskRequestVo.setArea(positionEntity.area);
                        mPushTaskRequestVo.setAddress(positionEntity.address);
                        tv_xuqiudizhi.setText(positionEntity.address);
                        // Coordinates are stored as strings by concatenating with an empty string.
                        mPushTaskRequestVo.setLatitude("" + positionEntity.latitue);
                        mPushTaskRequestVo.setLongitude("" + positionEntity.longitude);
                    }
                });
                break;
        }
    }

    /**
     * 发布需求
     */
    private void pushTask() {
        // Each check returns at the first failure, but fields already set stay in
        // mPushTaskRequestVo until a later attempt overwrites them.
        String title = getEditTextText(et_task_title);
        if (!checkString(title)) {
            ToastUtil.tiShi("请填写需求标题(12字以内)");
            return;
        }
        mPushTaskRequestVo.setTaskTitle(title);

        String name = getEditTextText(et_name);
        if (!checkString(name)) {
            ToastUtil.tiShi("请填写姓名或公司名字");
            return;
        }
        mPushTaskRequestVo.setPushName(name);


        String contact = getEditTextText(et_contact);
        if (!checkString(contact)) {
            ToastUtil.tiShi("请填写电话号码");
            return;
        }
        mPushTaskRequestVo.setPushMobile(contact);


        String fuwu = getEditTextText(et_fuwu);
        if (!checkString(fuwu)) {
            ToastUtil.tiShi("请输入需求描述");
            return;
        }
        mPushTaskRequestVo.setTaskContent(fuwu);

        String price = getEditTextText(et_price);
        if (!checkString(price)) {
            ToastUtil.tiShi("请填写价格");
            return;
        }
        // The entered price is multiplied by 100 and rounded to the nearest int. For example, "12.5"
        // becomes 1250.
        float priceCents;
        // Text that Float.valueOf cannot parse gets the same prompt as an empty price, and the
        // method stops.
        try {
            priceCents = Float.valueOf(price) * 100;
        } catch (NumberFormatException e) {
            ToastUtil.tiShi("请填写价格");
            return;
        }
        // Math.round on a float gives an int, rounding halves up: "0.125" becomes 12.5 and then
        // 13.
        int taskprice = Math.round(priceCents);
        mPushTaskRequestVo.setTaskPrice(taskprice);


        // A group id below 1 counts as no category chosen; in this file only the category dialog
        // sets it.
        if (mPushTaskRequestVo.getGroupId() < 1) {
            ToastUtil.tiShi("请选择行业");
            return;
        }

        // The address is read back from the request object, so only a map selection can pass this
        // check.
        String address = mPushTaskRequestVo.getAddress();
        if (!checkString(address)) {
            ToastUtil.tiShi("请选择需求地址");
            return;
        }

        getData("task/pushTask", getNetWorkManager().pushTask(getParmasMap(mPushTaskRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Only a successful response leads to the notice dialog; otherwise the screen
                // stays open with its fields as entered.
                if (responseVo.isSucceed()) {
                    DialogUtil.showNoticeDialog("温馨提示", FaBuXuQiuActivity.this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }

            }
        });
    }


    /**
     * 获取字典列表
     */
    private void getDictList() {
        getData("task/taskGroupList", getNetWorkManager().taskGroupList(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The generic response is converted to GroupListResponseVo before the group list
                // is read.
                GroupListResponseVo groupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);

                GroupListResponseVo.DataBean data = groupListResponseVo.getData();

                if (checkObject(data)) {
                    // mArray is built only when checkList accepts mData; otherwise it stays null
                    // and the category dialog will not open.
                    mData = data.getGroupList();
                    if (checkList(mData)) {
                        ArrayList<String> strings = new ArrayList<>();
                        for (GroupEntity groupEntity : mData) {
                            strings.add(groupEntity.getGroupName());
                        }
                        // Because the array is sized to mData, toArray fills it in place.
                        mArray = strings.toArray(new String[mData.size()]);
                    }
                }
            }
        });
    }


}
