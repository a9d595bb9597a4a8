package com.velvotro.browser.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    /**
     * DES解密
     *
     * @param message  被解密的消息
     * @param password 密码
     * @return 解密后的结果
     */
    public static String decrypt(String message, String password) {
        try {
            // 创建一个随机数源
            SecureRandom sr = new SecureRandom();
            //从原始数据创建一个DESKeySpec
            DESKeySpec dks = new DESKeySpec(md5(password.getBytes()));

            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            //将DESKeySpec转化位SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(dks);

            //Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");

            //用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

            //doFinal() 执行解密操作，并将操作后内容存放在字节数组中返回
            byte[] byteFile = cipher.doFinal(HexUtils.decode(message));
            String rs = new String(byteFile);
            return rs;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * DES加密
     *
     * @param message  源字符串，被加密的
     * @param password 密码
     * @return 加密后的结果
     */
    public static String encrypt(String message, String password) {
        try {
            // 创建一个随机数源
            SecureRandom sr = new SecureRandom();
            //从原始数据创建一个DESKeySpec
            DESKeySpec dks = new DESKeySpec(md5(password.getBytes()));

            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            //将DESKeySpec转化位SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(dks);

            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");

            //用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            byte[] byteFile = cipher.doFinal(message.getBytes());
            String rs = HexUtils.encode(byteFile);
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
            return "";
        }
        return md5Hex(str.getBytes());
    }

    public static String md5Hex(final byte[] msg) {
        byte[] md5 = md5(msg);
        return HexUtils.encode(md5);
    }

}
