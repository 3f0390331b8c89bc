/*
 * Keeps the chat long connection tied to a started service: each start command asks the statically
 * registered callback to connect, and destroying the service closes the session. Nothing connects
 * until setIStartConnectService has been called, and the service cannot be bound.
 */
package com.velletor.niuren.view.mina.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velletor.niuren.view.mina.manager.ClientConnectManager;

/**
 * 聊天长连接的服务：启动时请登记的 IStartConnectService（MainActivity）建立连接，销毁时关闭会话。
 */
public class LongConnectService extends Service {

    private static IStartConnectService mIStartConnectService;

    public static void setIStartConnectService(IStartConnectService iStartConnectService) {
        mIStartConnectService = iStartConnectService;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mIStartConnectService != null) {
            mIStartConnectService.startConnect();
        }
        // START_STICKY has the system restart the service after it is killed, which runs
        // onStartCommand again and so reconnects.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClientConnectManager.closeSession();
    }

    public interface IStartConnectService {
        void startConnect();
    }
}
