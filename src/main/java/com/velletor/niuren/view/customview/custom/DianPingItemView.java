/*
 * Renders one evaluation entry from an OrderEvaluateEntity: the reviewer's head and nickname, the
 * star count, a line of three levels, comma-separated tags, the service category with its time,
 * the content text, a picture grid and a reply area. setData fills every part in one pass and
 * reads isHideHuiFu and mActivity, so setHideHuiFu and setActivity must be called before it to
 * take effect. The reply area takes one of two paths. It either shows an existing reply through
 * hasEvaluateStype, or it offers a button that opens a comment dialog. That dialog path fetches a
 * timestamp, posts the reply and, on success, redraws the area with the returned entity through
 * the same hasEvaluateStype.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ReplyEvaluateRequestVo;
import com.velletor.niuren.model.network.response.ReplyEvaluateResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class DianPingItemView extends BaseCustomView {
    @BindView(R.id.iv_dianping_user_head) ImageView iv_dianping_user_head;
    @BindView(R.id.tv_dianping_userNickname) TextView tv_dianping_userNickname;
    @BindView(R.id.ll_user_root) LinearLayout ll_user_root;
    @BindView(R.id.rb_dianping_rating) RatingBar rb_dianping_rating;
    @BindView(R.id.tv_shuxing) TextView tv_shuxing;
    @BindView(R.id.tv_dianping_fenlei) TextView tv_dianping_fenlei;
    @BindView(R.id.tv_dianping_content) TextView tv_dianping_content;
    @BindView(R.id.ll_huifu_root) LinearLayout ll_huifu_root;
    @BindView(R.id.cgpv_pic_view) CommonGridPicView cgpv_pic_view;
    @BindView(R.id.tv_dianping_huifu) TextView tv_dianping_huifu;
    @BindView(R.id.btn_dianping_huifu) TextView btn_dianping_huifu;
    @BindView(R.id.tfl_tag_container) TagFlowLayout tfl_tag_container;
    /**
     * When true, setData never offers the reply button: it shows the reply area only for an entry
     * whose replyUserId is above 0 and hides the area otherwise. It is read only inside setData,
     * so changing it later has no effect until the next setData call.
     */
    private boolean isHideHuiFu = false;

    public DianPingItemView(Context context) {
        super(context);
    }

    public DianPingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_dianping_user_head;
    }

    @Override
    protected void initView() {
    }

    public void setHideHuiFu(boolean hideHuiFu) {
        isHideHuiFu = hideHuiFu;
    }

    /**
     * The three parameters are final because the click listeners and network callbacks below run
     * long after this method returns and still read them. fragmentManager hosts the comment dialog
     * and activity is used only to hide the keyboard; the picture grid gets mActivity instead.
     */
    public void setData(final OrderEvaluateEntity orderEvaluateEntity, final FragmentManager fragmentManager, final Activity activity) {
        final UserDataBean user = orderEvaluateEntity.getUser();
        // With a null user, the head image, nickname and user click handler are not touched by
        // this call, so they keep whatever an earlier call set.
        if (checkObject(user)) {
            loadCircleImage(iv_dianping_user_head, user.getHeadImg());
            StringUtil.setUserNickName( tv_dianping_userNickname,user);
            setOnClickListener(ll_user_root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An anonymous entry (isAnonymous == 1) only shows a toast; any other value
                    // opens the user's page with the user captured when setData ran.
                    if (1 == orderEvaluateEntity.getIsAnonymous()) {
                        ToastUtil.tiShi(mContext.getString(R.string.nimingfangshi));
                    } else {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                }
            });

        }
        int evaluateLevel = orderEvaluateEntity.getEvaluateLevel();
        rb_dianping_rating.setCountSelected(evaluateLevel);

        int professionLevel = orderEvaluateEntity.getProfessionLevel();
        // A professionLevel of 0 clears the whole line even when the other two levels are
        // non-zero. Otherwise all three are joined, e.g. levels 5, 4 and 3 give the first label
        // with 5, the second with 4 and the third with 3.
        if (professionLevel==0){
            setText(tv_shuxing, "");
        }else {
            setText(tv_shuxing, "专业性:" + orderEvaluateEntity.getProfessionLevel() + " 体验度:" + orderEvaluateEntity.getExperienceLevel() + " 态度好:" + orderEvaluateEntity.getAttitudeLevel());
        }

        String evaluateLabel = orderEvaluateEntity.getEvaluateLabel();
        if (checkString(evaluateLabel)){
            // The string is split on commas, so "a,b" gives two tags. Java's split drops trailing
            // empty strings, so a value like ",," splits to an empty list; the list check, not
            // only the string check, then decides whether tags show.
            List<String> territorys = Arrays.asList(evaluateLabel.split(","));
            if (checkList(territorys)){
                visible(tfl_tag_container);
                tfl_tag_container.setLabels(territorys);
            }else {
                gone(tfl_tag_container);
            }
        }else {
            gone(tfl_tag_container);
        }

        int orderMethod = orderEvaluateEntity.getOrderMethod();
        setText(tv_dianping_fenlei, StringUtil.getFuWuLeiBie(orderMethod) + "  " + TimeUtil.getListTime(orderEvaluateEntity.getCreateTime()));
        // Concatenating with an empty string makes a null content appear as the word null rather
        // than passing null to setText.
        setText(tv_dianping_content, "" + orderEvaluateEntity.getEvaluateContent());

        // This uses mActivity from setActivity, not the activity argument of this method, so the
        // grid gets null unless setActivity ran first.
        cgpv_pic_view.setActivity(mActivity);
        cgpv_pic_view.showPic(orderEvaluateEntity.getEvaluateImgList(), 9);

        if (!isHideHuiFu) {
            visibleView(ll_huifu_root);
            // A positive replyUserId means a reply already exists, so it is displayed and the
            // button is removed.
            if (orderEvaluateEntity.getReplyUserId() > 0) {
                hasEvaluateStype(orderEvaluateEntity);
            } else {
                //只有不是自己才能回复别人的点评
                if (!LoginUtil.isMe(orderEvaluateEntity.getUserId() + "")) {
                    inVisibleView(tv_dianping_huifu);
                    visibleView(btn_dianping_huifu);
                } else {
                    // For the entry's own author the whole reply area is collapsed; the button
                    // text and click handler below are still assigned to the hidden button.
                    goneView(btn_dianping_huifu);
                    goneView(tv_dianping_huifu);
                    goneView(ll_huifu_root);
                }
                setText(btn_dianping_huifu, mContext.getString(R.string.huifu));

                setOnClickListener(btn_dianping_huifu, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new request object is built on each click and carries the evaluate id
                        // as a string; the typed text is added only when the dialog sends it back.
                        final ReplyEvaluateRequestVo replyEvaluateRequestVo = new ReplyEvaluateRequestVo();
                        replyEvaluateRequestVo.setEvaluateId(orderEvaluateEntity.getEvaluateId() + "");

                        // The hint is the reply string plus a full-width colon, followed by the
                        // reviewer's nickname only when a user exists.
                        String hintText = mContext.getString(R.string.huifu) + "：";
                        if (checkObject(user)) {
                            hintText = hintText + user.getNickName();
                        }

                        DialogUtil.showCommentDialog(fragmentManager, hintText, new CommentDailog.OnHideKeybordListener() {
                            @Override
                            public void onHide() {
                                // Hiding the keyboard is posted through the button's view to run
                                // 15 ms after the dialog reports that it is hiding.
                                btn_dianping_huifu.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyboardUtil.hideKeyboard(activity);
                                    }
                                }, 15);
                            }
                        }, new CommentDailog.SendBackListener() {
                            @Override
                            public void sendBack(String inputText) {
                                replyEvaluateRequestVo.setReplyContent(inputText);

                                final IBasePresenter presenter = new IBasePresenter(mContext);
                                // The reply is sent only after a timestamp arrives, and that
                                // timestamp becomes the token. The order matters because setToken
                                // must run before getParmasMap builds the parameters from the
                                // request object.
                                presenter.getTimestamp(new TimeStampResponseListener() {
                                    @Override
                                    public void onResponse(String time) {
                                        replyEvaluateRequestVo.setToken(time);
                                        presenter.requestData("orderEvaluate/replyEvaluate",
                                                NetworkManager.getInstance().replyEvaluate(presenter.getParmasMap(replyEvaluateRequestVo)), new ResponseListener() {
                                                    @Override
                                                    public void onResponse(ResponseVo responseVo) {
                                                        // Only a successful response changes the UI. If the
                                                        // body or its data fails the object checks after the
                                                        // success toast, the button stays as it was.
                                                        if (responseVo.isSucceed()) {
                                                            ToastUtil.success(responseVo.getMessage());
                                                            ReplyEvaluateResponseVo replyEvaluateResponseVo = (ReplyEvaluateResponseVo) JsonUtil.response2Bean(responseVo, ReplyEvaluateResponseVo.class);
                                                            if (checkObject(replyEvaluateResponseVo)) {
                                                                OrderEvaluateEntity data = replyEvaluateResponseVo.getData();
                                                                if (checkObject(data)) {
                                                                    // The returned entity drives the redraw, which hides
                                                                    // the button and shows the newly posted reply.
                                                                    hasEvaluateStype(data);
                                                                }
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

            }
        } else {
            // With replies hidden, the area is shown only to display a reply that already exists.
            if (orderEvaluateEntity.getReplyUserId() > 0) {
                visibleView(ll_huifu_root);
                hasEvaluateStype(orderEvaluateEntity);
            } else {
                goneView(ll_huifu_root);
            }


        }


    }

    /**
     * Switches the reply area to display mode. It shows the reply user's nickname, a full-width
     * colon and the reply content, or makes the text invisible when the entity has no reply user.
     * In both cases the reply button is removed, whether the entity came from setData or from a
     * reply post.
     */
    private void hasEvaluateStype(OrderEvaluateEntity orderEvaluateEntity) {
        visibleView(tv_dianping_huifu);

        UserDataBean replyUser = orderEvaluateEntity.getReplyUser();
        if (checkObject(replyUser)) {
            setText(tv_dianping_huifu, replyUser.getNickName() + "：" + orderEvaluateEntity.getReplyContent());
        }else {
            inVisibleView(tv_dianping_huifu);
        }
        goneView(btn_dianping_huifu);
    }

    /**
     * This is the activity handed to the picture grid in setData; it stays null until setActivity
     * is called.
     */
    private Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
