package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.view.customview.toolview.SecurityCodeView_6;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Paying a pay code (收款码) that a new user scans, against the backend stand-in, where nobody has
 * money: from the balance the server refuses it, and by Alipay it ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    @Test
    public void aNewUsersBalancePaymentIsRefusedAndAlipayLeavesItUnpaid() throws Exception {
        // The payee's pay code, as its 收款码 screen asks the server for it.
        AppDriver.register("13901000001");
        String payeeTicket = LoginUtil.getUserTicket();
        HashMap<String, Object> asked = new HashMap<>();
        asked.put("userId", LoginUtil.getUid());
        asked.put("codeType", "1");
        Object code = ((Map<?, ?>) NetworkManager.getInstance().myWalletCode(asked).blockingFirst().getData()).get("params");

        // A new user scans it from the home screen.
        AppDriver.register("13901000002");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.click(AppDriver.shown(main.get().getWindow().getDecorView(), R.id.iv_message));
        Intent scan = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        shadowOf(main.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", (String) code));
        Activity pay = AppDriver.next(15000);
        assertEquals("ErWeiMaFuKuanActivity", pay.getClass().getSimpleName());
        ((EditText) pay.findViewById(R.id.et_price)).setText("12.5");

        // From the balance: the app has the user set a pay password first, then asks for it.
        payWith(pay, R.id.ll_yuezhifu);
        typeCode(AppDriver.next(15000), "135790");
        Activity confirm = AppDriver.next(15000);
        typeCode(confirm, "135790");
        AppDriver.click(confirm.findViewById(R.id.tv_finish));
        waitFor(LoginUtil::isSetPayPassword);
        payWith(pay, R.id.ll_yuezhifu);
        ((SecurityCodeView_6) ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code)).getEditText()
                .setText("135790");
        waitFor(() -> AppDriver.toast().equals("余额不足"));
        assertFalse(pay.isFinishing());

        // By Alipay: the server's pay parameters go to Alipay, where the payment ends unpaid.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        payWith(pay, R.id.ll_alipay);
        waitFor(() -> AppDriver.toast().equals("支付已取消"));
        assertFalse(pay.isFinishing());
        assertNull("a success page opened", shadowOf(app).getNextStartedActivity());
        HashMap<String, Object> asPayee = new HashMap<>();
        asPayee.put("uticket", payeeTicket);
        Map<?, ?> payee = (Map<?, ?>) NetworkManager.getInstance().userInfo(asPayee).blockingFirst().getData();
        assertEquals(0.0, payee.get("walletAmount"));

        main.pause().stop().destroy();
        ClientHomeFragmentController.onDestroy();
    }

    /** The pay sheet of the pay screen, a way to pay chosen and confirmed. */
    private static void payWith(Activity pay, int way) {
        AppDriver.click(pay.findViewById(R.id.tv_pay));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.click(sheet.findViewById(way));
        AppDriver.click(sheet.findViewById(R.id.tv_cancle));
    }

    private static void typeCode(Activity activity, String code) {
        ((SecurityCodeView_6) activity.findViewById(R.id.edit_security_code)).getEditText().setText(code);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
