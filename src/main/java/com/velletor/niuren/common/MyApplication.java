/*
 * Starts the app's third-party SDKs once per process and keeps process-wide statics (the instance,
 * the application context, and the QQ and WeChat API handles) for other classes. onCreate sets the
 * static instance and context before the init calls, because push setup and the static getters
 * read them. Activities register through addActivity, and the finish, clear and exit methods then
 * close them from that list; within this class the list is touched only through these methods. Two
 * short sound effects are preloaded into a SoundPool and played through playMsgSend and
 * playInMoney.
 */
package com.velletor.niuren.common;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.microquation.linkedme.android.LinkedME;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.main.activity.SplashActivity;
import com.velletor.niuren.view.main.activity.getui.GeTuiIntentService;
import com.velletor.niuren.view.main.activity.getui.GeTuiService;
import com.velletor.niuren.view.main.activity.linkme.MiddleActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    static {
        // Runs once when the class loads, before any refresh layout is built, so every
        // SmartRefreshLayout without its own header or footer gets a ClassicsHeader and
        // ClassicsFooter with drawable size 16.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 全局设置（优先级最低）
                return new ClassicsHeader(context).setDrawableSize(16.0F);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(16.0F);
            }
        });
    }

    /**
     * These statics are written only in onCreate and the init methods it calls, so the static
     * getters return null if used before onCreate runs.
     */
    private static MyApplication instance;
    private static Context mContext;
    private static Tencent mTencent;
    private static IWXAPI wxAPI;
    /**
     * Activities in the order they were added; clearOtherButClientMainActivity treats the last
     * entry as the client main activity, and closeTopActivity treats it as the top one.
     */
    private List<Activity> activities;

    //  is has MainActivity
    private boolean hasMainActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files while the base context is attached, so classes outside
        // the main dex can be loaded once onCreate runs.
        MultiDex.install(this);
    }

    public MyApplication() {
        activities = new ArrayList<>();
        hasMainActivity = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first because initGeTui passes mContext to PushManager and other
        // code reaches the application through getInstance and getContext.
        instance = this;
        mContext = getApplicationContext();
        initGeTui();
        initWechat();
        initQQ();
        initUM();
        initBugly();
        initHttpConfig();
        initLinkedMe();
        //  阿里百川
        initAliba();

        // Sounds are loaded last; until then playMsgSend and playInMoney do nothing because
        // mSoundPool is still null.
        initSound();
    }

    public void playMsgSend() {
        // Plays at full left and right volume, priority 0, no loop and normal rate; the pool holds
        // one stream, so starting one sound can cut off the other.
        if (null != mSoundPool)
            mSoundPool.play(mMsgSend, 1, 1, 0, 0, 1);
    }

    public void playInMoney() {
        if (null != mSoundPool)
            mSoundPool.play(mInMoney, 1, 1, 0, 0, 1);
    }

    private SoundPool mSoundPool;
    private int mMsgSend, mInMoney;
    private void initSound() {
        // The null check stops a second call from creating another pool and reloading both sounds;
        // the ids returned by load are what the play methods pass to play.
        if (null == mSoundPool) {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 10);//创建声音池：最大同时播放数、音频流类型、音质参数
            mMsgSend = mSoundPool.load(this, R.raw.msg_send, 1);//加载音效
            mInMoney = mSoundPool.load(this, R.raw.in_money, 1);//加载音效
        }
    }

    private void initAliba() {
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private static final boolean mIsDev = false;

    private void initLinkedMe() {
        LinkedME.getInstance(this);
        // mIsDev is fixed at false, so setImmediate always receives false; MiddleActivity is then
        // registered by class name as the handling activity.
        LinkedME.getInstance().setImmediate(mIsDev);
        LinkedME.getInstance().setHandleActivity(MiddleActivity.class.getName());
    }

    private void initHttpConfig() {
        // Request logging is switched on unconditionally under the tag "ansen", and the config is
        // applied to the shared HTTPCaller singleton.
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);//是否输出日志
        httpConfig.setTagName("ansen");//LOG_TAG
        HTTPCaller.getInstance().setHttpConfig(httpConfig);
    }

    //  腾讯Bugly崩溃上报
    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
        // The uid and nickname are whatever LoginUtil returns when the process starts, and the
        // same combined string is used for both the user data entry and the user id.
        CrashReport.putUserData(this, "userkey", "userId:" + LoginUtil.getUid() + " userName:" + LoginUtil.getNickname());
        CrashReport.setUserId("userId:" + LoginUtil.getUid() + " userName:" + LoginUtil.getNickname());
    }

    /**
     * UM 友盟
     */
    private void initUM() {
        //  开启日志
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }


    private void initQQ() {
        // The created instance is stored in the static mTencent that getTencent returns.
        mTencent = Tencent.createInstance("QQ_APP_ID", this);
    }

    private void initWechat() {
        // The true flag asks for signature checking, and the same app id is then registered;
        // getWxAPI returns this handle.
        wxAPI = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        wxAPI.registerApp("WECHAT_APP_ID");
    }

    /**
     * 初始化个推
     */
    private void initGeTui() {
        // GeTuiService is given as the push service and GeTuiIntentService as the receiver of push
        // events; both are set up before the alias and tag calls below.
        PushManager.getInstance().initialize(mContext, GeTuiService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);

        Tag tag = new Tag();
        tag.setName("Android");

        PushManager.getInstance().bindAlias(mContext, LoginUtil.getUid());
        // The client id is read right after initialization, saved through LoginUtil.setCid, and
        // then used as the sequence argument when the single "Android" tag is set.
        String cid = PushManager.getInstance().getClientid(mContext);
        LoginUtil.setCid(cid);
        PushManager.getInstance().setTag(getApplicationContext(), new Tag[]{tag}, cid);
    }

    public static String getTextResources(int id) {
        // Relies on getContext, so it throws a NullPointerException if called before onCreate sets
        // mContext.
        return getContext().getResources().getString(id);
    }

    public static IWXAPI getWxAPI() {
        return wxAPI;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    public static Tencent getTencent() {
        return mTencent;
    }

    //  add activity
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void addMainActivity() {
        // hasMainActivity starts false in the constructor, and this class only ever sets it to
        // true.
        hasMainActivity = true;
    }

    public boolean isHasMainActivity() {
        return hasMainActivity;
    }

    //  finish activity
    public void finishActivity(Activity activity) {
        // A null activity is ignored; otherwise the activity is dropped from the list before it is
        // finished, so later list operations no longer see it.
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    //  finish all activities except the last one (client main activity)
    public void clearOtherButClientMainActivity() {
        // Example: with [A, B, C] tracked, A and B are finished and the list is rebuilt to hold
        // only C; an empty list is left as it is.
        if (activities != null && activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                if (i != (activities.size() - 1)) {
                    activities.get(i).finish();
                }
            }
            Activity clientMainActivity = activities.get(activities.size() - 1);
            activities.clear();

            activities.add(clientMainActivity);
        }
    }

    public void closeTopActivity() {
        // Needs at least two entries, so a single remaining activity is never closed. The finished
        // activity is removed from the list.
        if (activities != null && activities.size() > 1) {
            Activity activity = activities.remove(activities.size() - 1);
            if (null != activity)
                activity.finish();
        }
    }

    public void exit() {
        // Finishes every tracked non-null activity without removing it from the list, then sets
        // SplashActivity.firstEnter back to true.
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        SplashActivity.firstEnter = true;
    }
}
