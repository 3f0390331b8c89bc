/*
 * Shows the current user's shop alliance record: star level, privilege text, task list and an
 * apply or upgrade button. Each onResume, and each payment-success event received over the event
 * bus, calls shopUserInfo. That method requests the record and redraws the widgets from the
 * response. The button's label, background and click action depend on shopLevel and showBtn from
 * that response. A confirmed upgrade request ends by calling shopUserInfo again, so the screen
 * shows the new level.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.UnionShopUserVo;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.ShopUserLevelListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.main.adapter.LianMengXingJiRenWuAdapter;

public class LianMengInFoActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_lian_meng_in_fo;
    }


    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "联盟信息");
        controlProgressShow();
        // The right-hand title opens a web page whose address is Constants.BASE_URL followed by a
        // fixed FAQ path.
        TopUtil.setRightTitle(this, "规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startCommonWebActivity(LianMengInFoActivity.this,Constants.BASE_URL+"system/faq/faqDetail/36");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initThis fetches the record again each time the user returns
        // to this screen, for example after coming back from the free application page opened
        // below.
        shopUserInfo();
    }


    //联盟信息
    @BindView(R.id.tv_level)
    RatingBar tv_level;

    @BindView(R.id.tv_level_name)
    TextView tv_level_name;

    @BindView(R.id.tv_power_content)
    TextView tv_power_content;

    @BindView(R.id.lv_nest_task_content)
    ListViewInScroll lv_nest_task_content;

    @BindView(R.id.tv_apply)
    TextView tv_apply;



    /**
     * Fetches the alliance record and fills the screen. It is also the refresh path for onResume,
     * the event handler and the upgrade notice, so it runs repeatedly; each run sets the button's
     * text, background and listener again, so nothing from an earlier response is left on the
     * button.
     */
    private void shopUserInfo(){
        RequestVo requestVo = new RequestVo();
        getData("shop/user/shopUserInfo", getNetWorkManager().shopUserInfo(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ShopUserLevelListResponseVo userLevelListResponseVo = (ShopUserLevelListResponseVo) JsonUtil.response2Bean(responseVo, ShopUserLevelListResponseVo.class);
                ShopUserLevelListResponseVo.DataBean data = userLevelListResponseVo.getData();
                // A null data block, or a shopUser rejected by checkObject, leaves whatever the
                // screen showed before unchanged.
                if (data != null){
                    //显示联盟信息
                    final UnionShopUserVo shopUser = data.getShopUser();
                    if (checkObject(shopUser)) {
                        setText(tv_power_content,shopUser.getPowerContent());

                        final int shopLevel = shopUser.getShopLevel();
                        // Level 6 has no star count, so the rating bar is hidden and a fixed label
                        // is shown. Any other value is drawn as that many selected stars; for
                        // example, shopLevel 3 gives the label "3星商家" and three selected stars.
                        if (6 == shopLevel){
                            gone(tv_level);
                            setText(tv_level_name,"自营商家");
                        }else{
                            visible(tv_level);
                            setText(tv_level_name,shopLevel+"星商家");
                            tv_level.setCountSelected(shopLevel);
                        }

                        // Only at level 5 does the button lead to the free application activity
                        // instead of the upgrade confirmation; every other level, including 6,
                        // gets the upgrade text.
                        if (5 == shopLevel){
                            tv_apply.setText("免费申请自营店");
                        }else{
                            tv_apply.setText("申请升级");
                        }
                        int showBtn = shopUser.getShowBtn();
                        // When showBtn is 1, the button gets the theme background and a working
                        // listener; any other value gives it the light gray background.
                        if (1 == showBtn){
                            tv_apply.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_20);
                            tv_apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // shopLevel is a final local captured when the listener is
                                    // created, so a click acts on the level from the response that
                                    // built it.
                                    if (5 == shopLevel){
                                        JumpUtil.startFreeShenQingZiYingActivity(LianMengInFoActivity.this);
                                    }else{
                                        DialogUtil.showConfirmDialog(LianMengInFoActivity.this, "确定升级吗？升级后将开启更多特权", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                RequestVo requestVo = new RequestVo();
                                                // A failed upgrade response shows nothing. On
                                                // success, the server's message is shown, and
                                                // clicking the notice's button reloads the record.
                                                getData("shop/user/upShopUserLevel", getNetWorkManager().upShopUserLevel(getParmasMap(requestVo)), new ResponseListener() {
                                                    @Override
                                                    public void onResponse(ResponseVo responseVo) {
                                                        if (responseVo.isSucceed()){
                                                            DialogUtil.showNoticeDialog(LianMengInFoActivity.this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    shopUserInfo();
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            });
                        }else{
                            tv_apply.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_round20);
                            // An empty listener replaces the upgrade listener that an earlier
                            // response may have set, so the gray button does nothing when tapped.
                            tv_apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }

                        // A new adapter is created and attached on every refresh; it is then given
                        // the task list and the user amount through its two setData overloads.
                        LianMengXingJiRenWuAdapter lianMengXingJiRenWuAdapter = new LianMengXingJiRenWuAdapter(LianMengInFoActivity.this, R.layout.item_lianmeng_renwu);
                        lv_nest_task_content.setAdapter(lianMengXingJiRenWuAdapter);
                        lianMengXingJiRenWuAdapter.setData( shopUser.getShopUserTaskList());
                        lianMengXingJiRenWuAdapter.setData(LianMengInFoActivity.this,shopUser.getUserAmount());
                        // The ll_shengji block is shown only when checkList accepts the task list,
                        // and hidden otherwise.
                        if (checkList( shopUser.getShopUserTaskList())){
                            visible(findViewById(R.id.ll_shengji));
                        }else{
                            gone(findViewById(R.id.ll_shengji));
                        }
                    }

                }
            }
        });
    }



    @Override
    protected boolean isRegisterEventBus() {
        // Returning true here is what lets onReceiveEvent below receive payment results.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Refreshes only after a payment succeeds: one of the two success strings, or a WeiXin
        // object of type 3 with errCode 0. Any other event, and a null event or payload, is
        // ignored.
        if (checkObject(event) && checkObject(event.getData())){
            if (event.getData() instanceof String){
                String eventMsg = (String) event.getData();
                if ("ALiPaySuccess".equals(eventMsg)){
                    shopUserInfo();
                }else if ("YuESuccess".equals(eventMsg)){
                    shopUserInfo();
                }
            }else if (event.getData() instanceof WeiXin) {
                final WeiXin weiXin = (WeiXin) event.getData();
                if (weiXin.getType() == 3) {//支付结果
                    if (weiXin.getErrCode() == 0) {
                        shopUserInfo();
                    }
                }
            }
        }
    }
}
