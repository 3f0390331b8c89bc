/*
 * Tests LoginUtil's stored session: saving a user, changing its city and longitude, logging out,
 * and reading the client or boss side from SPUtil preferences under the keys user_data and
 * client_boss_type.
 */
package com.velletor.niuren.common.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.model.network.response.UserDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

    @Test
    public void loggedInUserIsKeptUntilLogOut() {
        Context context = MyApplication.getContext();
        UserDataBean user = JsonUtil.json2bean(
                "{\"id\":7,\"uticket\":\"T-1\",\"city\":\"上海\",\"longitude\":121.5,\"latitude\":31.2}", UserDataBean.class);
        LoginUtil.saveUserData(user);
        assertTrue(LoginUtil.hasUserTicket());
        // isMe takes the id as a string and matches the saved id 7.
        assertTrue(LoginUtil.isMe("7"));

        // What a restart reads back, with the later change of city.
        LoginUtil.setCity("北京");
        // Reads the raw JSON under user_data, which shows that setCity also rewrites the stored
        // user.
        UserDataBean kept = JsonUtil.json2bean((String) SPUtil.get(context, "user_data", ""), UserDataBean.class);
        assertEquals("T-1", kept.getUticket());
        assertEquals("北京", kept.getCity());

        // A located longitude wins only when positive.
        LoginUtil.setLongitude(-73.9);
        assertEquals("121.5", LoginUtil.getLongitude());
        LoginUtil.setLongitude(116.4);
        assertEquals("116.4", LoginUtil.getLongitude());
        // 0 is not positive, so later reads fall back to the saved user's longitude.
        LoginUtil.setLongitude(0);

        LoginUtil.loginOut();
        assertFalse(LoginUtil.hasUserTicket());
        // After logout the uid reads as 0 and the stored user JSON is empty.
        assertEquals("0", LoginUtil.getUid());
        assertEquals("", SPUtil.get(context, "user_data", ""));
    }

    @Test
    public void sideIsClientUntilBossIsStored() {
        // Each Robolectric test starts with empty preferences, so with nothing stored the side
        // defaults to client.
        assertEquals("client", LoginUtil.getVersionType());
        assertFalse(LoginUtil.isInNiuRen());
        SPUtil.put(MyApplication.getContext(), "client_boss_type", "boss");
        assertTrue(LoginUtil.isInNiuRen());
        assertEquals("北京市", LoginUtil.getUserAddress());
    }
}
