/*
 * Decrypts Base64 text with AES, using the key string's UTF-8 bytes as the key, and returns the
 * plaintext decoded as UTF-8.
 */
package com.caldemex.dpxlibrary.network.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口回复的加密：AES/ECB/PKCS5Padding，密钥为 key 的 UTF-8 字节（16/24/32 字节），密文以 Base64 传输
 */
public class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String decryptFromBase64(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's byte length selects AES-128, -192 or -256; any other length makes init throw
        // InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
