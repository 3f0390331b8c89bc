/*
 * Binds one GroupContentEntity per row. Each row shows a leading image, title, content, a picture
 * grid, the creation time, a stack of avatars of praising users with their count, and a praise
 * toggle. The leading image follows showNiuQuan: when it is set, the image is the group's 40dp
 * circular head image and opens that group's detail; otherwise it is a wrap-content icon picked by
 * user state. Tapping the count sends a request to flip the praise state and, on success, asks the
 * hosting GongGaoLanActivity to reload, which rebinds the row with the new state. mActivity and
 * the image helpers are inherited from DongTaiAdapter's chain.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupContentEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.toolview.PileView;
import com.velletor.niuren.view.main.activity.GongGaoLanActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class GongGaoLanAdapter extends DongTaiAdapter{

    /**
     * Defaults to false; setShowNiuQuan must be called before binding for rows to use the group
     * head image.
     */
    private boolean showNiuQuan=false;
    public GongGaoLanAdapter(Activity activity, int layoutId) {
        super(activity,layoutId);
    }

    public void setShowNiuQuan(boolean showNiuQuan) {
        this.showNiuQuan=showNiuQuan;
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {

        if (checkObject(item)) {

            final GroupContentEntity groupContentEntity = (GroupContentEntity) item;

            setLaBa(helper, groupContentEntity);

            setText((TextView) helper.getView(R.id.tv_title), groupContentEntity.getGroupTitle());
            setText((TextView) helper.getView(R.id.tv_content), groupContentEntity.getGroupContent());

            CommonGridPicView commonGridPicView = (CommonGridPicView) helper.getView(R.id.cgpv_pic_view);
            commonGridPicView.setActivity(mActivity);
            // The grid width is the screen width minus dp2px(60): e.g. if dp2px(60) returns 180 on
            // a 1080px-wide screen, the grid gets 900. setActivity runs first so the grid already
            // has its activity when the image list arrives.
            commonGridPicView.gongGaoLan(groupContentEntity.getContentImgList(),
                    CommonUtil.getScreenWidth(mContext) - DensityUtil.dp2px(60));

            setText((TextView) helper.getView(R.id.tv_create_time), TimeUtil.getListTime(groupContentEntity.getCreateTime()));


            PileView stackImageGroup = (PileView) helper.getView(R.id.stack_image_group);
            // The same PileView is filled on every bind and addView appends, so without this
            // clear, avatars from earlier bindings would stack up.
            stackImageGroup.removeAllViews();
            List<UserDataBean> list = groupContentEntity.getPraiseUserList();
            if (checkList(list)) {
                // Null users are skipped for avatars but still counted, because the count text
                // uses list.size(): three entries with one null show 2 avatars and the text "3".
                for (UserDataBean user : list) {
                    if (checkObject(user)) {
                        ImageView image = (ImageView) LayoutInflater.from(mContext)
                                .inflate(R.layout.item_group_round_avert, stackImageGroup, false);
                        ImgLoader.loadCircleImage(mContext, image, user.getHeadImg());
                        stackImageGroup.addView(image);
                    }
                }
                setText((TextView) helper.getView(R.id.tv_zan_count), list.size() + "");
            } else {
                setText((TextView) helper.getView(R.id.tv_zan_count), "0");
            }

            // The thumb icon follows the entity's praiseState, not the count, so a nonzero count
            // can sit beside the unpraised icon.
            initZan(groupContentEntity.getPraiseState(), (TextView) helper.getView(R.id.tv_zan_count));


            setOnClickListener(helper.getView(R.id.tv_zan_count), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
                    groupInfoRequestVo.setGroupContentId(groupContentEntity.getContentId() + "");


                    // The request asks for the opposite of the current state: praised (1) sends
                    // owner state "0", and any other state sends "1".
                    if (1 == groupContentEntity.getPraiseState()) {
                        groupInfoRequestVo.setOwnerState("0");
                    } else {
                        groupInfoRequestVo.setOwnerState("1");
                    }
                    IBasePresenter basePresenter = new IBasePresenter(mContext);
                    // Nothing is changed on screen here; the new count and icon appear only after
                    // refreshData reloads the list, and a response that is not successful leaves
                    // the row as it was.
                    basePresenter.requestData("group/content/clickGroupContntPraise",NetworkManager.getInstance().
                            clickGroupContntPraise(basePresenter.getParmasMap(groupInfoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                                ((GongGaoLanActivity)mContext).refreshData();
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * Only state 1 gets damuzhi1; every other value, including 0 and unknown codes, gets damuzhi0.
     */
    private void initZan(int praiseState, TextView tv_zan_count) {
        if(1==praiseState){
            StringUtil.setDrawableLeft(tv_zan_count,mContext.getResources().getDrawable(R.drawable.damuzhi1));
        }else{
            StringUtil.setDrawableLeft(tv_zan_count,mContext.getResources().getDrawable(R.drawable.damuzhi0));
        }
    }

    private void setLaBa(BaseListViewHolder helper,final GroupContentEntity groupContentEntity) {
        final ImageView iv_image_up= (ImageView) helper.getView(R.id.iv_image_up);

        // In this mode the image is a 40x40 dp circle of the group head image, and a tap opens the
        // group detail with this entry's group id.
        if(showNiuQuan){
            setLayoutParams(DensityUtil.dp2px(40),DensityUtil.dp2px(40),iv_image_up);
            loadCircleImage(iv_image_up,groupContentEntity.getGroupHeadImg());

            setOnClickListener(iv_image_up, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData=new CommonExtraData();
                    commonExtraData.setGroupId(groupContentEntity.getGroupId());
                    JumpUtil.startNiuQuanDetailActivity(mContext,commonExtraData);
                }
            });

        }else{
            // The size is reset to wrap-content, then the same mapping as GongGaoAdapter.setLaBa
            // applies: states 1 and 2 choose an icon, and anything else clears the image.
            setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,iv_image_up);

            int userState=groupContentEntity.getUserState();
            if(1==userState){
                iv_image_up.setImageResource(R.drawable.hong_laba);
            }else if(2==userState){
                iv_image_up.setImageResource(R.drawable.lan_laba);
            }else{
                iv_image_up.setImageDrawable(null);
            }
        }

    }


}
