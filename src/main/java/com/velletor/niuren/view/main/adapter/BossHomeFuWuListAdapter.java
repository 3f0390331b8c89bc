/*
 * Fills each row of a list of services and activities from a BusinessEntity: image, name, price,
 * description or activity time and place, a count line and a state label. tv_fuwu_buy toggles the
 * online state. tv_fuwu_see_info either deletes a local draft, shows a tip, or removes the
 * business on the server. Each server call first fetches a timestamp through IBasePresenter,
 * stores it in the request as the token, then sends the request. On success it shows a toast and
 * sends the BroadcastAction_06 broadcast. The hideTool flag, set by setDataHideTool, hides the
 * tool area in every row.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.AddFuWuCache;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SettingUpStateRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;

public class BossHomeFuWuListAdapter extends BaseListViewAdapter {

    /**
     * Starts false and is only ever set to true, by setDataHideTool. Nothing here resets it, so
     * once set, every row bound afterwards hides ll_tool_root.
     */
    private boolean hideTool = false;

    public BossHomeFuWuListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }


    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {

        BusinessEntity businessEntity = (BusinessEntity)object;
        applyData(helper,businessEntity);


    }

    /**
     * Loads the list first and then sets the flag. Rows bound from then on run the hide step at
     * the end of applyData.
     */
    public void setDataHideTool(ArrayList<BusinessEntity> yinshipinList) {
        setData(yinshipinList);
        hideTool = true;
    }


    /**
     * Does nothing for a null entity. Order matters here: the labels chosen from upState are
     * written first, and the draft block further down overwrites the state text and the see_info
     * label.
     */
    private void applyData(BaseListViewHolder helper, final BusinessEntity businessEntity) {


        if(businessEntity != null){

            // Captured once as final so that the click listeners below act on the state the row
            // was bound with, not on a value read at tap time.
            final int upState = businessEntity.getUpState();

            loadImage((ImageView) helper.getView(R.id.iv_fuwu_img), businessEntity.getBusinessImg());
            setText((TextView) helper.getView(R.id.tv_fuwu_name), businessEntity.getBusinessName());
            setText((TextView) helper.getView(R.id.tv_fuwu_price), parsePrice(businessEntity));

            setText((TextView) helper.getView(R.id.tv_fuwu_content), "");
            String businessCountText;
            // activityType above 0 marks an activity. The content view shows the activity time
            // with a time icon, tv_fuwu_didian shows viewName with an address icon, and the count
            // line uses the baomingrenshu label.
            if(businessEntity.getActivityType() > 0){
                setText((TextView) helper.getView(R.id.tv_fuwu_content),businessEntity.getActivityTime());
                StringUtil.setDrawableLeft((TextView) helper.getView(R.id.tv_fuwu_content),mContext.getResources().getDrawable(R.drawable.huodong_time));

                visible(helper.getView(R.id.tv_fuwu_didian));
                setText((TextView) helper.getView(R.id.tv_fuwu_didian),businessEntity.getViewName());
                StringUtil.setDrawableLeft((TextView) helper.getView(R.id.tv_fuwu_didian),mContext.getResources().getDrawable(R.drawable.huodong_address));

                visible((TextView) helper.getView(R.id.tv_state));

                // upState 0 labels the buy button sheweixiaxian and the see_info button as edit.
                // Any other value uses sheweishangxian and shanchu. These labels match what the
                // click handlers below do for the same state.
                if(upState == 0){

                    setText((TextView) helper.getView(R.id.tv_fuwu_buy),mContext.getString(R.string.sheweixiaxian));
                    setText((TextView) helper.getView(R.id.tv_state),"发布完成");
                    setText((TextView) helper.getView(R.id.tv_fuwu_see_info),"编辑");
                }
                else{

                    setText((TextView) helper.getView(R.id.tv_fuwu_see_info),mContext.getString(R.string.shanchu));
                    setText((TextView) helper.getView(R.id.tv_fuwu_buy),mContext.getString(R.string.sheweishangxian));
                    setText((TextView) helper.getView(R.id.tv_state),"未完成发布");
                }

                businessCountText = StringUtil.getString(R.string.baomingrenshu)+businessEntity.getBusinessCount();
            }
            else{

                // For a non-activity, the place view is hidden and the left icon is cleared with
                // null, so no activity icon stays on the content view. The count line uses the
                // fuwujianshu label.
                gone(helper.getView(R.id.tv_fuwu_didian));
                StringUtil.setDrawableLeft((TextView) helper.getView(R.id.tv_fuwu_content),null);
                setText((TextView) helper.getView(R.id.tv_fuwu_content),businessEntity.getContent());
                visible((TextView) helper.getView(R.id.tv_state));

                if(upState == 0){

                    setText((TextView) helper.getView(R.id.tv_fuwu_buy),mContext.getString(R.string.sheweixiaxian));
                    setText((TextView) helper.getView(R.id.tv_state),"发布完成");
                    setText((TextView) helper.getView(R.id.tv_fuwu_see_info),"编辑");
                }
                else{

                    setText((TextView) helper.getView(R.id.tv_fuwu_buy),mContext.getString(R.string.sheweishangxian));
                    setText((TextView) helper.getView(R.id.tv_state),"未完成发布");
                    setText((TextView) helper.getView(R.id.tv_fuwu_see_info),mContext.getString(R.string.shanchu));
                }


                businessCountText = StringUtil.getString(R.string.fuwujianshu)+businessEntity.getBusinessCount();
            }

            // businessType 0 prefixes the category name derived from type. For a category C and a
            // count of 5, the text is "C | " followed by the label and 5. Other types show only
            // the count line.
            if(businessEntity.getBusinessType() == 0){
                setText((TextView) helper.getView(R.id.tv_fuwu_fangshi),StringUtil.getFuWuLeiBie(businessEntity.getType())+" | "+businessCountText);

            }else{
                setText((TextView) helper.getView(R.id.tv_fuwu_fangshi),businessCountText);
            }


            // flag above 0 marks a draft. The toggle button is hidden and see_info becomes the
            // draft delete action, overriding the upState labels above. Non-drafts show both
            // buttons again.
            if(businessEntity.getFlag() > 0){

                gone(helper.getView(R.id.tv_fuwu_buy));
                visible(helper.getView(R.id.tv_fuwu_see_info));
                setText((TextView) helper.getView(R.id.tv_fuwu_see_info),mContext.getString(R.string.shanchucaogao));
                setText((TextView) helper.getView(R.id.tv_state),"草稿");
            }
            else{

                visible(helper.getView(R.id.tv_fuwu_buy));
                visible(helper.getView(R.id.tv_fuwu_see_info));
            }

            setOnClickListener(helper.getView(R.id.tv_fuwu_buy), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request is built only inside the dialog listener, so nothing is sent
                    // until DialogUtil calls that listener.
                    DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.quedingcvaozuo), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final SettingUpStateRequestVo settingUpStateRequestVo = new SettingUpStateRequestVo();
                            settingUpStateRequestVo.setBusinessId(""+businessEntity.getId());
                            // Sends the opposite of the bound state: upState 0 sends "1", and any
                            // other value sends "0".
                            if(upState == 0){

                                settingUpStateRequestVo.setBusinessUpState("1");

                            }
                            else{

                                settingUpStateRequestVo.setBusinessUpState("0");
                            }

                            final IBasePresenter presenter = new IBasePresenter(mContext);

                            // The request is made only inside the timestamp callback, because the
                            // timestamp becomes the token inside the parameter map built from the
                            // request object.
                            presenter.getTimestamp(new TimeStampResponseListener() {
                                @Override
                                public void onResponse(String timestamp) {

                                    settingUpStateRequestVo.setToken(timestamp);
                                    presenter.requestData("business/settingUpState", NetworkManager.getInstance().settingUpState(presenter.getParmasMap(settingUpStateRequestVo)), new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {

                                            // A failed response shows nothing here. On success,
                                            // receivers registered for BroadcastAction_06 are
                                            // notified.
                                            if(responseVo.isSucceed()){

                                                ToastUtil.success(responseVo.getMessage());

                                                if(responseVo.isSucceed()){

                                                    Intent intent = new Intent("BroadcastAction_06");
                                                    BroadcastUtil.sendBroadcast(intent);
                                                }
                                            }


                                        }
                                    });
                                }
                            });


                        }
                    });
                }
            });

            setOnClickListener(helper.getView(R.id.tv_fuwu_see_info), new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Three cases, checked in order. A draft is deleted from AddFuWuCache after
                    // confirmation, with no network call and no broadcast. upState 0 only shows a
                    // tip and sends nothing. Any other state asks the server, after confirmation,
                    // to remove the business.
                    if(businessEntity.getFlag() > 0){

                        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.quedingcvaozuo), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                AddFuWuCache.delData(mContext,businessEntity);

                            }
                        });
                    }
                    else if(upState == 0){
                        ToastUtil.tiShi("请先下线服务再编辑");

                    }
                    else{
                        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.quedingcvaozuo), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // Reuses the toggle's request type, but sets only the business id
                                // and the token; no up state is sent to removeBusiness.
                                final SettingUpStateRequestVo settingUpStateRequestVo = new SettingUpStateRequestVo();
                                settingUpStateRequestVo.setBusinessId(""+businessEntity.getId());

                                final IBasePresenter presenter = new IBasePresenter(mContext);

                                presenter.getTimestamp(new TimeStampResponseListener() {
                                    @Override
                                    public void onResponse(String timestamp) {

                                        settingUpStateRequestVo.setToken(timestamp);
                                        presenter.requestData("business/removeBusiness", NetworkManager.getInstance().removeBusiness(presenter.getParmasMap(settingUpStateRequestVo)), new ResponseListener() {
                                            @Override
                                            public void onResponse(ResponseVo responseVo) {

                                                if(responseVo.isSucceed()){

                                                    ToastUtil.success(responseVo.getMessage());

                                                    Intent intent = new Intent("BroadcastAction_06");
                                                    BroadcastUtil.sendBroadcast(intent);

                                                }


                                            }
                                        });
                                    }
                                });


                            }
                        });
                    }
                }
            });



            TextView tv_shijianzhou = (TextView)helper.getView(R.id.tv_shijianzhou);
            // Only the value 1 shows the button, and tapping it opens the team session for the
            // entity's chatRoomId. Any other value hides it.
            if(1 == businessEntity.getIsShowActivityMessageBtn()){

                visible(tv_shijianzhou);
                setOnClickListener(tv_shijianzhou, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JumpUtil.startTeamSession(mContext,businessEntity.getChatRoomId());

                    }
                });
            }
            else{

                gone(tv_shijianzhou);
            }


            // This step only hides. When hideTool is false, the tool area's visibility is not
            // touched here.
            if(hideTool){
                gone(helper.getView(R.id.ll_tool_root));

            }
        }
    }


}
