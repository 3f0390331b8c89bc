/*
 * Binds goods rows in a list that works in two modes. When the status passed to setData is above
 * -1, a tap picks the goods and posts it as an event. Otherwise each row carries shelf, delete,
 * share and edit tools. convert reads a BusinessEntity per row and fills image, title, price,
 * stock and sales, then splits on getFlag: rows with a flag above zero are labelled as drafts and
 * handled locally, while the rest call server endpoints through IBasePresenter and refresh the row
 * or list from the reply. applyZiYingStyle and toShenQignZiYing set the tv_apply text and click
 * target, and setData must run before any tap because the handlers read the activity and selected
 * list it stores.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.AddShangPinCache;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.GoodsInfoRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.ShareShangPinDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseListViewAdapter for mContext, mDatas and the setText, visible, gone, checkObject,
 * checkList and checkString helpers. Deletes change mDatas directly and then call
 * notifyDataSetChanged.
 */
public class BossShangPinAdapter extends BaseListViewAdapter {

    //大于-1表示选择商品模式，只有需要选择商品的时候才赋值
    private int mUpStatus = -1;

    //商品类型修改权利
    private int updateGoodsTypeState = 0;

    /**
     * Used to finish the screen after a pick and as the host for ShareShangPinDialog. It is only
     * assigned by setData.
     */
    private Activity activity;

    /**
     * Goods already chosen. isContainItem compares each entry's getTypeId with a row's goods id to
     * grey out rows and refuse repeat picks. A null or empty list counts as nothing chosen.
     */
    private ArrayList<BusinessGoodsVo> mBusinessGoodsVos;

    /**
     * itemLayoutId must contain every view id that convert looks up, including ll_root_layout,
     * ll_tool_layout, tv_del, tv_bianji, tv_tuiguang and tv_apply.
     */
    public BossShangPinAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Sets rows and mode in one call. upStatus above -1 turns on pick mode. updateGoodsTypeState
     * of 1 adds the type-switch choice to the edit button, and any other value leaves plain edit
     * only. The selected list is kept by reference, so later changes to it show on the next bind.
     */
    public void setData(int updateGoodsTypeState,List mDatas, int upStatus, Activity activity,ArrayList<BusinessGoodsVo> mBusinessGoodsVos) {
        super.setData(mDatas);
        this.mUpStatus = upStatus;
        this.updateGoodsTypeState = updateGoodsTypeState;
        this.activity = activity;
        this.mBusinessGoodsVos = mBusinessGoodsVos;
    }

