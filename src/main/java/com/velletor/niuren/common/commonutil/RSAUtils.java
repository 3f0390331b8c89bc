/*
 * Decrypts Base64 ciphertext with a Base64 PKCS#8 RSA private key by splitting it into
 * modulus-sized blocks and joining their plaintexts as UTF-8.
 */
package com.velletor.niuren.common.commonutil;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 类描述: RSA 解密（私钥为 Base64 的 PKCS#8，密文为 Base64，按密钥长度分段解密）
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 用私钥解密，密钥或密文不对时返回 null
     */
    public static String decryptByPrivateKey(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // Block size in bytes is the modulus length rounded up; a 2048-bit key gives
            // (2048+7)/8 = 256, so 512 bytes of ciphertext take two doFinal calls.
            int block = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += block) {
                // Each block is decrypted on its own; doFinal resets the cipher, so the same
                // instance serves the next block.
                out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
            }
            // Blocks are joined before decoding, so a multi-byte character split across two blocks
            // still decodes.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            // Any failure in key parsing, Base64 decoding or decryption ends in null.
            e.printStackTrace();
            return null;
        }
    }
}
