/*
 * Tests JsonUtil's conversions: raw JSON to ResponseVo, its untyped data into a typed response, a
 * bean back to a map, and the fallbacks for bad text.
 */
package com.velletor.niuren.common.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.GetMessageCountResponseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonUtilTest {

    @Test
    public void replyDataBecomesTheTypedResponse() {
        // The reply is read as ResponseVo first, so its data is an untyped map with double numbers.
        ResponseVo reply = JsonUtil.json2bean(
                "{\"status\":\"200\",\"message\":\"ok\",\"data\":{\"notReadCount\":3,\"noticeMsg\":\"新消息\"}}",
                ResponseVo.class);
        assertTrue(reply.isSucceed());

        // response2Bean must turn the double 3.0 held in the map back into the int field, so that
        // notReadCount compares equal to 3.
        GetMessageCountResponseVo count = JsonUtil.response2Bean(reply, GetMessageCountResponseVo.class);
        assertEquals(3, count.getData().getNotReadCount());
        assertEquals("新消息", count.getData().getNoticeMsg());

        HashMap map = JsonUtil.json2Map(JsonUtil.bean2json(count.getData()));
        // The map may hold the count as a Double, so it is read through Number rather than cast to
        // Integer.
        assertEquals(3, ((Number) map.get("notReadCount")).intValue());
    }

    @Test
    public void badTextGivesNullOrAnEmptyMap() {
        assertNull(JsonUtil.json2bean("", ResponseVo.class));
        assertNull(JsonUtil.json2bean("{not json", ResponseVo.class));
        // Truncated array text gives an empty map rather than null, unlike json2bean.
        assertTrue(JsonUtil.json2Map("[1,").isEmpty());
    }
}
