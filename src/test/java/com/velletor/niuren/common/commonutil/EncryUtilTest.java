/*
 * Tests EncryUtil's MD5 hex output and its time-based sign, and checks that decrypt passes JSON
 * through unchanged and opens RSA cipher text made with a test key pair swapped into the static
 * PRIVATE_KEY.
 */
package com.velletor.niuren.common.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryUtilTest {

    @Test
    public void md5IsLowerHexWithLeadingZeros() {
        // Both expected digests hold bytes below 0x10, such as 00 and 04, so each byte must print
        // as two lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryUtil.getMD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryUtil.getMD5(""));
    }

    @Test
    public void signWithoutTimeUsesTheCurrentSecond() {
        long before = System.currentTimeMillis() / 1000;
        String sign = EncryUtil.getEncry();
        long after = System.currentTimeMillis() / 1000;
        // The call may cross a second boundary, so the sign must match the sign for one of the two
        // seconds that bracket it.
        assertTrue(sign.equals(EncryUtil.getEncry(before + "")) || sign.equals(EncryUtil.getEncry(after + "")));
        // Different time strings must give different signs.
        assertTrue(!EncryUtil.getEncry("1").equals(EncryUtil.getEncry("2")));
    }

    @Test
    public void decryptPassesPlainJsonAndOpensLongCipherText() throws Exception {
        String json = "{\"data\":{\"id\":1}}";
        assertEquals(json, EncryUtil.decrypt(json));

        // A key pair made for this test only; the text spans two RSA blocks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < 40; i++) {
            text.append("\"牛人").append(i).append("\",");
        }
        text.append("\"end\"]");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        byte[] plain = text.toString().getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PKCS1 padding on a 1024-bit key takes at most 117 plain bytes per block, so the 437-byte
        // text goes in as 117, 117, 117 and 86 bytes and gives four 128-byte cipher blocks.
        for (int offset = 0; offset < plain.length; offset += 117) {
            out.write(cipher.doFinal(plain, offset, Math.min(117, plain.length - offset)));
        }
        // PRIVATE_KEY is a mutable static, so the finally block puts it back for later tests even
        // when the assertion fails.
        String saved = EncryUtil.PRIVATE_KEY;
        EncryUtil.PRIVATE_KEY = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        try {
            assertEquals(text.toString(), EncryUtil.decrypt(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
        } finally {
            EncryUtil.PRIVATE_KEY = saved;
        }
    }
}
