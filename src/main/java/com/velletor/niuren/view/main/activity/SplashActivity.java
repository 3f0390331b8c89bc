/*
 * Runs the launch screen. It forwards the incoming intent to MainActivity as a sticky event. On
 * first entry it waits one second, then asks for the splash advertisement. If the first ad has a
 * picture it opens the ad screen; otherwise jumpIntent opens the guide or the main screen,
 * depending on whether the app's version code has risen since the last run. Separately, initThis
 * refreshes and saves the user's data when a login ticket exists. The static firstEnter flag is
 * shared by every instance in the process, so later launch intents are only forwarded.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CacheCleanUtil;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OnlyStringRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.GetAdvListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash_pic)
    ImageView iv_splash_pic;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Static, so it outlives this activity. Once any ad response arrives it becomes false, and
     * onIntent then only forwards later intents and finishes.
     */
    public static boolean firstEnter=true;
    /**
     * Per-instance guard so onCreate and onNewIntent together still queue at most one ad request.
     */
    private boolean adRequestQueued;
    @Override
    protected boolean isNeedPresenter()
    {
        return true;
    }

    @Override
    protected int attachLayoutRes()
    {
        return R.layout.activity_splash;
    }

    /**
     * Left empty without a super call, so the base class's entry and exit animation setup is
     * skipped for this screen.
     */
    @Override
    protected void initEntryAndExitAnim(boolean topBottomAnim)
    {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        onIntent();

    }

    @Override
    protected void initThis()
    {
        refreshData();
    }

    /**
     * The response is saved through LoginUtil and nothing on this screen changes. Without a stored
     * ticket no request is made.
     */
    public void refreshData()
    {
        if (LoginUtil.hasUserTicket(this))
        {

            UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
            getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener()
            {
                @Override
                public void onResponse(ResponseVo responseVo)
                {
                    UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                    UserDataBean userDataBean = userDataResponseVo.getData();
                    LoginUtil.saveUserData(userDataBean);
                }
            });
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        onIntent();

        setShowProgress(false);
    }

    /**
     * The activity's own intent is retargeted to MainActivity with CLEAR_TOP and SINGLE_TOP, and
     * posted as a sticky event so a subscriber that starts later can still read it.
     */
    private void onIntent()
    {
        Intent intent = getIntent();

        if (intent == null)
        {
            visible(rl_root);
            startMainActivity();
        } else
        {
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setData(intent);
            EventUtil.sendStickyEvent(commonEvent);
            if (firstEnter){
                visible(rl_root);
                startMainActivity();
            }else{
                // Reached only after an ad response has set firstEnter to false. The intent is
                // already posted, so this instance just hides its root and closes.
                gone(rl_root);
                firstEnter=false;
                finish();
            }

        }
    }


    private void startMainActivity()
    {
        if (adRequestQueued) return;
        adRequestQueued = true;
        // Posting through the image view delays the ad request by 1000 ms, which keeps the splash
        // shown for at least that long.
        iv_splash_pic.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                getAdvList();
            }
        }, 1000);
    }

    private void getAdvList()
    {
        OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
        onlyStringRequestVo.setAdvType("2");
        getData("system/getAdvList", getNetWorkManager().getAdvList(getParmasMap(onlyStringRequestVo)), new ResponseListener()
        {
            @Override
            public void onResponse(ResponseVo responseVo)
            {
                // Set before any checks, so every response, whatever its content, ends first
                // entry.
                firstEnter=false;
                // Every missing level, whether a null response or data, an empty list, a null
                // first ad or an empty picFile, falls back to jumpIntent. Only the first ad in the
                // list is ever looked at.
                if (!(responseVo==null||responseVo.getData()==null)){
                    GetAdvListResponseVo advListResponse = JsonUtil.response2Bean(responseVo, GetAdvListResponseVo.class);
                    if(checkObject(advListResponse)){
                        List<AdvertisementEntity> data = advListResponse.getData();
                        if (checkList(data)){
                            AdvertisementEntity dataBean = data.get(0);
                            if (checkObject(dataBean)){
                                String picFile = dataBean.getPicFile();
                                String url = dataBean.getUrl();
                                if (checkString(picFile)){
                                    CommonExtraData  commonExtraData=new CommonExtraData();
                                    commonExtraData.setUrl(picFile);
                                    commonExtraData.setJumpUrl(url);
                                    // The ad screen takes over, so jumpIntent is not called on
                                    // this path; this activity closes right after starting it.
                                    JumpUtil.startGuangGaoActivity(SplashActivity.this,commonExtraData);
                                    finish();
                                }else{
                                    jumpIntent();
                                }
                            }else{
                                jumpIntent();
                            }
                        }else{
                            jumpIntent();
                        }
                    }else{
                        jumpIntent();
                    }
                }else{
                    jumpIntent();
                }

            }
        });
    }

    private void jumpIntent()
    {
        // The stored value defaults to 0, so on a first install any positive version code counts
        // as newer. For example, stored 5 and current 6 clears the cache, saves 6 and opens the
        // guide; stored 6 and current 6 goes straight to the main screen.
        int appVersion = (int)SPUtil.get(SplashActivity.this, "app_version", 0);
        int versionCode = CommonUtil.getVersionCode();

        if (versionCode>appVersion){
            CacheCleanUtil.clearAllCache(SplashActivity.this);
            SPUtil.put(SplashActivity.this, "app_version", versionCode);
            JumpUtil.startGuideActivity(SplashActivity.this);
        }else{
            JumpUtil.startMainActivity(SplashActivity.this);
        }
        // Runs in both branches, so the splash never stays in the back stack behind the guide or
        // main screen.
        finish();
    }
}
