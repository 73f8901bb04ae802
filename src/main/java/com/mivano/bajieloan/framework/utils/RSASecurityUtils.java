/*
 * Turns a mobile number and password into one Base64 string: the pair is joined with a colon,
 * encrypted with a fixed RSA public key, and encoded without line breaks.
 */
package com.mivano.bajieloan.framework.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 密码传输前用服务器的 RSA 公钥加密, 明文为 "手机号:密码"
 */
public class RSASecurityUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCgK/2PjErrAZkxSWYtYCicNtxl13qu5zGhfOi4R5B9Vpzaq+c3RXTpn13sbyWePut4pwCxwKIoSAnQ17xJs0VxgLsIViqYu4su0ctVTx74cKkv6aiz7julMsx8FxniscRqLiQuANqN/MwZMusrepJDLRJ1Rtywxv+LFp9/eJN0lwIDAQAB";

    public static String encrypt(String mobile, String plain) {
        try {
            // The key is parsed from its X.509 Base64 form on every call.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = cipher.doFinal((mobile + ":" + plain).getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including input too long for one RSA block, yields an empty string
            // instead of an exception, so callers must check for it.
            return "";
        }
    }
}
