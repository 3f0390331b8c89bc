package com.velletor.niuren.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.gson.Gson;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.IBaseView;
import com.velletor.niuren.view.main.activity.EditUserInfoActivity;
import com.velletor.niuren.view.main.activity.RenZhengActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * BaseModel's routing of a response by its status: what reaches the listener, which dialog or toast
 * shows, and what the two requestData variants do with errors.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    private Activity activity;
    private final List<String> heard = new ArrayList<>();
    private final List<String> viewCalls = new ArrayList<>();
    private final ResponseListener listener = responseVo -> heard.add(responseVo.getStatus());
    private final IBaseView view = new IBaseView() {
        public void showLoading() { viewCalls.add("show"); }
        public void hideLoading() { viewCalls.add("hide"); }
        public void onError(String errorMessage) { viewCalls.add("error " + errorMessage); }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static ResponseVo response(String status) {
        return new Gson().fromJson("{\"status\":\"" + status + "\",\"message\":\"消息" + status + "\"}", ResponseVo.class);
    }

    /** Runs one response through a fresh model: "heard status, dialog message, toasts shown". */
    private String route(String status, boolean withView) {
        heard.clear();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        int toasts = ShadowToast.shownToastCount();
        if (withView) {
            new BaseModel().requestData(activity, Observable.just(response(status)), listener, view);
        } else {
            new BaseModel().requestData(Observable.just(response(status)), listener, activity);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = dialog == before ? "-" : shadowOf(dialog).getMessage().toString();
        return (heard.isEmpty() ? "-" : String.join("+", heard)) + "," + message + "," + (ShadowToast.shownToastCount() - toasts);
    }

    @Test
    public void viewVariantRoutesEachStatusFamily() {
        // success and the pass-through statuses reach the listener with no extra UI
        for (String status : new String[]{"200", "215", "236", "233", "216", "223"}) {
            assertEquals(status, status + ",-,0", route(status, true));
        }
        // the toast family: the server message as a toast, then the listener
        for (String status : new String[]{"205", "201", "218", "222", "232"}) {
            assertEquals(status, status + ",-,1", route(status, true));
        }
        // 230 shows a notice and is handed on as a success
        assertEquals("200,消息230,0", route("230", true));
        // 221 reaches the listener and asks to complete the profile
        assertEquals("221,消息221,0", route("221", true));
        // the listener never hears 207, 231, 235 or an unknown status
        assertEquals("-,消息207,0", route("207", true));
        assertEquals("-,消息231,0", route("231", true));
        assertEquals("-,消息235,0", route("235", true));
        assertEquals("-,-,0", route("500", true));
        // every outcome ends the view's loading
        assertEquals("show", viewCalls.get(0));
        assertEquals("hide", viewCalls.get(viewCalls.size() - 1));
    }

    @Test
    public void expiredLoginIsSwallowedAndClearsTheStoredUser() {
        SPUtil.put(activity, "user_data", "{\"uticket\":\"t\"}");
        assertEquals("-,-,0", route("202", true));
        assertEquals("", SPUtil.get(activity, "user_data", ""));
    }

    /** Confirms the latest dialog and answers the screen that it opened. */
    private String confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void confirmDialogsOpenProfileEditingAndRealNameAuth() {
        route("221", true);
        assertEquals(EditUserInfoActivity.class.getName(), confirm());
        route("235", false);
        assertEquals(RenZhengActivity.class.getName(), confirm());
    }

    @Test
    public void contextVariantOnlyHandles230To235() {
        assertEquals("200,消息230,0", route("230", false));
        assertEquals("-,消息231,0", route("231", false));
        assertEquals("-,消息235,0", route("235", false));
        // everything else goes straight to the listener, failures and 202 included
        assertEquals("202,-,0", route("202", false));
        assertEquals("500,-,0", route("500", false));
        assertEquals("205,-,0", route("205", false));
    }

    @Test
    public void errorsReachOnlyTheView() {
        heard.clear();
        new BaseModel().requestData(activity, Observable.error(new IllegalStateException("断网")), listener, view);
        new BaseModel().requestData(Observable.error(new IllegalStateException("断网")), listener, activity);
        assertTrue(heard.isEmpty());
        assertEquals("[show, hide, error java.lang.IllegalStateException: 断网]", viewCalls.toString());
    }
}
