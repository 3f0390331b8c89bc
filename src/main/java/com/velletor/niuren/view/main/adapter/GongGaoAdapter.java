/*
 * Binds a GroupEntity row to a list item that shows up to two entries of its content list, one in
 * the upper slot and one in the lower. A tap on the whole row goes to
 * JumpUtil.startGongGaoLanActivity. convert picks which slots are visible from the list size and
 * hands each shown entry to applyData, which fills that slot's image and title; setLaBa picks the
 * image from the entry's user state. mFrom, set through setFrom, and groupOwner, set only by the
 * three-argument constructor, decide what CommonExtraData the tap carries, so setFrom must be
 * called before rows are bound for them to use it.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupContentEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class GongGaoAdapter extends BaseListViewAdapter{
    public GongGaoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Used when taps should carry a group owner id; with the two-argument constructor groupOwner
     * stays 0, so the tap sends "0" as the user id.
     */
    public GongGaoAdapter(Context context, int layoutId, int groupOwner) {
        super(context, layoutId);
        this.groupOwner=groupOwner;
    }


    /**
     * Compared against "HomeMain" in convert; it stays null until setFrom is called, which selects
     * the group-detail branch for the tap.
     */
    private String mFrom;
    private int groupOwner;

    public void setFrom(String from) {
        mFrom=from;
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {

        // Items that fail checkObject leave the row's views and listener untouched.
        if(checkObject(item)) {
            final GroupEntity groupEntity= (GroupEntity) item;
            List<GroupContentEntity> groupContentList=groupEntity.getGroupContentList();

            if(checkList(groupContentList)) {
                // With two or more entries only the first two are shown: a list of 5 fills the
                // upper slot from index 0 and the lower slot from index 1, and ignores the other
                // three.
                if (groupContentList.size()>1) {
                    visible(helper.getView(R.id.ll_first_root));
                    visible(helper.getView(R.id.ll_second_root));
                    applyData(helper,groupContentList.get(0),true);
                    applyData(helper,groupContentList.get(1),false);
                } else if(groupContentList.size()>0&&groupContentList.size()<2){
                    applyData(helper,groupContentList.get(0),true);
                    visible(helper.getView(R.id.ll_first_root));
                    gone(helper.getView(R.id.ll_second_root));
                } else{
                    gone(helper.getView(R.id.ll_first_root));
                    gone(helper.getView(R.id.ll_second_root));
                }
            } else {
                gone(helper.getView(R.id.ll_first_root));
                gone(helper.getView(R.id.ll_second_root));
            }

            // From the home screen the tap passes only its origin; everywhere else it passes this
            // group's id, the owner and the fixed origin "NiuQuanDetail".
            if("HomeMain".equals(mFrom)){
                setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData commonExtraData=new CommonExtraData();
                        commonExtraData.setFromClass(mFrom);
                        JumpUtil.startGongGaoLanActivity(mContext,commonExtraData);
                    }
                });
            }else{
                //点击圈子详情
                setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData commonExtraData=new CommonExtraData();
                        commonExtraData.setGroupId(groupEntity.getId());
                        // groupOwner is an int, so concatenation turns it into id text, e.g. 42
                        // becomes "42".
                        commonExtraData.setUserID(groupOwner+"");
                        commonExtraData.setFromClass("NiuQuanDetail");
                        JumpUtil.startGongGaoLanActivity(mContext,commonExtraData);
                    }
                });
            }



        }
    }

    /**
     * up selects the upper image and title pair, otherwise the lower pair, and the other pair is
     * left unchanged, so convert calls this once per visible slot. A null entry changes nothing.
     */
    private void applyData(BaseListViewHolder helper, GroupContentEntity groupContentEntity,boolean up) {
        ImageView iv_image_up= (ImageView) helper.getView(R.id.iv_image_up);
        TextView tv_text_up= (TextView) helper.getView(R.id.tv_text_up);
        ImageView iv_image_down= (ImageView) helper.getView(R.id.iv_image_down);
        TextView tv_text_down= (TextView) helper.getView(R.id.tv_text_down);

        if(checkObject(groupContentEntity)) {
            if(up){
                setLaBa(iv_image_up,groupContentEntity);
                setText(tv_text_up,groupContentEntity.getGroupTitle());
            }else{
                setLaBa(iv_image_down,groupContentEntity);
                setText(tv_text_down,groupContentEntity.getGroupTitle());
            }
        }
    }

    /**
     * Only user states 1 and 2 set an icon; any other value clears the image.
     */
    private void setLaBa(ImageView iv_image_up, GroupContentEntity groupContentEntity) {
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
