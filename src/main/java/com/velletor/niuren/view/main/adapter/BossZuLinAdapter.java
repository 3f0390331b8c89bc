/*
 * Binds each lease goods entry into a list row and wires that row's actions, in one of two modes
 * chosen by setData: a normal management list or a picker that returns a single item. In pick mode
 * a row tap posts the entity through EventUtil and finishes the host activity. In normal mode a
 * tap opens either the draft editor or the detail screen. Rows whose flag is above zero are local
 * drafts handled through AddZuLinCache, while other rows call the server to toggle the listing
 * state, delete the item, or fetch fresh data for re-editing through goodsLeaseInfo. The picked
 * list given to setData grays rows that were already chosen and blocks choosing them again.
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
import com.velletor.niuren.common.commonutil.cache.AddZuLinCache;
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
import java.util.Iterator;
import java.util.List;

public class BossZuLinAdapter extends BaseListViewAdapter {
    /**
     * This class only ever compares the value with -1, so every non-negative value behaves the
     * same.
     */
    private int mUpStatus = -1;//-1: normal list, otherwise the list is used to pick an item
    //items that have already been picked
    private ArrayList<BusinessGoodsVo> mBusinessGoodsVos;

    /**
     * Used to finish the picker and to host the share dialog, so setData must run before any row
     * click that reaches those paths.
     */
    private Activity activity;

    public BossZuLinAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Stores the rows through the base class along with the mode, the host activity and the picked
     * list; when checkList rejects the picked list, isContainItem returns false for every row.
     */
    public void setData(List mDatas, int upState, Activity activity, ArrayList<BusinessGoodsVo> mBusinessGoodsVos) {
        super.setData(mDatas);
        this.mUpStatus = upState;
        this.activity = activity;
        this.mBusinessGoodsVos = mBusinessGoodsVos;
    }

    @Override
    public void convert(final BaseListViewHolder helper, Object item, final int position) {
        // Guards the cast below, so rows that fail the check are left without any binding.
        if (!checkObject(item)) {
            return;
        }
        final BusinessEntity businessEntity = (BusinessEntity) item;
        ImageView iv_good_img = helper.getView(R.id.iv_good_img);
        loadImage(iv_good_img, businessEntity.getGoodsImg());
        TextView tv_good_title = helper.getView(R.id.tv_good_title);
        final LinearLayout ll_root_layout = helper.getView(R.id.ll_root_layout);
        setText(tv_good_title, businessEntity.getGoodsName());
        TextView tv_price = helper.getView(R.id.tv_price);
        // Server rows show the entity's own price here, while draft rows overwrite it further down
        // with the first spec's price.
        setText(tv_price, parsePriceNoFree(businessEntity.getGoodsPrice()));
        TextView tv_kucun = helper.getView(R.id.tv_kucun);
        int goodsCount = businessEntity.getGoodsCount();
        initGoodsCount(tv_kucun, goodsCount);
        TextView tv_xiaoliang = helper.getView(R.id.tv_xiaoliang);
        setText(tv_xiaoliang, "\u9500\u91cf:" + businessEntity.getOrderCount());
        final TextView tv_status = helper.getView(R.id.tv_status);
        final TextView tv_xiajia = helper.getView(R.id.tv_xiajia);
        LinearLayout ll_tool_layout = helper.getView(R.id.ll_tool_layout);
        // Audit states 1 and 5 hide the tool bar; the check below runs afterwards and repeats
        // these states with the mode, so it alone decides the final visibility.
        if (1 == businessEntity.getAuditState() || 5 == businessEntity.getAuditState()) {
            gone(ll_tool_layout);
        } else {
            visible(ll_tool_layout);
        }
        //no tool bar while picking an item
        if (mUpStatus > -1 || 1 == businessEntity.getAuditState() || 5 == businessEntity.getAuditState()) {
            gone(ll_tool_layout);
        } else {
            visible(ll_tool_layout);
        }
        TextView tv_apply = helper.getView(R.id.tv_apply);
        ImageView iv_ziying = helper.getView(R.id.iv_ziying);
        // The apply label and the badge are hidden for every row this adapter binds.
        gone(tv_apply);
        gone(iv_ziying);
        setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //in pick mode the clicked item is sent back to the caller
                if (mUpStatus > -1) {
                    // An item counts as already chosen when its goods id equals the type id of any
                    // picked entry.
                    if (isContainItem(businessEntity)) {
                        DialogUtil.showNoticeDialog(mContext, "\u8be5\u5546\u54c1\u5df2\u9009\u62e9\uff0c\u4e0d\u53ef\u91cd\u590d\u9009\u62e9");
                    } else {
                        CommonEvent<BusinessEntity> businessEntityCommonEvent = new CommonEvent<>();
                        // Receivers tell this event apart by its msg string, so it has to match
                        // what they check for.
                        businessEntityCommonEvent.setMsg("xiedaizulin");
                        businessEntityCommonEvent.setData(businessEntity);
                        EventUtil.sendEvent(businessEntityCommonEvent);
                        // The picker closes right after posting, so each visit returns at most one
                        // selection.
                        activity.finish();
                    }
                } else {
                    // Drafts reopen the add screen from the cached entity, while server items open
                    // the detail screen by goods id.
                    if (businessEntity.getFlag() > 0) {
                        editCaoGao(businessEntity);
                    } else {
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setBusinessId(businessEntity.getGoodsId());
                        JumpUtil.startZuLinDetailActivity(mContext, commonExtraData);
                    }
                }
            }
        });
        //flag > 0 marks a locally cached draft
        if (businessEntity.getFlag() > 0) {
            // Drafts have no listing state on the server, so the toggle and promote buttons are
            // hidden.
            gone(helper.getView(R.id.tv_xiajia));
            gone(helper.getView(R.id.tv_tuiguang));
            setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmDialog(mContext, "\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u8981\u5b8c\u5168\u5220\u9664\u6b64\u5546\u54c1\u5417\uff1f", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deleting a draft only touches the local cache, with no network call,
                            // and then removes the row by its captured index.
                            AddZuLinCache.delData(mContext, businessEntity);
                            ToastUtil.success("\u5220\u9664\u6210\u529f");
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
            // Stock and price come from the first spec and override the header values set above;
            // with no specs, the entity's own values stay.
            List<GoodsSpecEntity> goodsSpecList = businessEntity.getGoodsSpecList();
            if (checkList(goodsSpecList)) {
                GoodsSpecEntity goodsSpecEntity = goodsSpecList.get(0);
                initGoodsCount(tv_kucun, goodsSpecEntity.getSpecCount());
                setText(tv_price, parsePrice(goodsSpecEntity.getSpecPrice()));
            }
            // The first image in the draft's image list, when there is one, replaces the image
            // loaded from getGoodsImg.
            ArrayList<String> goodsImgList = businessEntity.getGoodsImgList();
            if (checkList(goodsImgList)) {
                loadImage(iv_good_img, goodsImgList.get(0));
            }
            tv_status.setText("\u72b6\u6001:\u8349\u7a3f");
            // Draft rows are always white and are never grayed as picked.
            ll_root_layout.setBackgroundResource(R.color.white);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
        } else {
            // Made visible explicitly because the draft branch hides this same view id.
            initTopStatus(businessEntity.getTopState(), tv_status, tv_xiajia);
            visible(helper.getView(R.id.tv_xiajia));
            setOnClickListener(tv_xiajia, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read at click time, not at bind time, so after a successful
                    // toggle updates the entity the next click asks about the opposite action.
                    final int topState = businessEntity.getTopState();
                    String msg;
                    if (1 == topState) {
                        msg = "\u786e\u5b9a\u8981\u4e0a\u67b6\u6b64\u5546\u54c1\u5417";
                    } else {
                        msg = "\u786e\u5b9a\u8981\u4e0b\u67b6\u6b64\u5546\u54c1\u5417";
                    }
                    DialogUtil.showConfirmDialog(mContext, "\u6e29\u99a8\u63d0\u793a", msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                            simpleRequestVo.setGoodsId(businessEntity.getGoodsId() + "");
                            // Sends the opposite state: a current 1 (taken down) sends "0", and
                            // any other value sends "1".
                            if (1 == topState) {
                                simpleRequestVo.setTopState("0");
                            } else {
                                simpleRequestVo.setTopState("1");
                            }
                            iBasePresenter.requestData("lease/settingUpState", NetworkManager.getInstance().settingUpStateLease(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // On success the returned state is written back to the entity
                                    // and both labels are redrawn directly; if the data is
                                    // missing, only the toast appears and the labels stay as they
                                    // were.
                                    if (responseVo.isSucceed()) {
                                        ToastUtil.success(responseVo.getMessage());
                                        SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                        SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                        if (checkObject(simpleResponseVoData)) {
                                            businessEntity.setTopState(simpleResponseVoData.getTopState());
                                            initTopStatus(simpleResponseVoData.getTopState(), tv_status, tv_xiajia);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            });
            setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server delete runs only when topState is not 0, so a listed item has to
                    // be taken down first.
                    if (businessEntity.getTopState() == 0) {
                        DialogUtil.showNoticeDialog(mContext, "\u8bf7\u5148\u4e0b\u67b6\u5546\u54c1\u518d\u5220\u9664");
                    } else {
                        DialogUtil.showConfirmDialog(mContext, "\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u8981\u5b8c\u5168\u5220\u9664\u6b64\u5546\u54c1\u5417\uff1f", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                simpleRequestVo.setGoodsId(businessEntity.getGoodsId() + "");

                                iBasePresenter.requestData("lease/removeGoodsLease", NetworkManager.getInstance().removeGoodsLease(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        if (responseVo.isSucceed()) {
                                            ToastUtil.success(responseVo.getMessage());
                                            // Removes by object rather than by index, and only
                                            // after the server confirms.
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
                    // The goods name is passed as both the title and the description, and the link
                    // joins BASE_URL, the detail path and the goods id.
                    shareDialog.shareUrl(businessEntity.getGoodsName(), businessEntity.getGoodsName(), Constants.BASE_URL + "lease/goodsLeaseDetail?goodsId=" + businessEntity.getGoodsId(), businessEntity.getGoodsImg());
                }
            });
            setOnClickListener(helper.getView(R.id.tv_bianji), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing follows the same state rule as deleting; otherwise fresh server data
                    // is fetched before the editor opens.
                    if (businessEntity.getTopState() == 0) {
                        DialogUtil.showNoticeDialog(mContext, "\u8bf7\u5148\u4e0b\u67b6\u5546\u54c1\u518d\u7f16\u8f91\u5185\u5bb9");
                    } else {
                        goodsLeaseInfo(businessEntity.getGoodsId());
                    }

                }
            });
            //picked items get a gray background
            if (isContainItem(businessEntity)) {
                // Only non-draft rows are checked against the picked list.
                ll_root_layout.setBackgroundResource(R.color.color_gray_d9d9d9);
            } else {
                ll_root_layout.setBackgroundResource(R.color.white);
            }
        }

    }

    /**
     * Positive counts appear in the normal color, and zero or negative counts appear as 0 in red;
     * for example, -3 is shown as 0 in red.
     */
    private void initGoodsCount(TextView tv_kucun, int goodsCount) {
        if (goodsCount > 0) {
            setText(tv_kucun, "\u5e93\u5b58:" + goodsCount);
            tv_kucun.setTextColor(mContext.getResources().getColor(R.color.black_h2));
        } else {
            setText(tv_kucun, "\u5e93\u5b58:" + 0);
            tv_kucun.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
        }
    }

    /**
     * Linear scan that returns true on the first matching id and false when nothing matches or
     * checkList rejects the list.
     */
    private boolean isContainItem(BusinessEntity data) {
        if (checkList(mBusinessGoodsVos)) {
            Iterator<BusinessGoodsVo> iterator = mBusinessGoodsVos.iterator();
            while (iterator.hasNext()) {
                BusinessGoodsVo businessGoodsVo = iterator.next();
                if (businessGoodsVo.getTypeId() == data.getGoodsId()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Opens the add screen with the entity as its cache and without the re-edit flag that
     * goodsLeaseInfo sets.
     */
    private void editCaoGao(BusinessEntity businessEntity) {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setCache(businessEntity);
        JumpUtil.startBossAddZuLinActivity(mContext, commonExtraData);
    }

    /**
     * Only 1 counts as taken down, so 0 or any other value shows as listed, and the button always
     * names the opposite action.
     */
    private void initTopStatus(int status, TextView tv_status, TextView tv_xiajia) {
        //1 means taken down
        if (1 == status) {
            tv_status.setText("\u72b6\u6001:\u5df2\u4e0b\u67b6");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
            tv_xiajia.setText("\u4e0a\u67b6");
        } else {
            tv_status.setText("\u72b6\u6001:\u5df2\u4e0a\u67b6");
            tv_xiajia.setText("\u4e0b\u67b6");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_wechat_green));
        }
    }

    /**
     * Loads the lease goods info and opens it for editing.
     *
     * @param id goods id
     */
    public void goodsLeaseInfo(int id) {
        // The progress dialog is shown before the request and dismissed first thing in the
        // response, whatever the outcome.
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "\u6b63\u5728\u83b7\u53d6\u5546\u54c1\u6570\u636e\uff0c\u8bf7\u7a0d\u5019");
        horizontalProgressDialog.show();
        GoodsInfoRequestVo goodsInfoRequestVo = new GoodsInfoRequestVo();
        goodsInfoRequestVo.setGoodsId(id);
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("lease/goodsLeaseInfo", NetworkManager.getInstance().goodsLeaseInfo(iBasePresenter.getParmasMap(goodsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                horizontalProgressDialog.dismiss();
                // Success here is judged by the presence of the data and of its goods info rather
                // than by isSucceed; otherwise the server message is shown.
                SimpleResponseVo businessInfoResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean data = businessInfoResponseVo.getData();
                if (checkObject(data) && checkObject(data.getGoodsInfo())) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setCache(data.getGoodsInfo());
                    // This flag marks the screen as re-editing a server item, unlike the draft
                    // editing in editCaoGao.
                    commonExtraData.setChongxinbianji(true);
                    JumpUtil.startBossAddZuLinActivity(mContext, commonExtraData);
                } else {
                    ToastUtil.tiShi(responseVo.getMessage());
                }
            }
        });
    }
}
