package com.torvodor.yoop.zdbvender.business.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（登录密码）。
 */
public class RSAUtil {

    /**
     * 用 Base64 编码的 X.509 公钥以 RSA/ECB/NoPadding（Android 的 "RSA"）加密 data（按 charset 取字节），返回 Base64 密文；
     * 公钥无效等失败时抛出异常。
     */
    public static String encrypt(String data, String publicKey, String charset) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // With NoPadding, data bytes longer than the key modulus make doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // NO_WRAP gives one-line Base64 without line breaks.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(charset)), Base64.NO_WRAP);
    }
}
