/*
 * Receiver base that maps each broadcast action string onto an abstract hook, so subclasses only
 * implement what each event means to them. onReceive reads the action: 01 unpacks a serialized
 * UserDataBean from the extras and calls login, 02 to 06 call logout, deleteDongTai, shengji,
 * fabuDoongTai and fabuFuWu, and 07 or any other action does nothing.
 */
package com.velletor.niuren.view.main.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velletor.niuren.model.network.response.UserDataBean;

public abstract class CommonBroadcastReceiver extends BroadcastReceiver {

    public abstract void login(UserDataBean userDataBean);

    public abstract void logout();

    protected abstract void deleteDongTai();

    protected abstract void fabuDoongTai();

    protected abstract void fabuFuWu();

    protected abstract void shengji();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case "BroadcastAction_01":
                    // login is skipped when the intent has no extras; if extras exist without the
                    // user_dat_intent key, getSerializable returns null and login receives null.
                    Bundle loginBundle = intent.getExtras();
                    if (loginBundle != null) {
                        UserDataBean userDataBean = (UserDataBean) loginBundle.getSerializable("user_dat_intent");
                        login(userDataBean);
                    }
                    break;
                case "BroadcastAction_02":
                    logout();
                    break;
                case "BroadcastAction_03":
                    deleteDongTai();
                    break;
                case "BroadcastAction_04":
                    shengji();
                    break;
                case "BroadcastAction_05":
                    fabuDoongTai();
                    break;
                case "BroadcastAction_06":
                    fabuFuWu();
                    break;
                case "BroadcastAction_07":
                    break;
            }
        }
    }
}
