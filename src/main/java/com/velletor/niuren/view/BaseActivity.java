/*
 * Base activity for the app's screens: onCreate inflates the subclass layout, reads the incoming
 * CommonExtraData, binds views, optionally registers EventBus, creates the presenter, sets up the
 * status bar, runs the subclass's initThis, and then wires the shared finish button and optional
 * broadcast receiver. Subclasses turn features on through the boolean hooks, and onDestroy checks
 * the same hooks to undo each registration, so a hook must return the same value for the life of
 * the activity. Network calls go through the presenter, which drives the shared progress dialog
 * via showLoading and hideLoading. The remaining members are shared view, image, navigation and
 * price-formatting helpers, with prices given in hundredths of a yuan.
 */
package com.velletor.niuren.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.microquation.linkedme.android.LinkedME;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.EncryUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.TongJiUItil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.APIFactory;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.toolview.ProgressDialog;
import com.velletor.niuren.view.customview.toolview.imagewatcher.ImageWatcherHelper;
import com.velletor.niuren.view.main.broadcastreceiver.CommonBroadcastReceiver;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout, whether a presenter is needed, and their own setup through the
 * three abstract methods, and they opt into EventBus, broadcasts, the immersion bar and
 * bottom-slide animation by overriding the boolean hooks.
 */
public abstract class BaseActivity<T extends IBasePresenter> extends SwipeBackActivity implements IBaseView {

    /**
     * Never null once onCreate has run: it holds either the serialized "niuren_list_bean" extra or
     * a fresh empty CommonExtraData.
     */
    public CommonExtraData mCommonExtraData;
    private Toolbar toolbar;


    /**
     * Created only when isNeedPresenter() returned true in onCreate, yet getData and getTimestamp
     * use it directly, so those calls require a presenter.
     */
    private IBasePresenter mPresenter;

    private CommonBroadcastReceiver mBroadcastReceiver;

    /**
     * Stays null below KITKAT or when isInitImmersionBar() is false; onDestroy releases it only
     * when it was set.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Saved so that finish() plays the exit animation that matches the entry animation chosen in
     * onCreate.
     */
    private boolean mIsTopBottomAnim;
    private SwipeBackLayout mSwipeBackLayout;

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract boolean isNeedPresenter();

