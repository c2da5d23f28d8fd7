/*
 * Wraps javax.crypto for AES in CBC mode with PKCS7 padding, turning strings into Base64
 * ciphertext and back again. Keys come from generateKey, which makes a random 256-bit key, or from
 * getKeyFromString, which forces any string into 16 bytes; keyToString turns a key into Base64
 * text. A round trip restores the text only when encrypt and decrypt get the same key and the same
 * IV; both two-argument forms use FIXED_IV.
 */
package com.velmeren.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String AES = "AES";
    private static final String AES_CBC_PKCS7_PADDING = "AES/CBC/PKCS7Padding";
    private static final String FIXED_IV = "talk-cloud-paas!"; // 16字节

    // 生成AES密钥
    public static SecretKey generateKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(AES);
        // The size is in bits, so the encoded key is 32 bytes long.
        keyGen.init(256);
        return keyGen.generateKey();
    }

    // 加密
    public static String encrypt(String data, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        IvParameterSpec ivSpec = new IvParameterSpec(FIXED_IV.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        // NO_WRAP keeps the output on one line, and decrypt decodes it with the same flag.
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static String encrypt(String data, SecretKey key,String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        // iv must encode to exactly 16 bytes, the AES block size, or cipher.init throws.
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }


    // 解密
    public static String decrypt(String encryptedData, SecretKey key) throws Exception {
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        IvParameterSpec ivSpec = new IvParameterSpec(FIXED_IV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        byte[] decryptedData = cipher.doFinal(encryptedBytes);
        // The bytes are read back with the same default charset that encrypt used in getBytes, so
        // the original string comes back.
        return new String(decryptedData);
    }

    // 将密钥转换为SecretKeySpec对象
    public static SecretKeySpec getKeyFromString(String keyString) {
        byte[] keyBytes = new byte[16]; // AES密钥长度为16字节
        // 填充或截断密钥
        Arrays.fill(keyBytes, (byte) '0'); // 填充字符'0'
        byte[] k = keyString.getBytes();
        // Short keys are padded and long ones cut: "abc" gives a, b, c followed by thirteen '0'
        // bytes, while a 20-byte string keeps only its first 16 bytes, so the key is always 128
        // bits.
        System.arraycopy(k, 0, keyBytes, 0, Math.min(k.length, keyBytes.length));
        return new SecretKeySpec(keyBytes, AES);
    }

    // 将密钥转换为字符串
    public static String keyToString(SecretKey key) {
        // getEncoded yields the raw key bytes, so a 256-bit key from generateKey becomes 44 Base64
        // characters.
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }
}
