// Stand-in for AESUtils of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * AES/CBC/PKCS5Padding of data's UTF-8 bytes with key's UTF-8 bytes (16 for AES-128) as both
     * key and IV, Base64 without line breaks. The caller sends the key as "iv" beside the value,
     * so the receiver decrypts with that one value as key and IV.
     */
    public static String encrypt(String data, String key) {
        try {
            byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
