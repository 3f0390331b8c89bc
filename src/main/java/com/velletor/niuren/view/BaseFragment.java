/*
 * Base class for the app's fragments. When the view is created, it builds the view and connects
 * shared services in a fixed order, then removes them again on detach. Subclasses supply the
 * layout, say whether they need network access, and do their own setup in initThis. Overriding two
 * flags turns on EventBus and broadcast registration. Network calls go through mPresenter, which
 * exists only when isNeedNetwork returned true. One progress dialog is created lazily, and the
 * showProgress and controlProgressShow flags decide whether showLoading displays it.
 */
package com.velletor.niuren.view;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.EncryUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.APIFactory;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ProgressDialog;
import com.velletor.niuren.view.main.broadcastreceiver.CommonBroadcastReceiver;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 * 1.自动注册解注册EventBus
 * 2.自动注册解注册广播
 * 3.封装常用工具
 * 4.获取网络请求接口
 * 5.集成了网络回调，如果不希望使用此回调，直接使用getNetWorkManager获取接口即可
 * 6.IPresenter可选是否继承，将复杂业务逻辑剥离
 * <p>
 */

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Set in onAttach(Activity); mContext below is set in onAttach(Context).
     */
    public Activity mActivity;
    /**
     * The presenter, image loading and the progress dialog all use this context, so those helpers
     * need the fragment to be attached.
     */
    public Context mContext;
    /**
     * The view returned by getContentView; setEmptyView searches it for the empty view.
     */
    public View mRootView;
    public IBasePresenter mPresenter;
    public CommonExtraData mCommonExtraData;//公共传参实体类
    private CommonBroadcastReceiver mBroadcastReceiver;
    protected ProgressDialog mProgressDialog;
    /**
     * While false, showLoading and showProgress display nothing; it is switched off automatically
     * once controlProgressShow has been called.
     */
    protected boolean showProgress = true;
    private boolean controlProgressShow = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: arguments are read before initThis can use mCommonExtraData, and
        // views are bound before anything touches them. The presenter is built before initThis, so
        // setup code may already call getData.
        mRootView = getContentView(inflater, container);
        getExtras();
        ButterKnife.bind(this, mRootView);
        if (isRegisterEventBus())
            EventUtil.register(this);
        // The presenter is created only when the subclass needs network; getData and getTimestamp
        // depend on it.
        initPresenter(isNeedNetwork());
        initThis();
        // The receiver is registered after initThis, so broadcasts sent during setup do not reach
        // this fragment.
        if (isRegisterBroadcastReceiver()) {
            initBroadcastReceiver();
        }
        return mRootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        // Cleanup checks the same flags as onCreateView, so an override must return the same value
        // for the whole life of the fragment.
        super.onDetach();
        if (mPresenter != null)
            mPresenter.detachView();
        if (isRegisterEventBus())
            EventUtil.unregister(this);
        if (isRegisterBroadcastReceiver())
            BroadcastUtil.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 是否注册eventBus，重写此方法返回true即可
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 是否注册动态广播，重写此方法返回true即可
     */
    protected boolean isRegisterBroadcastReceiver() {
        return false;
    }

    private void initPresenter(boolean needPresenter) {
        if (needPresenter) {
            mPresenter = new IBasePresenter(this, mContext);
        }
    }

    /**
     * Reads the CommonExtraData passed under the "niuren_list_bean" argument key. Without
     * arguments or that entry, an empty instance is used, so mCommonExtraData is never null
     * afterwards.
     */
    private void getExtras() {
        Bundle b = getArguments();
        if (b != null) {
            if (b.getSerializable("niuren_list_bean") != null) {
                mCommonExtraData = (CommonExtraData) b.getSerializable("niuren_list_bean");
            } else {
                mCommonExtraData = new CommonExtraData();
            }
        } else {
            mCommonExtraData = new CommonExtraData();
        }
    }

    /**
     * 初始化广播
     */
    private void initBroadcastReceiver() {
        // Each receiver callback only forwards to one of the protected on... hooks, which
        // subclasses override; the receiver decides which callback to call.
        mBroadcastReceiver = new CommonBroadcastReceiver() {
            @Override
            public void login(UserDataBean mInfoBean) {
                onLogin(mInfoBean);
            }

            @Override
            public void logout() {
                onLogout();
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
                onFaBuFuWu();
            }
        };
        // Only intents with one of these seven actions reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BroadcastAction_01");
        filter.addAction("BroadcastAction_02");
        filter.addAction("BroadcastAction_03");
        filter.addAction("BroadcastAction_04");
        filter.addAction("BroadcastAction_05");
        filter.addAction("BroadcastAction_06");
        filter.addAction("BroadcastAction_07");
        BroadcastUtil.registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 接受EVENT
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        // EventBus delivers this on the main thread, so onReceiveEvent may touch views; null
        // events are dropped.
        if (event != null)
            onReceiveEvent(event);
    }

    /**
     * 接受EVENT
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(CommonEvent event) {
        // This sticky subscriber also receives the latest sticky CommonEvent at registration, so
        // an event posted before this fragment registered is still handled.
        if (event != null)
            onReceiveStickyEvent(event);
    }

    protected void onReceiveEvent(CommonEvent event) {
    }

    protected void onReceiveStickyEvent(CommonEvent event) {
    }

    protected APIFactory getNetWorkManager() {
        return NetworkManager.getInstance();
    }

    protected APIFactory getNetWorkManager(String baseURL) {
        return NetworkManager.getInstance(baseURL);
    }

    /**
     * Turns a request bean into a map by writing it to JSON and parsing that back, so the keys are
     * the bean's JSON field names; the JSON is logged on the way.
     */
    protected HashMap getParmasMap(RequestVo object) {
        String json = JsonUtil.bean2json(object);
        LogUtil.json("请求参数", json);
        return JsonUtil.json2Map(json);
    }

    /**
     * 通过presenter去获取网络数据
     */
    protected void getData(String action, Observable observable, ResponseListener responseListener) {
        // Needs mPresenter, which exists only when isNeedNetwork returned true.
        mPresenter.requestData(action, observable, responseListener);
    }

    /**
     * 获取加密后的开放接口
     */
    protected void getTimestamp(final TimeStampResponseListener timeStampResponseListener) {
        // Each response leads to one listener call. On success with data it passes the encrypted
        // server timestamp; in every other case it passes EncryUtil.getEncry() with no argument.
        mPresenter.requestData("system/getTimestamp", getNetWorkManager().getTimestamp(), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.isSucceed()) {
                    Object data = responseVo.getData();
                    if (data != null) {
                        String timestamp = data.toString();
                        // A timestamp printed in exponent form is expanded to its plain digits. For
                        // example, "1.489E12" becomes "1489000000000".
                        if (TextUtils.indexOf(timestamp, "E") > -1) {
                            // toBigInteger drops any fractional part before encryption.
                            String s1 = new BigDecimal(timestamp).toBigInteger().toString();
                            timeStampResponseListener.onResponse(EncryUtil.getEncry(s1));
                        } else {
                            timeStampResponseListener.onResponse(EncryUtil.getEncry(data.toString()));
                        }
                    } else {
                        timeStampResponseListener.onResponse(EncryUtil.getEncry());
                    }
                } else {
                    timeStampResponseListener.onResponse(EncryUtil.getEncry());
                }
            }
        });
    }

    //abstract
    protected abstract View getContentView(LayoutInflater mInflater, ViewGroup container);

    protected abstract boolean isNeedNetwork();

    protected abstract void initThis();

    //interface
    @Override
    public void showLoading() {
        // Does nothing while showProgress is false; otherwise isProgressCanCancleable picks the
        // kind of dialog.
        if (showProgress) {
            if (isProgressCanCancleable())
                showProgress();
            else
                showCantCancleableProgress();
        }
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * After this call, the next showProgress shows the dialog and then sets showProgress to false.
     * Later showLoading calls show nothing until setShowProgress(true). This flag itself is never
     * cleared.
     */
    public void controlProgressShow() {
        controlProgressShow = true;
    }

    /**
     * Subclasses return false to get the dialog that cannot be cancelled.
     */
    protected boolean isProgressCanCancleable() {
        return true;
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onError(String error) {
        ToastUtil.error(error);
    }

    //call back
    protected void onLogin(UserDataBean beans) {
    }

    /**
     * These hooks run only when isRegisterBroadcastReceiver returns true, because the receiver
     * that calls them exists only then.
     */
    protected void onLogout() {
    }

    protected void onDeleteDongTai() {

    }

    protected void onShengJi() {

    }

    protected void onfabuDoongTai() {

    }

    protected void onFaBuFuWu() {

    }

    //tools
    protected void visible(View... views) {
        // A null array and null entries are skipped; gone below works the same way.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null)
                    view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null)
                    view.setVisibility(View.GONE);
            }
        }
    }

    public void setOnClickListener(View view, View.OnClickListener clickListener) {
        if (view != null)
            view.setOnClickListener(clickListener);
    }

    /**
     * Unlike gone and visible, there is no null check here, so the view must be non-null.
     */
    public void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    public void visibleView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void loadImage(ImageView imageView, String path) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, path);
        }
    }

    /**
     * The click listener is attached only when imageView is non-null, the same as the image load.
     */
    public void loadImage(ImageView imageView, String path, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, path);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView imageView, String path, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(mContext, imageView, path);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView imageView, String path) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(mContext, imageView, path);
        }
    }

    public void setImageResource(ImageView imageView, @DrawableRes int res) {
        if (imageView != null)
            imageView.setImageResource(res);
    }

    public void setText(TextView textView, String text) {
        if (textView != null) {
            // String concatenation turns a null text into the literal "null".
            textView.setText(text + "");
        }
    }

    public void setText(TextView textView, String text, View.OnClickListener onClickListener) {
        if (textView != null) {
            textView.setText(text + "");
            if (onClickListener != null)
                textView.setOnClickListener(onClickListener);
        }
    }

    public boolean checkList(List list) {
        return list != null && list.size() > 0;
    }

    public boolean checkString(String value) {
        // Rejects null, the empty string and the literal "[null]".
        return value != null && !"".equals(value)
                && !TextUtils.isEmpty(value) && !TextUtils.equals("[null]", value);
    }

    protected void setEmptyView(ListView listView) {
        // If the list or the empty view is missing, nothing is bound. The reload method is named
        // by the string "refreshData", which the compiler does not check, so it won't follow a
        // rename.
        ListEmptyView mLevEmptyView = (ListEmptyView) mRootView.findViewById(R.id.empty_view);
        if (listView != null && mLevEmptyView != null) {
            listView.setEmptyView(mLevEmptyView);
            mLevEmptyView.bindReLoadMethod(this, "refreshData");
        }
    }

    public boolean checkObject(Object object) {
        return object != null;
    }

    /**
     * price is in hundredths: 1999 gives "19.99" and 5 gives "0.05". Zero or a negative value
     * gives "0" with no decimals.
     */
    public String parsePriceNoYuan(long price) {
        if (price > 0) {
            float f = (price / 100f);
            DecimalFormat df1=new DecimalFormat("0.00");
            String priceStr =df1.format(f);
            if (price > 0) {
                return "" + priceStr;
            }
        }
        return "0";
    }

    /**
     * Same as parsePriceNoYuan but with a "¥" prefix: 1999 gives "¥19.99", and 0 gives "¥0".
     */
    public String parsePrice(long price) {
        if (price > 0) {
            float f = (price / 100f);
            DecimalFormat df1=new DecimalFormat("0.00");
            String priceStr =df1.format(f);
            if (price > 0) {
                return "¥" + priceStr;
            }
        }
        return "¥0";
    }

    public void showProgress() {
        // Created once and reused by every later call; this method does not change whether it can
        // be cancelled.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(mContext, "");
        if (showProgress)
            mProgressDialog.show();
        if (controlProgressShow)
            showProgress = false;
    }

    /**
     * Creates the shared dialog if needed, so callers can configure it before it is shown.
     */
    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(mContext, "");
        return mProgressDialog;
    }

    public void showCantCancleableProgress() {
        // setCancelable(false) is applied only when this call creates the dialog; a dialog that
        // already exists keeps its setting. The showProgress flag is not checked here.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext, "");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never created or is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
