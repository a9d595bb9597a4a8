/*
 * Encrypts and decrypts strings with AES-GCM under a key derived from a password by PBKDF2, and
 * computes MD5 digests as bytes or hex. encrypt emits the hex of a random 16-byte salt, a random
 * 12-byte IV and the ciphertext with its 128-bit tag. decrypt splits the same layout, so both
 * methods depend on the same three constants. Both return an empty string on any exception,
 * including a wrong password or an altered message.
 */
package com.velvotro.browser.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    /**
     * These values must match between encrypt and decrypt; changing any of them makes earlier
     * ciphertexts fail to decrypt.
     */
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int KEY_ITERATIONS = 10000;

    /**
     * AES-GCM解密，消息为 盐(16字节) + IV(12字节) + 密文 的十六进制
     *
     * @param message  被解密的消息
     * @param password 密码
     * @return 解密后的结果
     */
    public static String decrypt(String message, String password) {
        try {
            // 创建一个随机数源
            SecureRandom sr = new SecureRandom();
            // Expected layout: bytes 0–15 salt, 16–27 IV, the rest ciphertext plus tag; a message
            // that is too short or altered makes a later call throw, which the catch turns into
            // "".
            byte[] data = HexUtils.decode(message);
            //从密码和消息开头的盐创建一个PBEKeySpec
            PBEKeySpec dks = new PBEKeySpec(password.toCharArray(), Arrays.copyOfRange(data, 0, SALT_LENGTH), KEY_ITERATIONS, 128);

            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

            //将PBEKeySpec转化为AES的SecretKey对象
            SecretKey securekey = new SecretKeySpec(keyFactory.generateSecret(dks).getEncoded(), "AES");

            //Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            //用密匙和消息中的IV初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, new GCMParameterSpec(128, data, SALT_LENGTH, IV_LENGTH), sr);

            //doFinal() 执行解密操作，并将操作后内容存放在字节数组中返回
            byte[] byteFile = cipher.doFinal(data, SALT_LENGTH + IV_LENGTH, data.length - SALT_LENGTH - IV_LENGTH);
            // The default charset is used here, matching getBytes in encrypt.
            String rs = new String(byteFile);
            return rs;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * AES-GCM加密，密钥由密码和随机盐经PBKDF2派生
     *
     * @param message  源字符串，被加密的
     * @param password 密码
     * @return 加密后的结果：盐 + IV + 密文 的十六进制
     */
    public static String encrypt(String message, String password) {
        try {
            // 创建一个随机数源
            SecureRandom sr = new SecureRandom();
            byte[] salt = new byte[SALT_LENGTH];
            byte[] iv = new byte[IV_LENGTH];
            // A fresh salt and IV on every call make two encryptions of the same message differ,
            // and keep an IV from being reused with the same key.
            sr.nextBytes(salt);
            sr.nextBytes(iv);
            //从密码和随机盐创建一个PBEKeySpec
            PBEKeySpec dks = new PBEKeySpec(password.toCharArray(), salt, KEY_ITERATIONS, 128);

            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

            //将PBEKeySpec转化为AES的SecretKey对象
            SecretKey securekey = new SecretKeySpec(keyFactory.generateSecret(dks).getEncoded(), "AES");

            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            //用密匙和随机IV初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new GCMParameterSpec(128, iv), sr);
            byte[] byteFile = cipher.doFinal(message.getBytes());
            // For a 5-byte message the output is 16 + 12 + 5 + 16 tag = 49 bytes, that is 98 hex
            // characters.
            String rs = HexUtils.encode(salt) + HexUtils.encode(iv) + HexUtils.encode(byteFile);
            return rs;
        } catch (Exception e) {
            return "";
        }
    }


    public static byte[] md5(final byte[] msg) {
        if (msg == null) {
            return null;
        }
        MessageDigest md = null;
        try {
            // If MD5 is unavailable the exception is swallowed, md stays null and the method
            // returns null.
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        if (md != null) {
            md.update(msg);
            return md.digest();
        } else {
            return null;
        }
    }

    public static String md5HexOfString(String str) {
        if (str == null) {
            // A null string gives "" rather than null.
            return "";
        }
        return md5Hex(str.getBytes());
    }

    public static String md5Hex(final byte[] msg) {
        byte[] md5 = md5(msg);
        return HexUtils.encode(md5);
    }

}
