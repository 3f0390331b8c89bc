/*
 * Fills the header of a group detail screen from a GroupEntity. setData shows the images, name,
 * intro, member count and member avatar pile. It then picks the action button (manage, apply or
 * exit), builds the content pages for scroll_layout and wires up the group-chat button and the
 * expiry row. Exiting and joining chat send requests through a new IBasePresenter. A successful
 * exit finishes the hosting NiuQuanDetailActivity and sends a broadcast. Every listener captures
 * the entity passed in, so calling setData again re-wires them to the new data.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupContentEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.request.client.GroupTrendsListRequestVo;
import com.velletor.niuren.model.network.response.OnlyIntDataResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.VerticalScrollLayout;
import com.velletor.niuren.view.customview.toolview.PileView;
import com.velletor.niuren.view.main.activity.NiuQuanDetailActivity;
import com.velletor.niuren.view.main.adapter.GongGaoAdapter;

import java.util.ArrayList;
import java.util.List;

public class NiuQuanDetailHeadView extends BaseCustomView {

    @BindView(R.id.iv_quan_img)
    ImageView iv_quan_img;
    @BindView(R.id.iv_quan_icon)
    ImageView iv_quan_icon;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;
    @BindView(R.id.tv_quan_content)
    TextView tv_quan_content;
    @BindView(R.id.tv_quan_count)
    TextView tv_quan_count;
    @BindView(R.id.scroll_layout)
    VerticalScrollLayout scroll_layout;
    @BindView(R.id.tv_shenqing_jiaru)
    TextView tv_shenqing_jiaru;
    @BindView(R.id.tv_jiaru_qunliao)
    TextView tv_jiaru_qunliao;
    @BindView(R.id.space_view)
    View space_view;
    @BindView(R.id.ll_daoqi_time)
    LinearLayout ll_daoqi_time;
    @BindView(R.id.tv_daoqi_time)
    TextView tv_daoqi_time;

    public NiuQuanDetailHeadView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_niu_quan_detail_head;
    }

    @Override
    protected void initView() {

    }

    /**
     * data must not be null, since its join state is read first. The checkObject(data) in the chat
     * listener therefore never finds it null.
     */
    public void setData(final GroupEntity data){
        // 0 means not a member. Any other value is treated as a member by the pile, action button
        // and chat listeners.
        int userJoinState = data.getUserJoinState();
        // The layout stays hidden unless the content branch below builds pages and shows it again.
        gone(scroll_layout);
        // The same head image feeds both the background, through loadGaoSiImage, and the round
        // icon.
        ImgLoader.loadGaoSiImage(mContext,iv_quan_img,data.getHeadImg());
        loadImage(iv_quan_icon,data.getHeadImg());
        StringUtil.setGroupDistance(tv_distance,data.getDistance());
        setText(tv_quan_name,data.getGroupName());
        setText(tv_quan_content,mContext.getString(R.string.niuquan_jianjie)+data.getGroupContent());
        // The full-text page gets the raw group content, without the niuquan_jianjie prefix shown
        // in the label.
        setOnClickListener(tv_quan_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startCommonOnlyShowTextActivity(mContext,data.getGroupContent(),"牛圈简介",false,"");
            }
        });
        setText(tv_quan_count,data.getGroupUserCount()+ MyApplication.getTextResources(R.string.ren));
        List<GroupUserEntity> groupUserList = data.getGroupEasyUserList();
        if (checkList(groupUserList)){
            // The pile is cleared before refilling, so calling setData again does not stack
            // duplicate avatars.
            PileView stackImageGroup = (PileView) findViewById(R.id.stack_image_group);
            stackImageGroup.removeAllViews();
            for (GroupUserEntity groupUserEntity:groupUserList){
                // attachToRoot is false, so the pile's layout params apply without attaching the
                // view. addView below attaches it exactly once.
                ImageView image = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_group_round_avert,stackImageGroup,false);
                ImgLoader.loadCircleImage(mContext,image,groupUserEntity.getHeadImg());
                stackImageGroup.addView(image);
            }
            // The listener is set only when the member list is non-empty. Non-members get a toast
            // instead of the member page.
            stackImageGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userJoinState == 0){
                        ToastUtil.tiShi("非本牛圈成员，无法查看成员信息");
                    }else {
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setGroupId(data.getId());
                        JumpUtil.startQunChengYuanActivity(mContext,commonExtraData);
                    }
                }
            });
        }
        // The owner check comes first, so the owner always gets the manage button whatever
        // userJoinState holds. Only non-owners reach the apply and exit branches.
        if (StringUtil.isMyCreateGroup(data)){
            setText(tv_shenqing_jiaru,mContext.getString(R.string.guanli_niuquan));
            setOnClickListener(tv_shenqing_jiaru, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setGroupId(data.getId());
                    commonExtraData.setUserID(""+data.getGroupOwner());
                    JumpUtil.startGuanLiBianJiActivity(mContext,commonExtraData);
                }
            });
        }else if(userJoinState == 0){
            setText(tv_shenqing_jiaru,mContext.getString(R.string.shenqing_jiaru));
            setOnClickListener(tv_shenqing_jiaru, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setGroupId(data.getId());
                    JumpUtil.startShenQingNiuQuanActivity(mContext,commonExtraData);
                }
            });
        }else {
            setText(tv_shenqing_jiaru,mContext.getString(R.string.tuichuniuquan));
            setOnClickListener(tv_shenqing_jiaru, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s ="";
                    // A price above 0 picks the warning that rejoining costs again. Zero or a
                    // negative price uses the standard confirm text.
                    if (data.getGroupPrice() > 0){
                        s = "退出后再次加入需重新缴费，确定要退出此牛圈吗？";
                    }else {
                        s = mContext.getString(R.string.queding_tuichu_quan);
                    }
                    DialogUtil.showConfirmDialog(mContext, s, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IBasePresenter presenter = new IBasePresenter(mContext);
                            GroupTrendsListRequestVo groupTrendsListRequestVo = new GroupTrendsListRequestVo();
                            groupTrendsListRequestVo.setGroupId(""+data.getId());
                            // The exit request goes out only after the user confirms the dialog. A
                            // failed response does nothing here.
                            presenter.requestData("group/exitGroup", NetworkManager.getInstance().exitGroup(presenter.getParmasMap(groupTrendsListRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    if (responseVo.isSucceed()){
                                        ToastUtil.tiShi(responseVo.getMessage());

                                        ((NiuQuanDetailActivity)mContext).finish();

                                        // The broadcast goes out only after a successful exit,
                                        // once the screen has been asked to finish.
                                        Intent intent = new Intent("BroadcastAction_05");
                                        BroadcastUtil.sendBroadcast(intent);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }

        List<GroupContentEntity> groupContentList = data.getGroupContentList();
        if (checkList(groupContentList)){
            visible(space_view);
            // pageCount is size/2 rounded up, with two items per page. For example, size 5 gives
            // 5/2=2, and the remainder of 1 makes it 3.
            int pageCount = groupContentList.size()/2;
            if (groupContentList.size()%2>0){
                pageCount+=1;
            }
            ArrayList<GroupEntity> groupEntities = new ArrayList<>();
            // The loop breaks after i==1, so at most two pages (four items) are built whatever
            // pageCount is.
            for (int i = 0;i<pageCount;i++){
                List<GroupContentEntity> arrayList = new ArrayList<>();
                arrayList.add(groupContentList.get(i*2));
                // For an even size, every page gets its second item. For an odd size, only the
                // last page (where i*2+1 equals size) skips it. For example, with size 3, page 0
                // holds items 0 and 1, and page 1 holds only item 2.
                if (groupContentList.size()%2 == 0){
                    arrayList.add(groupContentList.get(i*2+1));
                }else if (!((i*2+1)==groupContentList.size())){
                    arrayList.add(groupContentList.get(i*2+1));
                }
                // Each page is wrapped in a new GroupEntity that carries the group id, because the
                // adapter takes a list of GroupEntity.
                GroupEntity groupEntity = new GroupEntity();
                groupEntity.setId(data.getId());
                groupEntity.setGroupContentList(arrayList);
                groupEntities.add(groupEntity);
                if (i==1){
                    break;
                }
            }
            GongGaoAdapter gongGaoAdapter = new GongGaoAdapter(mContext,R.layout.item_gonggao,data.getGroupOwner());
            scroll_layout.setAdapter(gongGaoAdapter);
            gongGaoAdapter.setData(groupEntities);
            visible(scroll_layout);
        }else {
            gone(space_view);
        }
        // Non-members get a toast. For members, a joinTeamState of 1 opens the chat with
        // chatRoomId, and 0 asks for confirmation before joinGroupImTeam. Any other value does
        // nothing.
        tv_jiaru_qunliao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userJoinState == 0){
                    ToastUtil.tiShi("非本牛圈成员，无法加入群聊");
                }else if (checkObject(data)){
                    int joinTeamState = data.getJoinTeamState();//0没有加入群聊，1已经加入群聊
                    if (1 == joinTeamState){
                        JumpUtil.startTeamSession(mContext,data.getChatRoomId());
                    }else if (joinTeamState == 0) {
                        DialogUtil.showConfirmDialog(mContext, "您确定要加入群聊吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                joinGroupImTeam(""+data.getId());
                            }
                        });
                    }
                }
            }
        });
        // State 1 with a positive end time shows the expiry date, and state 2 shows a renewal
        // prompt. Any other case hides the row. Each branch sets a listener, and the empty ones
        // replace a renewal handler left over from an earlier setData call.
        if (data.getGroupEndState() == 1 && data.getGroupEndTime()>0){
            visible(ll_daoqi_time);
            setText(tv_daoqi_time,TimeUtil.getListTimeOld(data.getGroupEndTime())+" 到期");
            tv_daoqi_time.setTextColor(getResources().getColor(R.color.color_db8e15));
            tv_daoqi_time.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if(data.getGroupEndState() == 2){
            visible(ll_daoqi_time);
            setText(tv_daoqi_time,"资费已到期，请续费后使用 >");
            tv_daoqi_time.setTextColor(getResources().getColor(R.color.color_red_text));
            tv_daoqi_time.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setGroupId(data.getId());
                    // Marks the extra data with this class name when the renewal tap opens the
                    // apply screen.
                    commonExtraData.setFromClass("NiuQuanDetailHeadView");
                    JumpUtil.startShenQingNiuQuanActivity(NiuQuanDetailHeadView.this.mContext,commonExtraData);
                }
            });
        }else {
            gone(ll_daoqi_time);
            tv_daoqi_time.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Posts groupId to group/joinGroupImTeam. On success it shows the message, reads an int from
     * the response and opens the team session with it.
     */
    public void joinGroupImTeam(String groupId){
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        groupInfoRequestVo.setGroupId(groupId);
        iBasePresenter.requestData("group/joinGroupImTeam", NetworkManager.getInstance().joinGroupImTeam(iBasePresenter.getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    OnlyIntDataResponseVo intDataResponseVo = (OnlyIntDataResponseVo) JsonUtil.response2Bean(responseVo,OnlyIntDataResponseVo.class);
                    int data = intDataResponseVo.getData();
                    // Only a positive id leads to the chat. Zero or a negative value just leaves
                    // the success toast.
                    if (data>0){
                        JumpUtil.startTeamSession(mContext,data);
                    }
                }
                // The progress dialog is dismissed for failed responses as well as successful
                // ones.
                ProgressUtil.getInstance(mContext).dismiss();
            }
        });
    }
}
