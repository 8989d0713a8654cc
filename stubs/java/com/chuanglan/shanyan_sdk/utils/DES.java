// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): it is not served by any
// registry reachable here, and one-key login is a sign-in service that is not rebuilt; written from
// the app's calls only.
package com.chuanglan.shanyan_sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES as the number-query protocol uses it: DES/ECB/PKCS5Padding keyed by the first 8 bytes of the
 * key, over Base64 text.
 */
public class DES {

    public static String decryptDES(String data, String key) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
