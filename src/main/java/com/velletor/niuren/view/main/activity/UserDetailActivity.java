/*
 * Shows another user's profile. initThis asks user/userInfo for the user id in mCommonExtraData,
 * parses the reply into a UserDataBean and gives it to applyData, which fills the bound views and
 * attaches click handlers. The avatar opens an ImageWatchView that is built on the first tap. When
 * the profile belongs to someone other than the logged-in user, a bottom bar appears whose buttons
 * start a chat or send collect/addCollect. That follow request runs only when the user is logged
 * in. It updates the follow label from the returned collect state and passes the same state to
 * VideoDetailsAdapter.initCollectLayoutStyle.
 */
package com.velletor.niuren.view.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.AddCollectResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ImageWatchView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.VideoDetailsAdapter;

public class UserDetailActivity extends BaseActivity {

    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_zhanghu)
    TextView tv_zhanghu;

    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_diqu)
    TextView tv_diqu;

    @BindView(R.id.tv_xiangxi_address)
    TextView tv_xiangxi_address;

    @BindView(R.id.tv_gerenaihao)
    TextView tv_gerenaihao;

    @BindView(R.id.tv_zhuce_shijian)
    TextView tv_zhuce_shijian;

    @BindView(R.id.tv_goutong)
    TextView tv_goutong;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    @BindView(R.id.tv_job)
    TextView tv_job;

    @BindView(R.id.ll_fuwu_bottom_layout)
    LinearLayout ll_fuwu_bottom_layout;

    /**
     * Built on the first avatar tap and reused on later taps, so it keeps the head image it was
     * created with.
     */
    private ImageWatchView mImageWatchView;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initThis() {
        // The request starts as soon as the screen is set up; the views show their layout defaults
        // until the reply arrives.
        requestUserInfo();
    }

    //查看用户信息  user/userInfo
    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        // The profile to load comes only from the extra data passed to this screen.
        userInfoRequestVo.setFriendUserId(mCommonExtraData.getUserID());
        getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // applyData ignores a null bean, so a reply without data leaves the screen
                // unchanged.
                UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                UserDataBean userDataBean = userDataResponseVo.getData();
                applyData(userDataBean);
            }
        });
    }

    /**
     * user is final because the avatar, chat and follow listeners all capture it.
     */
    private void  applyData( final   UserDataBean user){
            if (user!=null){
                TopUtil.setTitle(UserDetailActivity.this, user.getNickName());
                loadCircleImage(iv_user_icon, user.getHeadImg());
                setOnClickListener(iv_user_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer is built only when checkObject rejects the current instance,
                        // so later taps show the same viewer again.
                        if (!checkObject(mImageWatchView)) {
                            mImageWatchView = new ImageWatchView(UserDetailActivity.this, user.getHeadImg());
                        }
                        // The icon view is passed to show, which makes it the anchor of the
                        // enlarged image.
                        mImageWatchView.show(iv_user_icon);
                    }
                });
                // Both calls append to tv_level: first the level icon, then the level with a
                // trailing space in italic olive; level 3 adds "3 " after the icon.
                StringUtil.appendImageSpan(tv_level, R.drawable.level);
                StringUtil.appendITalicColorText(tv_level, user.getLevel() + " ", Color.rgb(152, 153, 54));
                StringUtil.setUserNickName(tv_nike_name,user);
                setText(tv_sex, StringUtil.getSexText(user.getSex()));
                // Concatenating with an empty string turns the numeric age into text, so 25 shows
                // as "25".
                setText(tv_age, user.getAge() + "");

                // The account and WeChat rows always show five stars; the bean's values for them
                // are never used here.
                setText(tv_zhanghu,"★★★★★");
                setText(tv_wechat, "★★★★★");

                setText(tv_diqu, user.getArea());
                setText(tv_xiangxi_address, user.getAddress());
                setText(tv_gerenaihao, user.getHobby());
                // The job is set only when checkString accepts it; otherwise tv_job keeps whatever
                // text the layout gives it.
                if (checkString(user.getJob())){
                    setText(tv_job, user.getJob());
                }
                setText(tv_zhuce_shijian, TimeUtil.getListTime(user.getCreateTime()));

                // The id is turned into a string for the comparison, so id 42 is compared as "42";
                // on one's own profile the chat and follow bar is hidden.
                if (LoginUtil.isMe(user.getId() + "")) {
                    gone(ll_fuwu_bottom_layout);
                } else {
                    visible(ll_fuwu_bottom_layout);
                    // The follow label starts from the collect state in the profile reply and is
                    // replaced after each successful follow request.
                    setText(tv_guanzhu, StringUtil.getGuanZhuText(user.getCollectState()));

                    tv_goutong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtil.startP2PSession(UserDetailActivity.this, user);
                        }
                    });
                    tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The profile id goes to the follow request as text, so id 42 is sent
                            // as "42".
                            requestAddCollect(user.getId() + "");
                        }
                    });

                }

            }
    }

    private void requestAddCollect(final   String  userID ){
        // When the user is not logged in, no request is sent and no dialog appears.
        if (LoginUtil.isLogin(UserDetailActivity.this)){
            final HorizontalProgressDialog horizontalProgressDialog=new HorizontalProgressDialog(UserDetailActivity.this,"请稍候");
            // The dialog cannot be dismissed by the user, so the screen is blocked until the reply
            // arrives and the callback closes it.
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            TenantInfoRequestVo tenantInfoRequestVo=new TenantInfoRequestVo();
            tenantInfoRequestVo.setTenantId(userID);
            getData("collect/addCollect", getNetWorkManager().addCollect(getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // The dialog closes first, before the success check, so it also closes when
                    // the request fails.
                    horizontalProgressDialog.dismiss();
                    // On failure the label stays as it was and no toast is shown here.
                    if (responseVo.isSucceed()){
                        ToastUtil.success(responseVo.getMessage());
                        AddCollectResponseVo addCollectResponseVo=JsonUtil.response2Bean(responseVo,AddCollectResponseVo.class);
                         AddCollectResponseVo.DataBean  dataBean= addCollectResponseVo.getData();
                        if (checkObject(dataBean)){
                            // The returned state decides both the label text and the style the
                            // adapter uses for this user id, so the two stay in step.
                            int codeType=dataBean.getCollectState();

                            setText(tv_guanzhu, StringUtil.getGuanZhuText(codeType));
                            VideoDetailsAdapter.initCollectLayoutStyle(codeType,userID);
                        }

                    }
                }
            });
        }
    }
}
