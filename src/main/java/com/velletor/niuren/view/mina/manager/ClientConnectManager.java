/*
 * Owns the single MINA socket connection to the server. connect opens the first connection, and
 * only for a logged-in user; rePeatConnect restarts it after a drop or a heartbeat timeout. Both
 * run initSession on an RxJava io thread and deliver the session on the Android main thread, where
 * it is handed to SessionManager and an initial empty message is sent. initSession builds the
 * connector and its filter chain once, then closes any current session and blocks until a new one
 * exists. The static mSession is shared by every path and is replaced under mInitLock.
 */
package com.velletor.niuren.view.mina.manager;

import android.content.Context;

import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.mina.client.ConnectUtils;
import com.velletor.niuren.view.mina.client.FrameCodecFactory;
import com.velletor.niuren.view.mina.client.HeartBeatListener;
import com.velletor.niuren.view.mina.client.HeartBeatMessageFactory;
import com.velletor.niuren.view.mina.client.KeepAliveRequestTimeoutHandlerImpl;
import com.velletor.niuren.view.mina.client.SessionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class ClientConnectManager {

    private static ClientConnectManager instance;

    public static ClientConnectManager getInstance() { //懒汉式
        if (instance == null) {
            instance = new ClientConnectManager();
        }
        return instance;
    }

    private SessionHandler mSessionHandler;

    /**
     * Volatile so that the io-thread writes in initSession are seen by readers that don't take
     * mInitLock: the static getter, closeSession and the reconnect check.
     */
    private static volatile IoSession mSession;
    private NioSocketConnector mSocketConnector;
    /**
     * Each subscribe/observer pair is built on first use and reused, so every later call wraps the
     * same callbacks in a new Observable.
     */
    private ObservableOnSubscribe<Object> mObservableOnSubscribe;
    private Observer<Object> mObjectObserver;
    private ObservableOnSubscribe<Object> mReconnectObservableOnSubscribe;
    private Observer<Object> mReconnectObserver;
    /**
     * Serialises initSession so that two concurrent attempts cannot both close and replace
     * mSession.
     */
    private final Object mInitLock = new Object();


    public static IoSession getmSession() {
        return mSession;
    }

    private ClientConnectManager() {

    }

    /**
     * Set only by init, and passed on by rePeatConnect to initSession.
     */
    private Context context;

    public void init(Context context) {
        this.context = context;

    }

    public void connect(final Context context) {
        // Without a login, nothing starts and no error is reported; a later call after login is
        // needed to open the connection.
        if(LoginUtil.isLogin(context)){
            try {
                if (mObservableOnSubscribe == null) {
                    mObservableOnSubscribe = new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) throws Exception {
                            // Blocks this io thread until the connect finishes. If it fails,
                            // getSession throws and the Observer's onError only prints the error,
                            // so no retry follows from this path.
                            initSession(context);
                            LogUtil.e("mina", "======与服务器连接成功======" + mSession.toString());
                            e.onNext(mSession);
                            e.onComplete();
                        }
                    };
                }
                if (mObjectObserver == null) {
                    mObjectObserver = new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object value) {
                            // SessionManager keeps its own reference, separate from this class's
                            // mSession.
                            IoSession session = (IoSession) value;
                            LogUtil.e("mina ======第一次握手成功 吼吼====");
                            SessionManager.getInstance().setSeesion(session);
                            SessionManager.getInstance().sendEmptyMessage();
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                }
                // Each call subscribes anew, so repeated connect calls each run initSession; the
                // lock and the seen check inside stop one from closing a session another call just
                // opened.
                Observable.create(mObservableOnSubscribe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObjectObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initSession(Context context) {
        IoSession seen = mSession;
        synchronized (mInitLock) {
        // A call that waited here while another call connected uses that new session rather than
        // closing it (its close would start yet another reconnect).
        if (mSession != seen && mSession != null && mSession.isConnected()) {
            return;
        }
        // The connector, filters, handler and listener are built only while mSocketConnector is
        // null; later calls only reconnect through the existing connector.
        if (mSocketConnector == null) {
            mSocketConnector = new NioSocketConnector();
            //设置读取数据的换成大小 缓存为2048字节
            mSocketConnector.getSessionConfig().setReadBufferSize(2048);
            //读取数据的格式

            mSocketConnector.getFilterChain().addLast("protocol", new ProtocolCodecFilter(new FrameCodecFactory()));


            //心跳工厂
            KeepAliveMessageFactory heartBeatFactory = new HeartBeatMessageFactory();
            //心跳机制
            KeepAliveFilter heartFilter = new KeepAliveFilter(heartBeatFactory, new KeepAliveRequestTimeoutHandlerImpl());
            // With an 8-second interval and an 8-second timeout,
            // KeepAliveRequestTimeoutHandlerImpl runs about 8 seconds after an unanswered request
            // was sent.
            heartFilter.setRequestInterval(8); //心跳的间隔时间，秒
            //心跳没有回应时的等待时间，秒
            heartFilter.setRequestTimeout(8);

            //设置encoder decoder
            DefaultIoFilterChainBuilder filterChain = mSocketConnector.getFilterChain();
            //编码
            filterChain.addLast("encoder", new ProtocolCodecFilter(new FrameCodecFactory()));
            //解码
            filterChain.addLast("decoder", new ProtocolCodecFilter(new FrameCodecFactory()));
            // 心跳检测
            mSocketConnector.getFilterChain().addLast("heartbeat", heartFilter);


            if (mSessionHandler == null) {
                mSessionHandler = new SessionHandler();
            }
            //为connector设置一个事件处理器
            mSocketConnector.setHandler(mSessionHandler);
            // This listener turns sessionDestroyed into rePeatConnect, so every closed session
            // schedules a reconnect attempt, subject to the ClickUtils check.
            mSocketConnector.addListener(new HeartBeatListener(mSocketConnector));

        }


        //建立连接
        if(mSession!=null){
            // This close also reaches rePeatConnect through HeartBeatListener; that reconnect's
            // initSession waits on mInitLock until this call finishes.
            mSession.closeNow();
        }
        // The host comes from ConnectUtils.HOST, while the port is fixed here.
        InetSocketAddress mSocketAddress = new InetSocketAddress(ConnectUtils.HOST, 6666);
        ConnectFuture mFuture = mSocketConnector.connect(mSocketAddress);
        // Ignores thread interrupts, so disposing the Rx chain cannot cut this wait short; it
        // returns once the connect succeeds or fails.
        mFuture.awaitUninterruptibly();
        // getSession throws when the connect failed, and mSession then stays at the old session,
        // already closed above.
        mSession = mFuture.getSession();
        }
    }

    /**
     * Closes the session at once without clearing the field; through HeartBeatListener this also
     * leads to a rePeatConnect attempt.
     */
    public static void closeSession(){
        if(mSession!=null){
            mSession.closeNow();
        }
    }
    /*------------------------------------------------断线重连开始------------------------------------------------*/

    public synchronized void rePeatConnect(){
        // The method is synchronized only over this setup and subscription; the connect itself
        // runs later on an io thread. When ClickUtils.canClickNoToast refuses, the call does
        // nothing and no later retry is scheduled.
        if(ClickUtils.canClickNoToast()){
            try {
            if (mReconnectObservableOnSubscribe == null) {
                mReconnectObservableOnSubscribe = new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) throws Exception {
                        // Failures are caught here, so the Observer gets none of onNext, onError
                        // or onComplete, and no further attempt is scheduled from this path.
                        try {
                            initSession(ClientConnectManager.this.context);
                            // If the session is not connected, nothing is emitted and the Observer
                            // never completes.
                            if (mSession.isConnected()) {
                                LogUtil.e("mina", "======与服务器连接成功======" + mSession.toString());
                                e.onNext(mSession);
                                e.onComplete();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (mSession == null || !mSession.isConnected()) {
                                LogUtil.e(ConnectUtils.stringNowTime() + " : " + "本次断线重连失败.....");
                            }
                        }
                    }
                };
            }
            if (mReconnectObserver == null) {
                mReconnectObserver = new Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        IoSession session = (IoSession) o;
                        LogUtil.e("======再次握手成功 哈哈====");
                        // Replaces SessionManager's session so that its send methods write to the
                        // new connection, then repeats the initial empty message sent after the
                        // first connect.
                        SessionManager.getInstance().setSeesion(session);

                        SessionManager.getInstance().sendEmptyMessage();

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                };
            }
            Observable.create(mReconnectObservableOnSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mReconnectObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        }
    }


    /*------------------------------------------------断线重连结束------------------------------------------------*/
}