    protected abstract void initThis();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind and initFinishThis both look up
        // views in it.
        setContentView(attachLayoutRes());
        // Extras are read before initThis, so subclasses can already use mCommonExtraData in their
        // own setup.
        getExtras();
        ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            // Because the sticky subscriber runs on the main thread, EventBus can deliver a stored
            // sticky event inside this register call, which is before the presenter exists and
            // before initThis runs.
            EventUtil.register(this);
        }
        initPresenter(isNeedPresenter());
        if (isInitImmersionBar()) {
            initImmersionBar();
        }
        // Runs after the presenter and the status bar are ready, so subclass setup may start
        // requests or restyle the bar.
        initThis();
        // Called during onCreate, so the chosen transition applies to this activity's entry;
        // finish() later picks the matching exit pair.
        initEntryAndExitAnim(isTopBottomAnim());
        // The application keeps track of the activity from here; onDestroy removes it again with
        // finishActivity.
        MyApplication.getInstance().addActivity(this);
        initFinishThis();
        if (isRegisterBroadcastReceiver()) {
            initBroadcastReceiver();
        }
        // LinkedME is told about every lifecycle step, from here through onDestroy.
        LinkedME.getInstance().onLMCreated(this);
    }

    /**
     * 取消右滑activity
     */
    protected void unableSwipeBack() {
        // Turns off the swipe-to-close gesture that SwipeBackActivity provides for this screen.
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEnableGesture(false);
    }


    /**
     * 是否显示progress
     * true 显示
     * false 隐藏
     */
    private boolean showProgress = true;

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * When true, the first showProgress() call clears showProgress, so the dialog appears only
     * once until setShowProgress(true) is called again.
     */
    private boolean controlProgressShow = false;

    public void controlProgressShow() {
        controlProgressShow = true;
    }

    @Override
    protected void onStart() {
        LinkedME.getInstance().onLMStarted(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongJiUItil.onResume(this);
        LinkedME.getInstance().onLMResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TongJiUItil.onPause(this);
        LinkedME.getInstance().onLMPaused(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after onCreate has finished, initThis included, so lazyRequest sees a
        // fully set-up screen.
        lazyRequest();
    }

    private void initPresenter(boolean needNetwork) {
        if (needNetwork) {
            // Passes this activity as both constructor arguments.
            mPresenter = new IBasePresenter(this, this);
        }
    }


    /**
     * 接收页面传递的数据
     */
    private void getExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // When present, the extra must be a CommonExtraData, or the cast on the next line
            // throws ClassCastException.
            if (bundle.getSerializable("niuren_list_bean") != null) {
                mCommonExtraData = (CommonExtraData) bundle.getSerializable("niuren_list_bean");

            } else {
                mCommonExtraData = new CommonExtraData();
            }

        } else {
            mCommonExtraData = new CommonExtraData();
        }
    }


    /**
     * 统一的结束按钮，点击关闭页面
     * 页面layout加上
     * android:id="@+id/iv_finish"
     */
    private void initFinishThis() {
        // Any layout that contains a view with id iv_finish closes the screen when that view is
        // clicked; layouts without it are left alone.
        View finishView = findViewById(R.id.iv_finish);
        if (finishView != null) {
            finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 注册广播接收者，实现类重写以下方法实现自己的逻辑
     */
    private void initBroadcastReceiver() {
        // Each receiver callback is forwarded to an overridable hook of this class; logout and
        // fabuFuWu have empty bodies here.
        mBroadcastReceiver = new CommonBroadcastReceiver() {
            @Override
            public void login(UserDataBean userDataBean) {
                onLogin(userDataBean);
            }

            @Override
            public void logout() {

            }

            @Override
            protected void deleteDongTai() {
                onDeleteDongTai();
            }

            @Override
            protected void shengji() {
                onShengJi();
            }

            @Override
            protected void fabuDoongTai() {
                onfabuDoongTai();
            }

            @Override
            protected void fabuFuWu() {

            }

        };
        // The receiver gets only these seven actions, so a sender must use exactly one of these
        // strings.
        IntentFilter filters = new IntentFilter();
        filters.addAction("BroadcastAction_01");
        filters.addAction("BroadcastAction_02");
        filters.addAction("BroadcastAction_03");
        filters.addAction("BroadcastAction_04");
        filters.addAction("BroadcastAction_05");
        filters.addAction("BroadcastAction_06");
        filters.addAction("BroadcastAction_07");


        // This is undone in onDestroy only while isRegisterBroadcastReceiver() still returns true.
        BroadcastUtil.registerReceiver(mBroadcastReceiver, filters);
    }


    /**
     * 页面切入动画
     * true 底部切入
     * false 右侧切入
     */
    protected void initEntryAndExitAnim(boolean topBottomAnim) {
        mIsTopBottomAnim = topBottomAnim;
        if (mIsTopBottomAnim) {
            // Each pair gives the animation for the incoming screen and then the one for the
            // screen underneath; finish() uses the reverse pair.
            overridePendingTransition(R.anim.anim_activity_bottom_slide_entry, R.anim.anim_activity_bottom_slide_hold);
        } else {
            overridePendingTransition(R.anim.anim_activity_right_slide_entry, R.anim.anim_activity_right_hold);
        }
    }


    /**
     * 注册eventbus
     */
    protected boolean isRegisterEventBus() {
        // Defaults to false; a subclass that returns true gets onReceiveEvent and
        // onReceiveStickyEvent calls.
        return false;
    }

    /**
     *  是否初始化沉浸相关，默认初始化,false表示不初始化
     */
    protected boolean isInitImmersionBar(){
        return true;
    }


    /**
     * 注册广播接收者
     */
    protected boolean isRegisterBroadcastReceiver() {
        return false;
    }

    /**
     * 是否从右边切入，默认false(从右边切入)，如果true为底部切入
     */
    public boolean isTopBottomAnim() {
        return false;
    }



    /**
     * 沉浸式状态栏初始化
     */
    private void initImmersionBar() {
        // Applied only on API 19 (KITKAT) and above; the bar is set to use dark status-bar text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        }
    }





    /**
     * Empty by default; called once from onPostCreate for a subclass's first requests.
     */
    protected void lazyRequest() {
    }


    /**
     * 获取网络访问框架
     */
    protected APIFactory getNetWorkManager() {
        return NetworkManager.getInstance();
    }

    /**
     * 获取网络访问框架
     *
     * @param baseURL 根路径
     */
    protected APIFactory getNetWorkManager(String baseURL) {
        return NetworkManager.getInstance(baseURL);
    }


    /**
     * bean转map
     *
     * @param data 携带数据的bean
     */
    protected HashMap getParmasMap(RequestVo data) {
        // The bean goes to JSON and back, so the map's keys and values follow JsonUtil's JSON
        // field mapping; the JSON is also logged.
        String json = JsonUtil.bean2json(data);
        LogUtil.json("请求参数", json);
        return JsonUtil.json2Map(json);
    }

    /**
     * 网络请求入口
     *
     * @param observable       请求体
     * @param responseListener 请求结果监听
     */
    protected void getData(String url, Observable observable, ResponseListener responseListener) {
        // Throws NullPointerException if isNeedPresenter() returned false, since mPresenter is
        // then null.
        mPresenter.requestData(url, observable, responseListener);
    }

    /**
     * 获取加密时间戳
     */
    protected void getTimestamp(final TimeStampResponseListener timeStampResponseListener) {
        // Asks the server for its time; the listener gets exactly one encrypted timestamp, built
        // from the server value on success and from EncryUtil.getEncry() when the response is
        // null, failed or carries no data.
        Observable observable = getNetWorkManager().getTimestamp();
        mPresenter.requestData("system/getTimestamp", observable, new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null) {
                    if (responseVo.isSucceed()) {
                        //请求成功，获取后台的时间戳值
                        Object mData = responseVo.getData();
                        if (mData != null) {
                            String data = mData.toString();
                            // When the value arrives as a Double, toString gives scientific form,
                            // e.g. "1.512345678901E12"; expanding it back to plain digits
                            // gives "1512345678901".
                            if (TextUtils.indexOf(data, "E") > -1) {
                                // BigDecimal accepts exponent notation and toBigInteger drops any
                                // fraction, e.g. "1.5123456789015E12" becomes "1512345678901".
                                String expandedTimestamp = new BigDecimal(data).toBigInteger().toString();
                                timeStampResponseListener.onResponse(EncryUtil.getEncry(expandedTimestamp));
                            } else {
                                // Plain values, e.g. "1512345678901", are passed as they are.
                                timeStampResponseListener.onResponse(EncryUtil.getEncry(mData.toString()));
                            }
                        } else {
                            timeStampResponseListener.onResponse(EncryUtil.getEncry());

                        }
                    } else {
                        //请求失败,自己获取时间戳
                        timeStampResponseListener.onResponse(EncryUtil.getEncry());

                    }
                } else {
                    //请求失败,自己获取时间戳
                    timeStampResponseListener.onResponse(EncryUtil.getEncry());
                }
            }
        });
    }


    /**
     * 用户登陆后回调
     *
     * @param userDataBean 用户信息
     */
    protected void onLogin(UserDataBean userDataBean) {
    }


    /**
     * 删除动态
     */
    protected void onDeleteDongTai() {
    }

    /**
     * 升级
     */
    protected void onShengJi() {
    }

    /**
     * 发布动态刷新
     */
    protected void onfabuDoongTai() {
    }

    /**
     * 接收到分发到事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent commonEvent) {
        // Null events are dropped, so subclass hooks always get a non-null event.
        if (commonEvent != null) {
            onReceiveEvent(commonEvent);
        }
    }

    /**
     * 接收到粘性事件
     *
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(CommonEvent commonEvent) {
        if (commonEvent != null) {
            onReceiveStickyEvent(commonEvent);
        }
    }


    /**
     * 接收到分发到事件
     *
     */
    protected void onReceiveEvent(CommonEvent commonEvent) {
    }

    /**
     * 接收到粘性事件
     *
     */
    protected void onReceiveStickyEvent(CommonEvent commonEvent) {
    }

    /**
     * 显示View
     */
    protected void visible(View... views) {
        // Handles a null array and skips null elements, so optional views can be passed as they
        // are.
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏View
     */
    protected void gone(View... views) {
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 设置text
     */
    public void setText(TextView tv, @StringRes int id) {
        if (tv != null) {
            // Resolves the string resource and sets it; a null TextView is ignored.
            tv.setText("" + getString(id));
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(this);
    }


    /**
     * 获取editexet中的 text 将结果去空格
     */
    public String getEditTextText(EditText editText) {
        // The EditText must not be null; the text is trimmed, so "  ab " gives "ab".
        return "" + editText.getText().toString().trim();

    }

    /**
     * 获取textView中的 text 将结果去空格
     */
    public String getTextViewText(TextView textView) {
        // The TextView must not be null; as with EditText, the text is trimmed.
        return "" + textView.getText().toString().trim();

    }


    /**
     * list 不为空且 size 大于 0
     */
    public boolean checkList(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * object 是否为null
     */
    public boolean checkObject(Object o) {
        return o != null;
    }


    /**
     * 字符串不为null、""或"[null]"
     */
    public boolean checkString(String o) {
        // Rejects null, "" and the literal "[null]"; a blank string such as " " still passes.
        return !TextUtils.isEmpty(o) && !TextUtils.equals("[null]", o) && !TextUtils.equals("", o);
    }

    /**
     * 解析价格
     *
     * @param profferBusinessEntity 实体类
     */
    public String parsePrice(BusinessEntity profferBusinessEntity) {
        String priceString = "";//返回结果
        // A null entity gives "". Example: price 1234 gives "¥12.34", with "/", the voice time and
        // the minute string added when type is 0, while a price of 0 or below gives "¥0".
        if (profferBusinessEntity != null) {
            long price = profferBusinessEntity.getPrice();
            float price_float = price / 100f;
            // Without a locale, DecimalFormat uses the device's default symbols, so the decimal
            // separator can be a comma in some locales.
            DecimalFormat df = new DecimalFormat("0.00");
            String format_price = df.format(price_float);

            if (price > 0) {
                priceString = "¥" + format_price;
            } else {
                priceString = "¥0";
            }
            if (profferBusinessEntity.getType() == 0) {
                priceString = priceString + "/";
                priceString = priceString + profferBusinessEntity.getVoiceTime();
                priceString = priceString + getString(R.string.fenzhong);

            }

        }
        return priceString;
    }

    /**
     * 解析价格
     *
     * @param price 单位分
     */
    public String parsePrice(long price) {
        String priceString = "";//返回结果
        // Example: 5 gives "¥0.05"; 0 or a negative price gives "¥0".
        if (price > 0) {

            float price_float = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String format_price = df.format(price_float);

            if (price > 0) {
                priceString = "¥" + format_price;
            } else {
                priceString = "¥0";
            }
        } else {
            priceString = "¥0";

        }
        return priceString;
    }

    /**
     * // 解析价格   免费
     *
     * @param price
     */
    public String parsePriceWithFree(long price) {
        String priceString = "";//返回结果
        // Same as parsePrice(long), but a price of 0 or below gives the free label instead of
        // "¥0"; 150 gives "¥1.50".
        if (price > 0) {

            float price_float = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String format_price = df.format(price_float);

            if (price > 0) {
                priceString = "¥" + format_price;
            } else {
                priceString = "免费";
            }
        } else {
            priceString = "免费";

        }
        return priceString;
    }

    /**
     * // 解析价格    最后加  元 单位
     *
     * @param price
     */
    public String parseChinesePrice(long price) {
        String priceString = "";//返回结果
        // Puts the yuan sign after the number: 150 gives "1.50元", and 0 or below gives "0元".
        if (price > 0) {

            float price_float = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String format_price = df.format(price_float);

            if (price > 0) {
                priceString = format_price + "元";
            } else {
                priceString = "0元";
            }
        } else {
            priceString = "0元";

        }
        return priceString;
    }

    /**
     * 解析价格 (去掉 ￥符合)
     *
     * @param price
     */
    public String parsePriceNoYuan(long price) {
        String priceString = "";//返回结果
        // Number only: 150 gives "1.50", and 0 or below gives "0".
        if (price > 0) {
            float price_float = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String format_price = df.format(price_float);
            if (price > 0) {
                priceString = "" + format_price;
            } else {
                priceString = "0";
            }
        } else {
            priceString = "0";

        }
        return priceString;
    }

    /**
     * 获取一位小数的钱
     *
     * @param price 价格
     */
    public float getMoneyOneWeiNumber(float price) {
        float price_return = 0f;//返回结果
        // Rounds to one decimal place: 3.46f formats as "3.5" and returns 3.5f; 0 or below returns
        // 0f.
        if (price > 0) {
            // Locale.US keeps '.' as the separator, so Float.valueOf can parse the formatted text
            // in any device locale.
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            String format_price = df.format(price);
            if (price > 0) {
                price_return = Float.valueOf(format_price);
            }
        }
        return price_return;
    }

    public float formatDouble(double d) {
        // Rounds to two decimals by scaling: 1.236 becomes 123.6, Math.round gives 124, and
        // dividing by 100 gives 1.24f.
        return (float) (Math.round(d * 100)) / 100;
    }


    /**
     * 获取两位位数的钱
     *
     * @param price 价格
     */
    public float getMoneyTwoWeiNumber(float price) {
        float price_return = 0f;//返回结果
        if (price > 0) {
            // The input is divided by 100 first, so it is taken in hundredths: 1234f gives "12.34"
            // and returns 12.34f; 0 or below returns 0f.
            float price_float = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format_price = df.format(price_float);
            if (price > 0) {
                price_return = Float.valueOf(format_price);
            }
        }
        return price_return;
    }

    /**
     * 解析价格 (去掉 ￥符合   带 +-)
     *
     * @param price
     * @return 带2位小数点
     */
    public String parsePriceNoYuanWithFu(long price) {

        // Always shows a sign: 250 gives "+2.50", -250 gives "-2.50" (the minus comes from
        // DecimalFormat), and 0 gives "0.00".
        float price_float = price / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String format_price = df.format(price_float);

        String priceString = "";

        if (price_float == 0) {
            priceString = "0.00";
        } else if (price_float < 0) {
            priceString = "" + format_price;

        } else {
            priceString = "+" + format_price;

        }
        return priceString;
    }

    /**
     * 解析价格 (去掉 ￥符合   带 +-)
     *
     * @param price
     * @return 带()
     */
    public String parsePriceNoYuanWithFuAndKuoHao(long price) {

        // 250 gives "( +2.50 )", -250 gives "( -2.50 )", and 0 gives an empty string, so zero
        // amounts show nothing.
        float price_float = price / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String format_price = df.format(price_float);

        String priceString = "";

        if (price_float == 0) {
            priceString = "";
        } else if (price_float < 0) {
            priceString = "( " + format_price + " )";

        } else {
            priceString = "( +" + format_price + " )";

        }
        return priceString;
    }

    /**
     * 页面跳转
     */
    public void launch(Context context, Class clz) {
        Intent intent = new Intent(context, clz);
        // Starts the activity from the given context, not necessarily from this activity.
        context.startActivity(intent);
    }

    /**
     * 页面跳转
     *
     * @param context 容器
     * @param clz     跳转类
     * @param bundle  封装参数的bundle
     */
    public void launch(Context context, Class clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // Copies the bundle's entries into the intent, where the target reads them in its own
        // getExtras, e.g. under "niuren_list_bean".
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置为不可见
     */
    public void goneView(View view) {
        // Unlike gone(), there is no null check, so the view must not be null.
        view.setVisibility(View.GONE);
    }

    /**
     * 设置为可见
     */
    public void visibleView(View view) {
        // Unlike visible(), there is no null check, so the view must not be null.
        view.setVisibility(View.VISIBLE);

    }

    /**
     * 加载一张图片
     */
    public void loadImage(ImageView imageView, String img) {
        if (imageView != null) {
            // Each image helper skips a null ImageView and hands the load to ImgLoader with this
            // activity as the context.
            ImgLoader.loadImage(this, imageView, img);
        }
    }//加载一张图片

    /**
     * 加载一张图片 带圆角
     */
    public void loadRound2Image(ImageView imageView, String img) {
        if (imageView != null) {
            ImgLoader.loadRound2Image(this, imageView, img);
        }
    }

    /**
     * 加载一张图片 无裁剪
     */
    public void loadImageNoCrop(ImageView imageView, String img) {
        if (imageView != null) {
            ImgLoader.loadImageNoCrop(this, imageView, img);
        }
    }//加载一张图片 无裁剪

    /**
     * 加载一张图片 圆角 10dp
     */
    public void loadRound10Image(ImageView imageView, String img) {
        if (imageView != null) {
            ImgLoader.loadRound10Image(this, imageView, img);
        }
    }//加载一张图片 圆角 10dp


    /**
     * 加载一张图片
     */
    public void loadImage(final ImageView imageView, String img, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadImage(this, imageView, img);
            // The listener is set even when it is null.
            imageView.setOnClickListener(onClickListener);

        }
    }


    /**
     * 加载圆形头像
     */
    public void loadCircleImage(final ImageView imageView, String img, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(this, imageView, img);
            imageView.setOnClickListener(onClickListener);

        }
    }

    /**
     * 加载圆形头像
     */
    public void loadCircleImage(final ImageView imageView, String img) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(this, imageView, img);

        }
    }


    /**
     * 设置图片资源
     */
    public void setImageResource(ImageView imageView, @DrawableRes int sourceId) {
        if (imageView != null) {
            imageView.setImageResource(sourceId);
        }
    }

    /**
     * 设置文本
     */
    public void setText(TextView textView, String content) {
        if (textView != null) {
            // Text that fails checkString, such as null or "[null]", is shown as empty.
            if (checkString(content)) {
                textView.setText(content);
            } else {
                textView.setText("");
            }
        }
    }

    /**
     * 设置文本
     */
    public void setText(TextView textView, String content, View.OnClickListener onClickListener) {
        if (textView != null) {
            // Content is not checked here, so a null content is shown as the text "null".
            textView.setText("" + content);

            //设置点击事件
            if (onClickListener != null) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }


    /**
     * 查看大图
     */
    public void showImgPreviewPopupWindow(ArrayList<String> list, int index) {
        // A new CommonExtraData is built, so this activity's own mCommonExtraData is left
        // unchanged.
        CommonExtraData commonExtraData = new CommonExtraData();
        // A fresh CommonExtraData carries the photo list and start index to the preview screen.
        commonExtraData.setPhotoList(list);
        commonExtraData.setCurrentItem(index);
        JumpUtil.startImagePreviewActivity(this, commonExtraData);
    }


    /**
     * Static, so one handler is shared by every BaseActivity instance; it is built on the
     * process-wide main looper, so it works for any activity, and posted work is not tied to the
     * activity that posted it.
     */
    private static Handler handler;

    /**
     * 给handler提供一个主线程looper
     */
    protected final Handler getHandler() {
        if (handler == null) {
            // Created lazily on the first call and reused after that.
            handler = new Handler(getMainLooper());
        }
        return handler;
    }


    /**
     * 设置toolbar
     *
     * @param toolbarId toolbar id
     * @param titleRes  toolbar title
     * @param logo      toolbar logo
     */

    public void setToolBar(int toolbarId, int titleRes, int logo) {
        // The id must refer to a Toolbar in the current layout; it then becomes the support action
        // bar with the given title and logo resources.
        toolbar = (Toolbar) findViewById(toolbarId);
        toolbar.setTitle(titleRes);
        toolbar.setLogo(logo);
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolBar() {
        return toolbar;
    }


    @Override
    protected void onStop() {
        LinkedME.getInstance().onLMStoped(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LinkedME.getInstance().onLMDestoryed(this);
        // Detaches the view from the presenter so it is not called back after the screen is
        // destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Uses the same hooks as onCreate, so every registration is undone only if each hook
        // returns the same value both times.
        if (isRegisterEventBus()) {
            EventUtil.unregister(this);
        }

        if (isRegisterBroadcastReceiver()) {
            BroadcastUtil.unregisterReceiver(mBroadcastReceiver);

        }
        MyApplication.getInstance().finishActivity(this);

        super.onDestroy();
    }

    @Override
    public void finish() {
        // Closing the dialog and keyboard here covers every way the screen closes, including the
        // iv_finish button.
        super.finish();
        dismissProgress();
        hideKeyBoard();
        // Uses the flag saved in onCreate, so the exit animation mirrors the entry: bottom slide
        // out or right slide out.
        if (mIsTopBottomAnim) {
            overridePendingTransition(R.anim.anim_activity_bottom_slide_hold, R.anim.anim_activity_bottom_slide_exit);

        } else {
            overridePendingTransition(R.anim.anim_activity_right_hold, R.anim.anim_activity_right_slide_exit);
        }

    }

    @Override
    public void showLoading() {
        // Presenter callbacks reach the shared dialog through these IBaseView methods.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onError(String errorDesc) {
        ToastUtil.error(errorDesc);
    }


    /**
     * Read only once, when the dialog is first created; returning false makes it non-cancelable.
     */
    protected boolean canCancle() {
        return true;
    }


    private ProgressDialog mProgressDialog;


    /**
     * @function 显示控件
     */
    public void showProgress() {
        if (showProgress) {
            initShowProgress();
            if (controlProgressShow) {
                showProgress = false;
            }
        }
    }

    public void initShowProgress() {
        if (mProgressDialog == null) {
            // Created once and reused for every later showProgress call.
            mProgressDialog = new ProgressDialog(this, "");
            if (!canCancle()) {
                mProgressDialog.setCancelable(false);
            }

        }
        // Dialog.show can throw when the window is no longer valid, for example while the activity
        // is finishing; the error is printed and ignored.
        try {
            mProgressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * @function 关闭控件
     */
    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden, so repeated calls
        // are harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键关闭图片
        return keyCode == KeyEvent.KEYCODE_BACK && ImageWatcherHelper.handleBackPressed()
                || super.onKeyDown(keyCode, event);
    }




}
