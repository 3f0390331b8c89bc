/*
 * Runs network requests given as RxJava Observables of ResponseVo and routes each response by its
 * status string. Upstream work is subscribed on a new thread, while every callback runs on the
 * Android main thread, including listener calls and dialogs. Each subscription is added to one
 * CompositeDisposable per instance, created lazily by either requestData variant, and
 * killAllRequest disposes them all. The first variant also drives an IBaseView loading indicator
 * and handles many more statuses than the lighter second one.
 */
package com.velletor.niuren.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BaseModel {

    /**
     * Shared by both requestData variants. It stays null until the first request, so calling
     * killAllRequest before any request does nothing.
     */
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Static and public, so one switch controls logging for every model instance. When true, each
     * logged response is also converted to JSON just for the log.
     */
    public  static  boolean isPrintResponseJson=true;

    /**
     * 通用的数据请求
     *
     * @param context
     * @param needLoadObservable
     * @param responseListener
     * @param mView              是Activity或presenter 实现了Iview接口
     */
    public void requestData(final Context context, Observable needLoadObservable, final ResponseListener responseListener, final IBaseView mView) {
        // A CompositeDisposable keeps finished subscriptions until cleared, so size counts every
        // request added since the last clear. The container is kept, so killAllRequest reaches
        // every request added to it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The view is optional: with null, loading UI and error reporting are skipped, and
        // failures appear only in the log.
        if (mView != null) {
            mView.showLoading();

        }
        // subscribeOn puts the subscription, and so the upstream request, on a fresh thread, while
        // observeOn moves results back to the main thread so that the listener and dialogs can
        // touch views. If needLoadObservable already carries its own subscribeOn, that one takes
        // precedence.
        Disposable disposable = needLoadObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(
                        new Consumer<ResponseVo>() {
                            @Override
                            public void accept(@NonNull ResponseVo mResponseVo) throws Exception {
                                if (isPrintResponseJson) {
                                    LogUtil.json("响应结果是:", JsonUtil.bean2json(mResponseVo));
                                }
                                // Loading is hidden for every status, including those that end in
                                // a dialog or only in a log line.
                                if (mView != null) {
                                    mView.hideLoading();
                                }
                                // isSucceed is checked before any status string, so whatever it
                                // accepts never reaches the branches below.
                                if (mResponseVo.isSucceed()) {
                                    responseListener.onResponse(mResponseVo);
                                } else if (TextUtils.equals("202", mResponseVo.getStatus())) {
                                    LoginUtil.LoginExpired(context);
                                } else if (TextUtils.equals("207", mResponseVo.getStatus()) ) {
                                    DialogUtil.showNoticeDialog(context, mResponseVo.getMessage());
                                } else if (!TextUtils.equals("205", mResponseVo.getStatus()) && !TextUtils.equals("201", mResponseVo.getStatus())
                                        && !TextUtils.equals("218", mResponseVo.getStatus()) && !TextUtils.equals("222", mResponseVo.getStatus())
                                        && !TextUtils.equals("232", mResponseVo.getStatus())) {
                                    // 215, 236, 233, 216 and 223 all go to the listener with no
                                    // extra UI; they sit in separate branches but behave the same.
                                    if (TextUtils.equals("215", mResponseVo.getStatus())||TextUtils.equals("236", mResponseVo.getStatus())||TextUtils.equals("233", mResponseVo.getStatus())) {
                                        responseListener.onResponse(mResponseVo);
                                    } else if (TextUtils.equals("216", mResponseVo.getStatus())) {
                                        responseListener.onResponse(mResponseVo);
                                    }else if (TextUtils.equals("223", mResponseVo.getStatus())) {
                                        responseListener.onResponse(mResponseVo);
                                    } else if (TextUtils.equals("221", mResponseVo.getStatus())) {
                                        // The listener is called first, and only then does a
                                        // confirm dialog offer the edit-user-info screen.
                                        responseListener.onResponse(mResponseVo);
                                        DialogUtil.showConfirmDialog(context, mResponseVo.getMessage(), "立即完善", "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                JumpUtil.startEditUserInfoActivity(context, new CommonExtraData().setBusinessType("client"));
                                            }
                                        });

                                    } else if (TextUtils.equals("235", mResponseVo.getStatus())) {//实名认证
                                        // Unlike 221, the listener is not called for 235; the
                                        // caller learns of it only through the dialog.
                                        DialogUtil.showConfirmDialog(context, mResponseVo.getMessage(), "立即认证", "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                JumpUtil.startRenZhengActivity(context);
                                            }
                                        });

                                    } else if (TextUtils.equals("230", mResponseVo.getStatus())) {//温馨提示,认证状态还是200成功
                                        DialogUtil.showNoticeDialog("温馨提示", context, mResponseVo.getMessage());
                                        // The status is rewritten before dispatch, so the listener
                                        // receives "200" rather than "230" and the original code
                                        // is lost from this object.
                                        mResponseVo.setStatus("200");
                                        responseListener.onResponse(mResponseVo);
                                    }else if (TextUtils.equals("231", mResponseVo.getStatus())) {//温馨提示
                                        // 231 shows a notice only and does not call the listener.
                                        DialogUtil.showNoticeDialog("温馨提示", context, mResponseVo.getMessage());
                                    } else {
                                        // Unmatched statuses end here with no listener call and no
                                        // UI feedback beyond the hidden loading.
                                        LogUtil.e("######################  错误!错误!错误!    ####################################");
                                        LogUtil.e("错误结果是:" + mResponseVo.getMessage());
                                    }

                                } else {
                                     ToastUtil.tiShi(mResponseVo.getMessage());
                                     responseListener.onResponse(mResponseVo);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // This is also reached if the listener throws inside the success
                            // consumer. RxJava then disposes the subscription and sends the
                            // exception here, so a failing response handler ends the request as an
                            // error.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mView != null) {
                                    mView.hideLoading();
                                    // Only the Throwable's toString is passed on, so the view gets
                                    // the class name and message but not the stack trace.
                                    mView.onError(throwable.toString());
                                }
                                LogUtil.e("######################  错误!错误!错误!    ####################################");
                                LogUtil.e("错误结果是:" + throwable.toString());
                            }
                        });
        // Tracked so killAllRequest can cancel it.
        mCompositeDisposable.add(disposable);
    }


    /**
     * Variant without a loading view, sharing the same container. Only 230, 231 and 235
     * get special handling. Every other status, success or not, goes straight to the listener.
     */
    public void requestData(Observable needLoadObservable, final ResponseListener responseListener, final Context context) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        Disposable disposable = needLoadObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(
                        new Consumer<ResponseVo>() {
                            @Override
                            public void accept(@NonNull ResponseVo mResponseVo) throws Exception {
                                // These three statuses are checked before logging, so 230, 231 and
                                // 235 responses are never logged as JSON in this variant.
                                if (TextUtils.equals("230", mResponseVo.getStatus())) {//温馨提示,认证状态还是200成功
                                    DialogUtil.showNoticeDialog("温馨提示", context, mResponseVo.getMessage());
                                    mResponseVo.setStatus("200");
                                    responseListener.onResponse(mResponseVo);

                                } else if (TextUtils.equals("231", mResponseVo.getStatus())) {//温馨提示
                                    DialogUtil.showNoticeDialog("温馨提示", context, mResponseVo.getMessage());
                                } else if (TextUtils.equals("235", mResponseVo.getStatus())) {//实名认证
                                    DialogUtil.showConfirmDialog(context, mResponseVo.getMessage(), "立即认证", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            JumpUtil.startRenZhengActivity(context);
                                        }
                                    });
                                } else {
                                    if (isPrintResponseJson) {
                                        LogUtil.json("响应结果是:", JsonUtil.bean2json(mResponseVo));
                                    }
                                    responseListener.onResponse(mResponseVo);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // There is no view and no listener call here: a failed request in this
                            // variant is only logged, and callers receive nothing.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.e("######################  错误!错误!错误!    ####################################");
                                LogUtil.e("错误结果是:" + throwable.toString());
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消掉所有的请求
     */
    public void killAllRequest() {
        // clear disposes every tracked request but, unlike dispose, keeps the container usable, so
        // later requestData calls are still tracked. Cancelled requests never reach their
        // listeners.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }


}
