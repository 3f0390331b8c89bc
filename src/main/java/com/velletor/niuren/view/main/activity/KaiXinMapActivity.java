/*
 * Shows a map centred on the device's location, puts an avatar marker on it for each nearby user
 * and for the current user, and lets the user filter by sex, go invisible, edit a signature, read
 * a friend list and share an invite. Control starts in onCreate: initMap sets up the map, and then
 * initLocation gets one location fix. The fix triggers nearbyFriendList, which clears the map,
 * reloads the user's own state through userFriendInfo(true), and then fetches nearby users. Each
 * user becomes a marker through addCustomMarker, whose icon arrives later by way of
 * customizeMarkerIcon. Shared fields hold the current user's profile state (mMyFriendInfoState,
 * where 0 locks several features), online state (mOnlineState), own marker (mMyMarket), zoom
 * (mSuoFang) and search radius (mFriendRadius).
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.UserFriendEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.MarkerSign;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.map.ViewUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MyInviterListRequestVo;
import com.velletor.niuren.model.network.request.client.NearNiuRenRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MyInviterListResponseVo;
import com.velletor.niuren.model.network.response.NearbyFriendListResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.FriendListAdapter;

import java.util.ArrayList;

public class KaiXinMapActivity extends BaseActivity {

    /**
     * onActivityResult marks the profile as completed only when a result comes back with RESULT_OK
     * under this request code.
     */
    public static int wanshanInFoRequestCode = 12 * 100 + 28;

    /**
     * Location of the last fix. It is null until the first fix arrives, and applyData checks it
     * before drawing the circle and moving the camera.
     */
    private LatLng centerLocation;

    /**
     * Set while an online-state update is in flight, so that a second tap shows a toast instead of
     * sending a second request.
     */
    private boolean mIsUpdateOnlineStateIng;
    /**
     * Camera zoom level used by moveMapToPosition. Each new fix resets it to 15.8, and applyData
     * then lowers it as the reported friend distance grows.
     */
    private float mSuoFang;
    @BindView(R.id.ll_tool_bar)
    LinearLayout ll_tool_bar;
    @BindView(R.id.iv_yinshen)
    ImageView iv_yinshen;
    @BindView(R.id.ll_yinshen)
    LinearLayout ll_yinshen;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_famale)
    RadioButton rb_famale;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.cv_friend_list)
    CardView cv_friend_list;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_red_point)
    TextView tv_red_point;
    @BindView(R.id.rv_friends)
    ListView rv_friends;
    /**
     * Fills the friend list card. Each call to applyMyFriendListData replaces all of its rows.
     */
    private FriendListAdapter mFriendListAdapter;
    /**
     * The current user's own marker on the map. It is kept so the marker can be removed before a
     * new one is drawn, or when the user goes invisible.
     */
    private Marker mMyMarket;
    /**
     * One progress dialog, created once in onCreate and shared by the location, nearby-scan and
     * update requests, each of which sets its own message before show().
     */
    private HorizontalProgressDialog mHorizontalProgressDialog;
    /**
     * Parameters for the nearby-users request. The location callback fills in latitude and
     * longitude, and the sex filter changes the sex value. It must exist before initLocation runs.
     */
    private NearNiuRenRequestVo mNearFriendRequestVo;
    /**
     * Signature of the current user, captured while their marker icon is built. It prefills the
     * edit-signature dialog.
     */
    private String mQianMing;
    private LocationTask mLocationTask;

    //需要请求附近牛人
    private boolean needRequestFriend = true;
    /**
     * Not read anywhere in this class.
     */
    private boolean isFirst = true;
    /**
     * Built only when the inviter-list response arrives, so it stays null until then.
     */
    private ShareDialog mShareDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_kaixin_map;
    }

    @Override
    protected void initThis() {
        // The right-hand title button opens the profile editor, whatever the profile state.
        TopUtil.setRightTitle(KaiXinMapActivity.this, "完善信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startEditKaiXinInfoActivity(KaiXinMapActivity.this);
            }
        });
        // Refresh runs a new single location fix, which rescans nearby users, and reloads the
        // friend list.
        findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
                myFriendList();
            }
        });

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Male sends sex "0" and female sends "1". Either choice with an incomplete
                // profile (state 0) snaps the group back to "all" and prompts the user to complete
                // the profile instead of filtering.
                switch (checkedId) {
                    case R.id.rb_male:
                        if (mMyFriendInfoState == 0) {
                            backStatus();
                            showLanJieDialog();
                        } else {
                            mNearFriendRequestVo.setSex("0");
                            nearbyFriendList();
                        }
                        break;

                    case R.id.rb_famale:
                        if (mMyFriendInfoState == 0) {
                            backStatus();
                            showLanJieDialog();
                        } else {
                            mNearFriendRequestVo.setSex("1");
                            nearbyFriendList();
                        }
                        break;

                    case R.id.rb_all:
                        //backStatus()选中“全部”时不需要重新请求
                        if (needRequestFriend) {
                            // An empty sex value sends the request with no sex filter.
                            mNearFriendRequestVo.setSex("");
                            nearbyFriendList();
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        ll_yinshen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 means visible. Going invisible needs confirmation and sends "1", while
                // going visible from state 1 sends "0" at once. The initial value -1 matches
                // neither branch, so a tap before the state loads does nothing.
                if (mOnlineState == 0) {
                    DialogUtil.showConfirmDialog(KaiXinMapActivity.this, "点击隐身后您将不会显示在地图上，是否隐身？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateOnlineState("1");
                        }
                    });
                } else if (1 == mOnlineState) {
                    updateOnlineState("0");
                }
            }
        });

        findViewById(R.id.iv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messaging needs a completed profile. With state 0 the filter is reset and the
                // user is offered the profile editor instead.
                if (mMyFriendInfoState == 0) {
                    backStatus();
                    DialogUtil.showConfirmDialog(KaiXinMapActivity.this, "完善个人信息才可以使用此功能哦！", "去完善", "考虑一下", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpUtil.startEditKaiXinInfoActivity(KaiXinMapActivity.this);
                        }
                    });
                } else {
                    JumpUtil.startDaZhaoHuActivity(KaiXinMapActivity.this, 0);
                }
            }
        });
    }

    /**
     * Prompt shown when a gated feature is used with an incomplete profile. Only the confirm
     * button has a handler, and it opens the profile editor.
     */
    private void showLanJieDialog() {
        DialogUtil.showConfirmDialog(KaiXinMapActivity.this, "为了保证服务质量，请您先完善信息", "去完善", "考虑一下", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JumpUtil.startEditKaiXinInfoActivity(KaiXinMapActivity.this);
            }
        });
    }

    /**
     * Checks "all" with needRequestFriend cleared, so that the rb_all branch of the sex listener,
     * which fires for this change, skips the nearby request. The flag is then set again so that a
     * later manual tap on "all" does reload.
     */
    private void backStatus() {
        needRequestFriend = false;
        rb_all.setChecked(true);
        needRequestFriend = true;
    }

    /**
     * Callback for customizeMarkerIcon, which receives the finished marker bitmap once the avatar
     * has loaded.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(BitmapDescriptor bitmapDescriptor);
    }

    /**
     * Builds a marker view from marker_bg_kaixin. The ring is one drawable when sex is 1 and the
     * blue drawable otherwise, and the label shows the signature or is hidden when there is none.
     * If the user has no friend entity, the label keeps the layout's default. The avatar loads
     * asynchronously, and only onResourceReady renders the whole view to a bitmap and calls the
     * listener, so no marker is added for a user whose image never arrives.
     */
    private void customizeMarkerIcon(UserDataBean user, final OnMarkerIconLoadListener listener) {
        String url = user.getHeadImg();
        final View markerView = LayoutInflater.from(this).inflate(R.layout.marker_bg_kaixin, null);
        final ImageView icon = markerView.findViewById(R.id.marker_item_icon);
        TextView tv_tag = markerView.findViewById(R.id.tv_tag);
        if (1 == user.getSex()) {
            icon.setBackgroundResource(R.drawable.shape_sex_yuan);
        } else {
            icon.setBackgroundResource(R.drawable.shape_blue_yuan);
        }

        UserFriendEntity userFriend = user.getUserFriend();
        if (checkObject(userFriend)) {
            String signature = userFriend.getSignature();
            if (checkString(signature)) {
                visible(tv_tag);
                tv_tag.setText(signature);
                // While the current user's own marker is built, their signature is stored so the
                // edit dialog can prefill it.
                if (LoginUtil.isMe(user.getId() + "")) {
                    mQianMing = signature;
                }
            } else {
                gone(tv_tag);
            }
        }

        final SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                icon.setImageBitmap(resource);
                listener.markerIconLoadingFinished(BitmapDescriptorFactory.fromBitmap(ViewUtil.convertViewToBitmap(markerView)));
            }
        };
        // Exceptions thrown while starting the load are only printed, and the marker for that user
        // is then never created.
        try {
            ImgLoader.loadCircleImage(this, simpleTarget, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in onCreate before getMap. Each lifecycle override forwards to it.
     */
    private MapView mapView = null;
    /**
     * Current user's online state: 0 means visible, any other loaded value means invisible, and -1
     * means not loaded yet. It is set from userFriendInfo and from the update response.
     */
    private int mOnlineState = -1;
    /**
     * Must run after aMap is assigned and before any marker is added, because the click listener
     * is what gives markers their behaviour.
     */
    private void initMap() {
        //初始化高德地图
        //设置最小缩放等级
        aMap.setMinZoomLevel(0f);
        //设置最大缩放等级
        aMap.setMaxZoomLevel(20f);
        // Rotation is disabled, and moveMapToPosition also always uses bearing 0, so north stays
        // up.
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers tagged with a MarkerSign are handled. Every marker added by
                // addCustomMarker carries one.
                if (marker.getObject().getClass().equals(MarkerSign.class)) {
                    MarkerSign sign = (MarkerSign) marker.getObject();
                    final UserDataBean userDataBean = sign.getUserDataBean();
                    // A tap on the user's own marker offers two actions: view the profile, or edit
                    // the signature.
                    if (LoginUtil.isMe(userDataBean.getId() + "")) {
                        String[] strings = {"点击查看个人信息", "点击更改个性签名"};

                        DialogUtil.showSingleSelectDialogNoKuang(KaiXinMapActivity.this, strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case 0:
                                        // With an incomplete profile the user centre opens.
                                        // Otherwise the fuller friend-detail page opens.
                                        if (mMyFriendInfoState == 0) {
                                            JumpUtil.startUserCenter(KaiXinMapActivity.this, userDataBean);
                                        } else {
                                            toJiaoYouDetail(userDataBean);
                                        }
                                        break;
                                    case 1:
                                        View editText = View.inflate(KaiXinMapActivity.this, R.layout.view_edittext, null);
                                        final EditText text = editText.findViewById(R.id.et_edittext);
                                        text.setHint("请输入个性签名");
                                        if (checkString(mQianMing))
                                            text.setText(mQianMing);
                                        DialogUtil.showEditTextDialog(KaiXinMapActivity.this, "重新编辑个性签名", editText, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The signature is trimmed, and a blank result is
                                                // ignored without sending a request. The keyboard is
                                                // hidden only when an update is sent.
                                                String signature = text.getText().toString().trim();
                                                if (!TextUtils.isEmpty(signature)) {
                                                    KeyboardUtil.hideKeyboard(text, KaiXinMapActivity.this);
                                                    updateUserFriend(signature);
                                                }
                                            }
                                        });
                                        break;
                                }
                                // Dismisses the selection dialog after either choice. The
                                // signature editor is a separate dialog and stays open.
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // For another user, state 1 means they filled in the extra friend profile.
                        // A viewer with an incomplete profile may see only the simple info, and
                        // choosing "see all" leads to the completion prompt.
                        int friendInfoState = userDataBean.getFriendInfoState();
                        if (1 == friendInfoState) {
                            if (mMyFriendInfoState == 0) {
                                DialogUtil.showConfirmDialog(KaiXinMapActivity.this, "TA还额外完善了个人交友信息，是否有兴趣看看呢？", "看简单信息", "全部要看", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        JumpUtil.startUserCenter(KaiXinMapActivity.this, userDataBean);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLanJieDialog();
                                    }
                                });
                            } else {
                                toJiaoYouDetail(userDataBean);
                            }
                        } else {
                            JumpUtil.startUserCenter(KaiXinMapActivity.this, userDataBean);
                        }
                    }
                }

                // Returning false leaves the map's default marker-click handling in place after
                // these dialogs.
                return false;
            }
        });
    }


    /**
     * Opens the friend-detail page with two URLs for the same friend. The first carries the login
     * ticket and flag=1, and the second has only the friend id. A user with no friend entity gets
     * a toast instead.
     */
    private void toJiaoYouDetail(UserDataBean userDataBean) {
        UserFriendEntity userFriend = userDataBean.getUserFriend();
        if (checkObject(userFriend)) {
            JumpUtil.startJiaoYouDetail(KaiXinMapActivity.this, Constants.BASE_URL + "user/friend/userFriendDetail?uticket=" + LoginUtil.getUserTicket() + "&friendUserId=" + userDataBean.getId() + "&flag=1", userDataBean.getId(), userDataBean.getNickName(), userFriend.getMakeContent(), userDataBean.getHeadImg(), Constants.BASE_URL + "user/friend/userFriendDetail?friendUserId=" + userDataBean.getId());
        } else {
            ToastUtil.tiShi("对不起，暂不支持查看");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mHorizontalProgressDialog == null) {
            mHorizontalProgressDialog = new HorizontalProgressDialog(this, "");
        }
        mNearFriendRequestVo = new NearNiuRenRequestVo();
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.mapView);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initMap();
        initLocation();

        // The adapter row layout is the same marker_bg_kaixin view that customizeMarkerIcon uses
        // for map markers.
        mFriendListAdapter = new FriendListAdapter(this, R.layout.marker_bg_kaixin);
        rv_friends.setAdapter(mFriendListAdapter);
        myFriendList();

        findViewById(R.id.tv_yaoqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yaoqing();
            }
        });
        // The notice blinks and then disappears, and the invite data loads in the background so
        // the share dialog is ready for the invite button.
        startFlick(tv_notice);

        myInviterList();

        unableSwipeBack();
    }


    /**
     * Fades the view from 0 to 1 over 2000 ms and repeats 4 times in reverse mode. That makes 5
     * passes (in, out, in, out, in) lasting 10 s in all, after which the view is set to GONE. A
     * null view is ignored.
     */
    public void startFlick(View view) {
        if (null == view) {
            return;
        }
        view.setBackground(getResources().getDrawable(R.drawable.shape_bg_shixin_touming_gray_round20));
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(4);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Shows the progress dialog and asks the shared LocationTask for a single fix. Each call
     * replaces the listener. A fix updates the request coordinates and centerLocation, resets the
     * zoom to 15.8, moves the camera and rescans nearby users. Reverse-geocode results are
     * ignored.
     */
    public void initLocation() {
        //定位
        mHorizontalProgressDialog.setMsg("牛牛君正在努力定位...");
        mHorizontalProgressDialog.show();
        mLocationTask = LocationTask.getInstance(MyApplication.getContext());
        mLocationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity entity) {
                mNearFriendRequestVo.setLatitude(entity.latitue + "");
                mNearFriendRequestVo.setLongitude(entity.longitude + "");
                centerLocation = new LatLng(entity.latitue, entity.longitude);
                mSuoFang = 15.8f;
                moveMapToPosition(centerLocation);
                nearbyFriendList();
            }

            @Override
            public void onRegecodeGet(PositionEntity entity) {
            }
        });
        mLocationTask.startSingleLocate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return with this request code unlocks the gated features. Other
        // results leave the state unchanged until userFriendInfo reloads it.
        if (wanshanInFoRequestCode == requestCode && RESULT_OK == resultCode) {
            mMyFriendInfoState = 1;
        }
    }

    /**
     * Clears every marker and overlay before scanning. Because userFriendInfo(true) runs after the
     * clear, the user's own marker is redrawn if they are visible. The own-state request and the
     * nearby request are sent one after the other, and their responses can arrive in either order.
     */
    private void nearbyFriendList() {

        aMap.clear();

        mHorizontalProgressDialog.setMsg("牛牛君正在努力扫描附近");
        mHorizontalProgressDialog.show();
        userFriendInfo(true);

        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData("user/friend/nearbyFriendList", getNetWorkManager().nearbyFriendList(getParmasMap(mNearFriendRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NearbyFriendListResponseVo friendListResponseVo = (NearbyFriendListResponseVo) JsonUtil.response2Bean(responseVo, NearbyFriendListResponseVo.class);
                final NearbyFriendListResponseVo.DataBean data = friendListResponseVo.getData();
                if (checkObject(data)) {
                    // The worker thread only posts back to the UI thread, so applyData and the
                    // dismiss both run on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            KaiXinMapActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyData(data);
                                }
                            });
                        }
                    }).start();
                }
                // The progress dialog is dismissed after every response, including one with no
                // data.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        KaiXinMapActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHorizontalProgressDialog.dismiss();
                            }
                        });
                    }
                }).start();
            }
        });
    }


    //在地图上显示附近牛人，并按距离调整缩放等级
    private void applyData(NearbyFriendListResponseVo.DataBean data) {
        // With no users, only a toast is shown. With users but a friend distance of 0 or less,
        // markers are added without a circle and the zoom is left unchanged.
        ArrayList<UserDataBean> tenantList = data.getUserFriendList();
        if (checkList(tenantList)) {
            addUserToMap(tenantList);

            // Zoom steps down as the distance grows, using the first band that fits. For example,
            // a distance of 2500 m fails every test up to 2000 and matches "<= 3000", giving 14.4.
            // Anything above 50000 m gets 9.5.
            if (data.getFriendDistance() > 0) {
                int tmpDistance = data.getFriendDistance();
                if (tmpDistance <= 1000) {
                    mSuoFang = 15.8f;
                } else if (tmpDistance <= 1100) {
                    mSuoFang = 15.7f;
                } else if (tmpDistance <= 1200) {
                    mSuoFang = 15.6f;
                } else if (tmpDistance <= 1300) {
                    mSuoFang = 15.5f;
                } else if (tmpDistance <= 1400) {
                    mSuoFang = 15.4f;
                } else if (tmpDistance <= 1500) {
                    mSuoFang = 15.3f;
                } else if (tmpDistance <= 1600) {
                    mSuoFang = 15.2f;
                } else if (tmpDistance <= 1700) {
                    mSuoFang = 15.1f;
                } else if (tmpDistance <= 1800) {
                    mSuoFang = 15.0f;
                } else if (tmpDistance <= 1900) {
                    mSuoFang = 14.9f;
                } else if (tmpDistance <= 2000) {
                    mSuoFang = 14.8f;
                } else if (tmpDistance <= 3000) {
                    mSuoFang = 14.4f;
                } else if (tmpDistance <= 4000) {
                    mSuoFang = 14.0f;
                } else if (tmpDistance <= 5000) {
                    mSuoFang = 13.9f;
                } else if (tmpDistance <= 6000) {
                    mSuoFang = 13.6f;
                } else if (tmpDistance <= 7000) {
                    mSuoFang = 13.2f;
                } else if (tmpDistance <= 8000) {
                    mSuoFang = 13.0f;
                } else if (tmpDistance <= 10000) {
                    mSuoFang = 12.8f;
                } else if (tmpDistance <= 15000) {
                    mSuoFang = 12.0f;
                } else if (tmpDistance <= 22000) {
                    mSuoFang = 11.0f;
                } else if (tmpDistance <= 50000) {
                    mSuoFang = 10.5f;
                } else {
                    mSuoFang = 9.5f;
                }

                // Integer halving, so a distance of 2501 gives a radius of 1250 m and a title of
                // 2500. The circle is drawn before the camera move so that it uses the new radius
                // and zoom.
                mFriendRadius = data.getFriendDistance() / 2;
                TopUtil.setTitle(this, "" + (int) (mFriendRadius * 2));
                if (checkObject(centerLocation)) {
                    addPolylinescircle(centerLocation);
                    moveMapToPosition(centerLocation);
                }
            }
        } else {
            ToastUtil.tiShi(getString(R.string.zanwufujinniuren));
        }
    }


    /**
     * Loads the friend list. The response is parsed with the nearby-list type and only its
     * myFriendList part is read. Nothing happens when data is null.
     */
    private void myFriendList() {
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData("user/friend/myFriendList", getNetWorkManager().myFriendList(getParmasMap(new SimpleRequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NearbyFriendListResponseVo friendListResponseVo = (NearbyFriendListResponseVo) JsonUtil.response2Bean(responseVo, NearbyFriendListResponseVo.class);
                NearbyFriendListResponseVo.DataBean data = friendListResponseVo.getData();
                if (checkObject(data)) {
                    applyMyFriendListData(data);
                }
            }
        });
    }


    //显示好友列表
    private void applyMyFriendListData(NearbyFriendListResponseVo.DataBean data) {
        // The card is shown whenever data exists, and an empty or missing list clears the rows
        // rather than leaving stale ones.
        visible(cv_friend_list);
        ArrayList<UserDataBean> myFriendList = data.getMyFriendList();
        if (checkList(myFriendList)) {
            mFriendListAdapter.setData(myFriendList);
        } else {
            mFriendListAdapter.setData(new ArrayList<UserDataBean>());
        }
    }

    /**
     * 0 until the first userFriendInfo response arrives, so gated features stay locked until the
     * server reports 1 or onActivityResult sets it.
     */
    private int mMyFriendInfoState;
    private UserDataBean mFriendUser;
    private UserFriendEntity mMyUserFriend;

    /**
     * Reloads the user's own state and their unread count, and shows the toolbar once data
     * arrives. The own marker is redrawn only when isNeedReFreshMarket is true. onResume passes
     * false, and the nearby scan and the "userFriendInfo" event pass true.
     */
    private void userFriendInfo(final boolean isNeedReFreshMarket) {
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData("user/friend/userFriendInfo", getNetWorkManager().userFriendInfo(getParmasMap(new SimpleRequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NearbyFriendListResponseVo friendListResponseVo = (NearbyFriendListResponseVo) JsonUtil.response2Bean(responseVo, NearbyFriendListResponseVo.class);
                NearbyFriendListResponseVo.DataBean data = friendListResponseVo.getData();
                if (checkObject(data)) {
                    visible(ll_tool_bar);
                    applyUserFriendInfoData(isNeedReFreshMarket, data);
                }
            }
        });
    }

    private void applyUserFriendInfoData(final boolean isNeedReFreshMarket, NearbyFriendListResponseVo.DataBean data) {
        mFriendUser = data.getFriendUser();
        // mOnlineState is only updated when the user has a friend entity. Without one, the last
        // known state is kept and the marker is not redrawn.
        if (checkObject(mFriendUser)) {
            mMyFriendInfoState = mFriendUser.getFriendInfoState();
            mMyUserFriend = mFriendUser.getUserFriend();
            if (checkObject(mMyUserFriend)) {
                mOnlineState = mMyUserFriend.getOnlineState();
                if (isNeedReFreshMarket) {
                    refreshOnLineState();
                }
            }
        }
        // The red badge shows the unread count only when it is above zero.
        int notReadCount = data.getNotReadCount();
        if (notReadCount > 0) {
            visible(tv_red_point);
            setText(tv_red_point, "" + notReadCount);
        } else {
            gone(tv_red_point);
        }
    }


    /**
     * When visible (0), this clears the invisible icon and draws the own marker at the
     * friend-profile location, if the profile is complete and has an entity, and at the account
     * location otherwise. Any other state selects the icon and removes the marker. The MarkerSign
     * index -1 marks the user's own marker, while nearby users get their list index.
     */
    private void refreshOnLineState() {
        if (mOnlineState == 0) {
            iv_yinshen.setSelected(false);
            if (checkObject(mFriendUser)) {
                LatLng latLng;
                if (1 == mMyFriendInfoState) {
                    if (checkObject(mMyUserFriend)) {
                        latLng = new LatLng(mMyUserFriend.getLatitude(), mMyUserFriend.getLongitude());
                    } else {
                        latLng = new LatLng(mFriendUser.getLatitude(), mFriendUser.getLongitude());
                    }
                } else {
                    latLng = new LatLng(mFriendUser.getLatitude(), mFriendUser.getLongitude());
                }
                addCustomMarker(latLng, mFriendUser, new MarkerSign(-1, mFriendUser));
            }
        } else {
            iv_yinshen.setSelected(true);
            removeMyMarket();
        }
    }

    /**
     * The reference is cleared after removal, so later checks see that there is no own marker.
     */
    private void removeMyMarket() {
        if (checkObject(mMyMarket)) {
            mMyMarket.remove();
            mMyMarket = null;
        }
    }


    /**
     * Does nothing until myInviterList has built the share dialog.
     */
    public void yaoqing() {
        if (checkObject(mShareDialog)) {
            mShareDialog.show();
        }
    }

    /**
     * Disables the button logic until a response arrives. The new state is taken from the server's
     * reply rather than from the value sent, and the marker is then redrawn or removed to match.
     */
    private void updateOnlineState(String onlineState) {
        if (!mIsUpdateOnlineStateIng) {
            mIsUpdateOnlineStateIng = true;

            mHorizontalProgressDialog.setMsg("牛牛君正在努力为您更新状态");
            mHorizontalProgressDialog.show();

            IBasePresenter iBasePresenter = new IBasePresenter(this);
            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
            simpleRequestVo.setOnlineState(onlineState);
            iBasePresenter.requestData("user/friend/updateOnlineState", getNetWorkManager().updateOnlineState(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // The flag and the progress dialog are cleared on any response, with or
                    // without data.
                    mIsUpdateOnlineStateIng = false;
                    mHorizontalProgressDialog.dismiss();
                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    if (checkObject(simpleResponseVo)) {
                        SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                        if (checkObject(simpleResponseVoData)) {
                            mOnlineState = simpleResponseVoData.getOnlineState();
                            refreshOnLineState();
                        }
                    }
                }
            });
        } else {
            ToastUtil.tiShi("牛牛君正在努力为您更新状态");
        }
    }


    /**
     * Sends the new signature, and shows the server message as a toast on success. The own marker
     * is rebuilt only if it is currently on the map, which means the user is visible. In that case
     * the cached entity's signature is updated and refreshOnLineState redraws the marker, which
     * also refreshes mQianMing.
     */
    private void updateUserFriend(final String signature) {

        mHorizontalProgressDialog.setMsg("牛牛君正在努力为您更新状态");
        mHorizontalProgressDialog.show();

        IBasePresenter iBasePresenter = new IBasePresenter(this);
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setSignature(signature);
        iBasePresenter.requestData("user/friend/updateUserFriend", getNetWorkManager().updateUserFriend(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                mHorizontalProgressDialog.dismiss();
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                }
                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                if (checkObject(simpleResponseVo)) {
                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                    if (checkObject(simpleResponseVoData)) {
                        String simpleResponseVoDataSignature = simpleResponseVoData.getSignature();
                        if (checkString(simpleResponseVoDataSignature)) {
                            if (checkObject(mMyMarket)) {
                                mMyMarket.remove();
                                mMyMarket = null;
                                if (checkObject(mMyUserFriend))
                                    mMyUserFriend.setSignature(simpleResponseVoDataSignature);
                                refreshOnLineState();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Requests page 1 of the inviter list to get the user's invite code and image. The share title
     * and the InvitationDetail link both include the code, and the link adds inviterType=1.
     * Without data no share dialog is built.
     */
    private void myInviterList() {
        MyInviterListRequestVo myInviterListRequestVo = new MyInviterListRequestVo();
        myInviterListRequestVo.setPageIndex(1);
        getData("user/myInviterList", getNetWorkManager().myInviterList(getParmasMap(myInviterListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                final MyInviterListResponseVo inviterListResponseVo = (MyInviterListResponseVo) JsonUtil.response2Bean(responseVo, MyInviterListResponseVo.class);
                MyInviterListResponseVo.DataBean data = inviterListResponseVo.getData();
                if (data != null) {
                    String inviteCode = data.getInviteCode();
                    String inviterCodeImg = data.getInviterCodeImg();
                    mShareDialog = new ShareDialog(KaiXinMapActivity.this);
                    mShareDialog.shareUrl("顶尖牛人邀请码(" + inviteCode + ")",
                            "我在顶尖牛人App发现了一个好玩的功能，快注册一起来玩吧！！",
                            Constants.BASE_URL + "user/InvitationDetail/" + inviteCode + "&inviterType=1",
                            inviterCodeImg, false, null);
                }
            }
        });
    }


    /**
     * Search radius in metres, which is half the reported friend distance. It stays 0 until the
     * first nearby response with a positive distance.
     */
    private double mFriendRadius = 0;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only String payloads are handled: "myFriendList" reloads the list, and "userFriendInfo"
     * reloads the user's state and redraws their marker. Other events are ignored.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                if (event.getData() instanceof String) {
                    String data = (String) event.getData();
                    if (TextUtils.equals("myFriendList", data)) {
                        myFriendList();
                    } else if (TextUtils.equals("userFriendInfo", data)) {
                        userFriendInfo(true);
                    }
                }
            }
        }
    }

    /**
     * Draws a 360-point ring of radius mFriendRadius metres around centerpoint, plus a faint
     * filled circle of the same radius. Both are removed by the aMap.clear() in the next
     * nearbyFriendList.
     */
    private void addPolylinescircle(LatLng centerpoint) {
        // Each step turns metre offsets into degrees. One degree of latitude is r·π/180, about
        // 111195 m, and a degree of longitude shrinks by cos(latitude). For a radius of 1250 m at
        // 30°, the top point is about 0.01124° north and the east point about 0.01298° east.
        double r = 6371000.79;  //地球半径
        PolylineOptions options = new PolylineOptions();
        int numpoints = 360;//多边形点数
        // 360 points, one per degree. dx runs east and dy runs north.
        double phase = 2 * Math.PI / numpoints;
        for (int i = 0; i < numpoints; i++) {
            double dx = mFriendRadius * Math.cos(i * phase);
            double dy = mFriendRadius * Math.sin(i * phase);

            double dlng = dx / (r * Math.cos(centerpoint.latitude * Math.PI / 180.0) * Math.PI / 180.0);
            double dlat = dy / (r * Math.PI / 180.0);

            double newlng = centerpoint.longitude + dlng;
            double newlat = centerpoint.latitude + dlat;

            options.add(new LatLng(newlat, newlng));
        }

//		设置折线的属性
        aMap.addPolyline(options.width(5)
                .useGradient(true)
                .setDottedLine(false)

                .color(Color.argb(20, 1, 1, 1)));

        //在地图上画一个圆形
        aMap.addCircle(new CircleOptions()
                .center(centerpoint)//中心点
                .radius(mFriendRadius)//半径单位米
                .strokeColor(Color.argb(20, 1, 1, 1))
                .fillColor(Color.argb(20, 1, 1, 1))//填充颜色
                .strokeWidth(0));//线宽

    }


    /**
     * Only one own marker exists at a time: any previous one is removed before the new one is
     * built. The marker is added only after its icon loads, so it appears later than this call
     * returns, and it is tagged with sign for the click handler.
     */
    private void addCustomMarker(final LatLng latLng, final UserDataBean user, final MarkerSign sign) {
        if (LoginUtil.isMe(user.getId() + "")) {
            removeMyMarket();
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // A centred anchor and a flat marker keep the avatar centred on the coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
        customizeMarkerIcon(user, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(final BitmapDescriptor bitmapDescriptor) {
                markerOptions.icon(bitmapDescriptor);
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(sign);
                if (LoginUtil.isMe(user.getId() + "")) {
                    mMyMarket = marker;
                }
            }
        });
    }

    /**
     * 初始化地图上的覆盖物，调用前需要确保aMap已经初始化过
     */
    private void addUserToMap(ArrayList<UserDataBean> tenantList) {
        // Null entries are skipped, but the index i still counts them, so each MarkerSign keeps
        // the user's position in the server list.
        for (int i = 0; i < tenantList.size(); i++) {
            final UserDataBean userDataBean = tenantList.get(i);
            if (checkObject(userDataBean)) {
                int friendInfoState = userDataBean.getFriendInfoState();
                final LatLng latLng;
                // Users with a completed friend profile (state 1) are placed at the friend-profile
                // location when it exists, and all others at their account location.
                if (1 == friendInfoState) {
                    UserFriendEntity userFriend = userDataBean.getUserFriend();
                    if (checkObject(userFriend)) {
                        latLng = new LatLng(userFriend.getLatitude(), userFriend.getLongitude());
                    } else {
                        latLng = new LatLng(userDataBean.getLatitude(), userDataBean.getLongitude());
                    }
                } else {
                    latLng = new LatLng(userDataBean.getLatitude(), userDataBean.getLongitude());
                }
                addCustomMarker(latLng, userDataBean, new MarkerSign(i, userDataBean));
            }
        }
    }


    /**
     * Map controller, set once from mapView in onCreate. Every overlay and camera call goes
     * through it.
     */
    private AMap aMap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationTask != null)
            mLocationTask.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Refreshes the online state and unread badge after returning from another screen, without
        // redrawing the own marker.
        userFriendInfo(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    //移动地图到指定位置
    private void moveMapToPosition(LatLng latLng) {
        // Animates over 300 ms to the point at zoom mSuoFang with no tilt or bearing. Both
        // callbacks are empty.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, mSuoFang, 0, 0)); //直接移动到中心位置
        aMap.animateCamera(cameraUpdate, 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
