/*
 * Binds OrderEvaluateEntity rows by reusing DongTaiAdapter and overriding only convert. A row
 * shows the reviewer, a star rating, an optional line of three scores, comma-separated tags, the
 * service category with time, the text, up to 9 pictures and an optional reply. Tapping the
 * reviewer area opens their user centre, unless the evaluation is anonymous.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.Arrays;
import java.util.List;

public class NiuRenInFoPingLunAdapter extends DongTaiAdapter {
    public NiuRenInFoPingLunAdapter(Activity context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder baseListViewHolder, Object item, int position) {
        // The cast assumes the list holds OrderEvaluateEntity. A null item leaves all views of the
        // recycled row as they were.
        final OrderEvaluateEntity orderEvaluateEntity = (OrderEvaluateEntity) item;
        if (orderEvaluateEntity != null) {
            final UserDataBean user = orderEvaluateEntity.getUser();
            // Without a user, the avatar and nickname keep whatever the recycled row showed
            // before.
            if (user != null) {
                loadCircleImage(((ImageView) baseListViewHolder.getView(R.id.iv_dianping_user_head)), user.getHeadImg());
                StringUtil.setUserNickName(((TextView) baseListViewHolder.getView(R.id.tv_dianping_userNickname)), user);
            }
            int evaluateLevel = orderEvaluateEntity.getEvaluateLevel();//请求回来的评价星值
            RatingBar rb_dianping_rating = (RatingBar) baseListViewHolder.getView(R.id.rb_dianping_rating);//获取控件
            rb_dianping_rating.setCountSelected(evaluateLevel);//绘制指示的星级
            TextView tv_shuxing = (TextView) baseListViewHolder.getView(R.id.tv_shuxing);
            int professionLevel = orderEvaluateEntity.getProfessionLevel();
            // When professionLevel is 0 the whole score line is blanked, even if the experience or
            // attitude scores are set.
            if (professionLevel == 0) {
                setText(tv_shuxing, "");
            } else {
                setText(tv_shuxing, "专业性:" + orderEvaluateEntity.getProfessionLevel() + " 体验度:" + orderEvaluateEntity
                        .getExperienceLevel() + " 态度好:" + orderEvaluateEntity.getAttitudeLevel() + "");
            }
            String evaluateLabel = orderEvaluateEntity.getEvaluateLabel();
            TagFlowLayout tfl_tag_container = (TagFlowLayout) baseListViewHolder.getView(R.id.tfl_tag_container);
            if (checkString(evaluateLabel)) {
                // String.split drops trailing empty pieces: "a,b" gives two tags, while "," gives
                // an empty list. That is why the list is checked again after splitting.
                List<String> territorys = Arrays.asList(evaluateLabel.split(","));
                if (checkList(territorys)) {
                    visible(tfl_tag_container);
                    tfl_tag_container.setLabels(territorys);
                } else {
                    gone(tfl_tag_container);
                }
            } else {
                gone(tfl_tag_container);
            }
            // The category text comes from orderMethod, followed by a space and the formatted
            // creation time.
            setText(((TextView) baseListViewHolder.getView(R.id.tv_dianping_fenlei)), StringUtil.getFuWuLeiBie(orderEvaluateEntity.getOrderMethod()) + " " + TimeUtil.getListTime(orderEvaluateEntity.getCreateTime()));
            setText(((TextView) baseListViewHolder.getView(R.id.tv_dianping_content)), orderEvaluateEntity.getEvaluateContent());
            final CommonGridPicView commonGridPicView = (CommonGridPicView) baseListViewHolder.getView(R.id.cgpv_pic_view);
            // The grid is given the host activity before showPic, which is limited to 9 pictures
            // here.
            commonGridPicView.setActivity(mActivity);
            commonGridPicView.showPic(orderEvaluateEntity.getEvaluateImgList(), 9);
            setOnClickListener(baseListViewHolder.getView(R.id.ll_user_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An isAnonymous value of 1 shows a toast instead of opening the profile.
                    // Otherwise user is the one captured above and may be null if getUser returned
                    // null.
                    if (1 == orderEvaluateEntity.getIsAnonymous()) {
                        ToastUtil.tiShi(mContext.getString(R.string.nimingfangshi));
                    } else {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                }
            });
            // The reply block needs both a positive replyUserId and a reply user object; otherwise
            // the whole block is hidden. Visibility is set on every path because list rows are
            // recycled.
            if (orderEvaluateEntity.getReplyUserId() > 0) {
                UserDataBean replyUser = orderEvaluateEntity.getReplyUser();
                if (checkObject(replyUser)) {
                    visibleView(baseListViewHolder.getView(R.id.ll_huifu_root));
                    visibleView(baseListViewHolder.getView(R.id.tv_dianping_huifu));
                    // The text is the reply user's nickname, a full-width colon, then the reply
                    // content.
                    setText((TextView) baseListViewHolder.getView(R.id.tv_dianping_huifu), replyUser.getNickName() + "：" + orderEvaluateEntity.getReplyContent());
                } else {
                    gone(baseListViewHolder.getView(R.id.ll_huifu_root));
                }
            } else {
                gone(baseListViewHolder.getView(R.id.ll_huifu_root));
            }
        }
    }
}