    /**
     * Runs for each bound row. Items that fail checkObject are skipped, which leaves the row's
     * views untouched. Every listener is reattached on each bind and captures this row's entity
     * and position.
     */
    @Override
    public void convert(final BaseListViewHolder helper, final Object item, final int position) {
        if (checkObject(item)) {
            final BusinessEntity businessEntity = (BusinessEntity) item;

            final ImageView iv_good_img = helper.getView(R.id.iv_good_img);
            //加载图片

            loadImage(iv_good_img, businessEntity.getGoodsImg());


            //商品标题
            TextView tv_good_title = helper.getView(R.id.tv_good_title);

            final LinearLayout ll_root_layout = helper.getView(R.id.ll_root_layout);
            setText(tv_good_title, businessEntity.getGoodsName());

            final TextView tv_price = helper.getView(R.id.tv_price);
            // For draft rows this price is overwritten below with the first spec's price.
            CommonBusinessUtil.setGoodPrice(businessEntity, tv_price);


            final TextView tv_kucun = helper.getView(R.id.tv_kucun);
            // For draft rows this stock is overwritten below from the first spec.
            int goodsCount = businessEntity.getGoodsCount();
            initGoodsCount(tv_kucun, goodsCount);


            TextView tv_xiaoliang = helper.getView(R.id.tv_xiaoliang);
            setText(tv_xiaoliang, "销量:" + businessEntity.getOrderCount());

            final TextView tv_status = helper.getView(R.id.tv_status);

            final TextView tv_xiajia = helper.getView(R.id.tv_xiajia);

            final LinearLayout ll_tool_layout = helper.getView(R.id.ll_tool_layout);


            // Audit states 1 and 5 hide the tool strip.
            if (1 == businessEntity.getAuditState() || 5 == businessEntity.getAuditState()) {
                gone(ll_tool_layout);
            } else {
                visible(ll_tool_layout);
            }

            // This check decides the final visibility. The strip shows only outside pick mode and
            // when the audit state is neither 1 nor 5. For example, mUpStatus 0 with audit state 2
            // hides it, and mUpStatus -1 with audit state 2 shows it.
            if (mUpStatus > -1 || 1 == businessEntity.getAuditState() || 5 == businessEntity.getAuditState()) {
                //选择商品页隐藏此工具栏
                gone(ll_tool_layout);
            } else {
                //商品管理页显示此工具栏
                visible(ll_tool_layout);
            }

            //申请自营
            final TextView tv_apply = helper.getView(R.id.tv_apply);

            final ImageView iv_ziying = helper.getView(R.id.iv_ziying);

            // Both start hidden on every bind. Only the non-draft branch calls applyZiYingStyle,
            // which can reveal them, so draft rows never show them.
            gone(tv_apply);
            gone(iv_ziying);

            // In pick mode, a goods already in mBusinessGoodsVos gets a notice instead of being
            // posted. Otherwise a CommonEvent tagged "xiedaishangpin" carries the entity through
            // EventUtil, and the host activity closes. Outside pick mode, the flag chooses between
            // editCaoGao and the detail screen, which opens by goods id.
            setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUpStatus > -1) {
                        //选择商品的跳转
                        if (isContainItem(businessEntity)) {
                            DialogUtil.showNoticeDialog(mContext, "该商品已选择，不可重复选择");
                        } else {
                            CommonEvent<BusinessEntity> businessEntityCommonEvent = new CommonEvent<>();
                            businessEntityCommonEvent.setMsg("xiedaishangpin");
                            businessEntityCommonEvent.setData(businessEntity);
                            EventUtil.sendEvent(businessEntityCommonEvent);
                            activity.finish();
                        }
                    } else {
                        if (businessEntity.getFlag() > 0) {
                            //草稿走这里
                            //编辑草稿
                            editCaoGao(businessEntity);
                        } else {
                            //正常走这里
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setBusinessId(businessEntity.getGoodsId());
                            JumpUtil.startShangPinDetailActivity(mContext, commonExtraData);
                        }
                    }
                }
            });


            // A flag above zero is the draft path. The shelf and share buttons are hidden, delete
            // clears only the local cache, and price, stock and image come from the entity's spec
            // and image lists instead of the plain fields.
            if (businessEntity.getFlag() > 0) {
                //草稿是不可以推广和下架的
                gone(helper.getView(R.id.tv_xiajia));
                gone(helper.getView(R.id.tv_tuiguang));

                // Draft delete never calls the server. AddShangPinCache.delData removes the cached
                // copy, then the item at the captured position is dropped from mDatas and the list
                // is redrawn.
                setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要完全删除此商品吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //清除草稿缓存
                                AddShangPinCache.delData(mContext, businessEntity);
                                ToastUtil.success("删除成功");
                                mDatas.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                setOnClickListener(helper.getView(R.id.tv_bianji), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editCaoGao(businessEntity);
                    }
                });

                // Only the first spec is shown, and a null or empty list keeps the values set
                // above. For example, specs with counts 5 and 8 show stock 5.
                List<GoodsSpecEntity> goodsSpecList = businessEntity.getGoodsSpecList();
                if (checkList(goodsSpecList)) {
                    GoodsSpecEntity goodsSpecEntity = goodsSpecList.get(0);
                    initGoodsCount(tv_kucun, goodsSpecEntity.getSpecCount());
                    setText(tv_price, parsePrice(goodsSpecEntity.getSpecPrice()));
                }

                // The first image in the list replaces the one loaded from getGoodsImg. An empty
                // list keeps that earlier image.
                ArrayList<String> goodsImgList = businessEntity.getGoodsImgList();
                if (checkList(goodsImgList)) {
                    loadImage(iv_good_img, goodsImgList.get(0));
                }

                //草稿商品状态一直显示草稿
                tv_status.setText("状态:草稿");
                // Drafts always get a white background. The selected-grey check used for other
                // rows is skipped here.
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
                ll_root_layout.setBackgroundResource(R.color.white);

            } else {

                // initTopStatus maps topState 1 to the off-shelf label with an on-shelf action,
                // and any other value to the on-shelf label with an off-shelf action.
                initTopStatus(businessEntity.getTopState(), tv_status, tv_xiajia);

                visible(helper.getView(R.id.tv_xiajia));
                // The prompt and the requested state both follow topState as read at tap time: 1
                // sends "0", and any other value sends "1". On success, the row takes the topState
                // returned in the reply rather than the value sent, redraws its labels and reruns
                // applyZiYingStyle. A failed reply changes nothing. Example: topState 1 sends "0",
                // the reply returns 0, the status turns to on shelf and the button offers to take
                // the goods down.
                setOnClickListener(tv_xiajia, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int topState = businessEntity.getTopState();
                        String msg;
                        if (1 == topState) {
                            msg = "确定要上架此商品吗";
                        } else {
                            msg = "确定要下架此商品吗";
                        }
                        DialogUtil.showConfirmDialog(mContext, "温馨提示", msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final IBasePresenter iBasePresenter = new IBasePresenter(mContext);

                                final SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                // The goods id is sent as a string built by concatenation.
                                simpleRequestVo.setGoodsId(businessEntity.getGoodsId() + "");

                                if (1 == topState) {
                                    simpleRequestVo.setTopState("0");
                                } else {
                                    simpleRequestVo.setTopState("1");
                                }

                                iBasePresenter.requestData("goods/settingUpState",
                                        NetworkManager.getInstance().settingUpStateGoods(iBasePresenter.getParmasMap(simpleRequestVo))
                                        , new ResponseListener() {
                                            @Override
                                            public void onResponse(ResponseVo responseVo) {
                                                if (responseVo.isSucceed()) {
                                                    ToastUtil.success(responseVo.getMessage());
                                                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                                    // A successful reply without data leaves the row
                                                    // unchanged, even though the success toast has
                                                    // already shown.
                                                    if (checkObject(simpleResponseVoData)) {
                                                        businessEntity.setTopState(simpleResponseVoData.getTopState());
                                                        initTopStatus(simpleResponseVoData.getTopState(), tv_status, tv_xiajia);
                                                        applyZiYingStyle(businessEntity,tv_apply,iv_ziying);

                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
                // Audit state 2 blocks deletion with a notice. Other states ask for confirmation
                // and call goods/removeGoods. On success, the entity is removed from mDatas by
                // reference rather than by the captured position.
                setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(2 == businessEntity.getAuditState()) {
                            DialogUtil.showNoticeDialog(mContext, "请先退出自营再删除商品");
                        }else {
                            DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要完全删除此商品吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                    SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                    simpleRequestVo.setGoodsId(businessEntity.getGoodsId() + "");
                                    iBasePresenter.requestData("goods/removeGoods", NetworkManager.getInstance().removeGoods(iBasePresenter.getParmasMap(simpleRequestVo)),
                                            new ResponseListener() {
                                                @Override
                                                public void onResponse(ResponseVo responseVo) {
                                                    if (responseVo.isSucceed()) {
                                                        ToastUtil.success(responseVo.getMessage());
                                                        mDatas.remove(businessEntity);
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                }
                            });
                        }

                    }
                });
                visible(helper.getView(R.id.tv_tuiguang));
                setOnClickListener(helper.getView(R.id.tv_tuiguang), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareShangPinDialog shareDialog = new ShareShangPinDialog(activity);
                        // The link is Constants.BASE_URL plus goods/goodsDetail with the goods id
                        // as a query parameter. The goods name is passed as both of the first two
                        // arguments.
                        shareDialog.shareUrl(businessEntity.getGoodsName(), businessEntity.getGoodsName(), Constants.BASE_URL + "goods/goodsDetail?goodsId=" + businessEntity.getGoodsId(), businessEntity.getGoodsImg());
                    }
                });

                setOnClickListener(helper.getView(R.id.tv_bianji), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With updateGoodsTypeState 1, a two-item menu appears. Item 0 calls
                        // goods/updateGoodsType and on success posts the plain "AddShangPinCache"
                        // event string. Item 1 follows the same edit path as the case without a
                        // menu. Editing needs a topState other than 0, which initTopStatus labels
                        // as on shelf, so listed goods must be taken down first.
                        if (1 == updateGoodsTypeState) {
                            final String[] strings = {"切换商品状态", "编辑商品"};
                            DialogUtil.showSingleSelectDialog(mContext, "选择操作", strings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The menu closes before either choice runs, including before
                                    // the network call.
                                    dialog.dismiss();
                                    if (which == 0) {

                                        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                        simpleRequestVo.setGoodsId(businessEntity.getGoodsId() + "");
                                        iBasePresenter.requestData("goods/updateGoodsType", NetworkManager.getInstance().updateGoodsType(iBasePresenter.getParmasMap(simpleRequestVo)),
                                                new ResponseListener() {
                                                    @Override
                                                    public void onResponse(ResponseVo responseVo) {
                                                        if (responseVo.isSucceed()) {
                                                            EventUtil.sendEvent("AddShangPinCache");
                                                            ToastUtil.success(responseVo.getMessage());
                                                        }
                                                    }
                                                });
                                    } else {
                                        if (businessEntity.getTopState() == 0) {
                                            DialogUtil.showNoticeDialog(mContext, "请先下架商品再编辑内容");
                                        } else {
                                            goodsInfo(businessEntity.getGoodsId());
                                        }

                                    }
                                }
                            });
                        } else {
                            if (businessEntity.getTopState() == 0) {
                                DialogUtil.showNoticeDialog(mContext, "请先下架商品再编辑内容");
                            } else {
                                goodsInfo(businessEntity.getGoodsId());
                            }

                        }

                    }
                });

                // Must run before the pick-mode check below. applyZiYingStyle always makes
                // tv_apply visible, and that check is what hides it again in pick mode.
                applyZiYingStyle(businessEntity,tv_apply,iv_ziying);
                // Goods already in the chosen list get a grey background, and all others are reset
                // to white.
                if (isContainItem(businessEntity)) {
                    //选中了某一样商品，则添加灰色背景
                    ll_root_layout.setBackgroundResource(R.color.color_gray_d9d9d9);
                } else {
                    ll_root_layout.setBackgroundResource(R.color.white);
                }
                if (mUpStatus > -1) {
                    //选择商品页不显示  申请自营商品
                    gone(tv_apply);
                } else {
                    //商品管理页显示
                    visible(tv_apply);
                }
            }
        }
    }



    /**
     * Zero and negative counts both print as 0 in red. For example, -3 shows "库存:0" in red, while
     * 12 shows "库存:12" in black_h2.
     */
    private void initGoodsCount(TextView tv_kucun, int goodsCount) {
        if (goodsCount > 0) {
            setText(tv_kucun, "库存:" + goodsCount);
            tv_kucun.setTextColor(mContext.getResources().getColor(R.color.black_h2));
        } else {
            setText(tv_kucun, "库存:" + 0);
            tv_kucun.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
        }
    }


    /**
     * Linear scan of the chosen list that matches typeId against goodsId with ==. It returns on
     * the first hit and returns false when the list is null or empty.
     */
    private boolean isContainItem(BusinessEntity businessEntity) {
        if (checkList(mBusinessGoodsVos)) {
            //遍历看当前对象是否已被选择
            for (BusinessGoodsVo businessGoodsVo : mBusinessGoodsVos) {
                if (businessGoodsVo.getTypeId() == businessEntity.getGoodsId()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Shop level 6 takes precedence over audit state. With audit state 2 and payMoney above zero,
     * it shows iv_ziying and wires the apply flow; otherwise a tap only shows a notice. Other shop
     * levels switch on audit state. States 0, 3 and 4 share one label, and 2 and 6 also show
     * iv_ziying. Any other audit state keeps whatever text and listener tv_apply already had.
     */
    private void applyZiYingStyle(final BusinessEntity businessEntity, TextView tv_apply,ImageView iv_ziying) {
        visible(tv_apply);
        //申请自营
        int auditState = businessEntity.getAuditState();
        int shopLevel = businessEntity.getShopLevel();

        if (6 == shopLevel) {
            setText(tv_apply, "平台自营产品");
            // This reads getAuditState again, which gives the same value as auditState above.
            if (2 == businessEntity.getAuditState() && businessEntity.getPayMoney() > 0) {
                //已经入驻，点击详情进行跳转
                visible(iv_ziying);

                toShenQignZiYing(businessEntity, tv_apply);
            } else {
                setOnClickListener(tv_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showNoticeDialog(mContext, " 该商品已纳入平台自营");
                    }
                });
            }

        } else {
            switch (auditState) {
                case 0:
                case 3:
                case 4:
                    setText(tv_apply, "申请成为平台自营商品");
                    //入驻
                    toShenQignZiYing(businessEntity, tv_apply);
                    break;
                case 1:
                    setText(tv_apply, "自营商品审核中");
                    toShenQignZiYing(businessEntity, tv_apply);
                    break;
                case 2:
                    setText(tv_apply, "平台自营产品");
                    visible(iv_ziying);
                    toShenQignZiYing(businessEntity, tv_apply);
                    break;
                case 5:
                    setText(tv_apply, "退出自营审核中");
                    toShenQignZiYing(businessEntity, tv_apply);
                    break;
                case 6:
                    setText(tv_apply, "退出自营申请被拒");
                    toShenQignZiYing(businessEntity, tv_apply);
                    visible(iv_ziying);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads applyMsg at tap time, not at bind time. A non-empty message is shown as a notice and
     * stops navigation. Otherwise the apply screen opens with the goods id in CommonExtraData.
     */
    private void toShenQignZiYing(final BusinessEntity businessEntity, TextView tv_apply) {
        setOnClickListener(tv_apply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请自营
                String applyMsg = businessEntity.getApplyMsg();
                if (checkString(applyMsg)) {
                    DialogUtil.showNoticeDialog(mContext, applyMsg);
                } else {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessEntity.getGoodsId());
                    JumpUtil.startShenQingZiYingActivity(mContext, commonExtraData);
                }
            }
        });

    }

    /**
     * Hands the whole local entity to the add screen as cache. Unlike goodsInfo, it does not set
     * the chongxinbianji flag.
     */
    private void editCaoGao(BusinessEntity businessEntity) {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setCache(businessEntity);
        JumpUtil.startBossAddShangPinActivity(mContext, commonExtraData);
    }

    /**
     * Besides the labels, topState 1 turns the status text red, and any other value turns it
     * green.
     */
    private void initTopStatus(int topState, TextView tv_status, TextView tv_xiajia) {
        if (1 == topState) {
            tv_status.setText("状态:已下架");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
            tv_xiajia.setText("上架");
        } else {
            tv_status.setText("状态:已上架");
            tv_xiajia.setText("下架");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_wechat_green));
        }
    }


    /**
     * Shows a progress dialog, then requests goods/goodsInfo for the id. The reply is parsed
     * whatever its success flag. Only when both data and its goods info are present does the add
     * screen open, with that info as cache and chongxinbianji set to true. Otherwise the server
     * message is shown through ToastUtil.tiShi.
     */
    public void goodsInfo(int id) {
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在获取商品数据，请稍候");
        horizontalProgressDialog.show();

        GoodsInfoRequestVo goodsInfoRequestVo = new GoodsInfoRequestVo();
        goodsInfoRequestVo.setGoodsId(id);
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("goods/goodsInfo", NetworkManager.getInstance().goodsInfo(iBasePresenter.getParmasMap(goodsInfoRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // The dialog is dismissed before parsing, so it closes on both the success
                        // and failure paths.
                        horizontalProgressDialog.dismiss();
                        SimpleResponseVo businessInfoResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                        SimpleResponseVo.DataBean data = businessInfoResponseVo.getData();
                        if (checkObject(data) && checkObject(data.getGoodsInfo())) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setCache(data.getGoodsInfo());
                            commonExtraData.setChongxinbianji(true);
                            JumpUtil.startBossAddShangPinActivity(mContext, commonExtraData);
                        } else {
                            ToastUtil.tiShi(responseVo.getMessage());
                        }

                    }
                });
    }
}
