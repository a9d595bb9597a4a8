/*
 * Encrypts content with a key into a string. MD5 hex digests of the key, plus a random 4-character
 * salt, derive an RC4 key. The content is prefixed with ten '0' characters and a 16-hex digest,
 * encrypted as GBK bytes, passed through ByteEncoder, and the salt is prepended in clear.
 * initKeyBox and rc4Crypt form a standard RC4 keystream, whose XOR makes encrypting and decrypting
 * the same operation.
 */
package com.velvotro.browser.vclibrary.imageloader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Encryptor {

    /**
     * 对字符串截取函数进行重写, 防止字符串substring 时候越界
     *
     * @param m_str String
     * @param m_intStart int
     * @param m_intLenth int
     * @return String
     */
    private static String safeSubstring(String m_str, int m_intStart, int m_intLenth) {
        // A non-negative start with a negative length reads backwards: ('abcdef', 4, -3) becomes
        // start 1, length 3, giving 'bcd'; a backward span past index 0 is trimmed to begin at 0.
        if (m_intStart >= 0) {
            if (m_intLenth < 0) {
                m_intLenth = -1 * m_intLenth;

                m_intStart = m_intStart - m_intLenth;
                if (m_intStart < 0) {
                    m_intLenth = m_intStart + m_intLenth;
                    m_intStart = 0;
                }
            }

            if (m_intStart > m_str.length()) {
                return "";
            }
        }//end of if
        else {
            // A negative start with a positive length keeps only the part reaching index 0 or
            // beyond: ('abc', -1, 3) becomes start 0, length 2, giving 'ab'.
            if (m_intLenth < 0) {
                return "";
            } else {
                m_intLenth = m_intLenth + m_intStart;
                if (m_intLenth <= 0) {
                    return "";
                } else {
                    m_intStart = 0;
                }
            }//end of if
        }//end of else
        // Clamps the end to the string length, so ('abc', 1, 10) returns 'bc' instead of throwing.
        if (m_str.length() - m_intStart < m_intLenth) {
            m_intLenth = m_str.length() - m_intStart;
        }//end of if
        return m_str.substring(m_intStart, m_intStart + m_intLenth);
    }

    public static String encrypt(String content, String key) {
        if (content != null && key != null) {
            try {
                String fString;
                String a;
                String c;
                String k;
                String h;
                String o;
                // fString is 32 hex characters; its two halves are hashed separately, a feeding
                // the RC4 key and c the content digest.
                fString = md5Hex(key);
                a = md5Hex(safeSubstring(fString, 0, 16));
                c = md5Hex(safeSubstring(fString, 16, 16));
                k = randomString(4);
                // The 64-character RC4 key depends on the salt k, which is why k is emitted
                // unencrypted at the front of the result.
                h = a + md5Hex(a + k);
                o = safeSubstring(md5Hex(content + c), 0, 16);
                content = "0000000000" + o + content;
                byte[] data = rc4Crypt(content.getBytes("GBK"), h);
                o = ByteEncoder.encode(data);
                o = k + o;
                return o;
            } catch (Exception exception) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 根据密码生成置换盒
     *
     * @param pwd 密码
     * @param length 置换盒长度
     * @return 置换盒
     */
    private static byte[] initKeyBox(byte[] pwd, int length) {
        byte box[] = new byte[length];
        for (int i = 0; i < length; i++) {
            box[i] = (byte) i;
        }

        int j = 0;
        for (int i = 0; i < length; i++) {
            // Mixes in password bytes cyclically; (box[i] + 256) % 256 reads the signed byte as a
            // value from 0 to 255.
            j = (j + (box[i] + 256) % 256 + pwd[i % pwd.length]) % length;
            byte temp = box[i];
            box[i] = box[j];
            box[j] = temp;
        }
        return box;
    }

    private static String md5Hex(String content) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; each digest byte becomes two lowercase
            // hex digits, with a leading zero for values below 16, giving 32 characters.
            byte hash[] = md.digest(content.getBytes());
            String text = null;
            for (int i = 0; i < hash.length; i++) {
                text = Integer.toHexString(0xFF & hash[i]);
                if (text.length() == 1) {
                    hexString.append("0").append(text);
                } else {
                    hexString.append(text);
                }
            }
        } catch (NoSuchAlgorithmException nsae) {
        }
        return (hexString.toString());
    }

    /**
     * 得到随机字符串
     *
     * @param length
     * @return
     */
    private static String randomString(int length) {
        // 35 symbols: the lowercase letters except 'i', then the ten digits.
        char[] baseChars = new char[]{
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
        };
        String temp = "";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            temp = temp + baseChars[Math.abs(random.nextInt(baseChars.length))];
        }

        return temp;
    }

    /**
     * RC4 加密
     *
     * @param data
     * @param pwd
     * @return
     */
    private static byte[] rc4Crypt(byte[] data, String pwd) {
        if (data == null || pwd == null) {
            return null;
        }
        byte[] cipher = new byte[data.length];
        byte[] box = initKeyBox(pwd.getBytes(), 256);
        int x = 0;
        int y = 0;
        // The box is rebuilt from pwd on each call, so applying the same pwd to the output
        // restores the input; output length equals input length.
        for (int i = 0; i < data.length; i++) {
            x = (x + 1) % box.length;
            y = (y + (box[x] + 256) % 256) % box.length;
            byte temp = box[x];
            box[x] = box[y];
            box[y] = temp;

            cipher[i] = (byte)(data[i] ^ box[(toUnsigned(box[x]) + toUnsigned(box[y])) % box.length]);
        }
        return cipher;
    }

    private static int toUnsigned(byte b) {
        return (b + 256) % 256;
    }
}
