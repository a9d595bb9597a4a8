/*
 * Computes an uppercase hex MD5 of a file's contents. fileMd5 maps the file, digests it and
 * formats the 16-byte result through toHex into 32 characters.
 */
package com.vector.update_app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String toHex(byte[] bytes) {

        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The mask removes sign extension from the shift: byte 0xAB (-85) shifted right by 4
            // gives -6, and masking leaves 10, which is 'A'.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }

        return ret.toString();
    }

    public static String fileMd5(File file) {
        // A missing file returns the empty string, the same value returned when mapping or
        // digesting fails below.
        if (!file.exists()) {
            return "";
        }
        FileInputStream inputStream = null;
        String result = "";
        try {
            inputStream = new FileInputStream(file);
            // Maps the whole file read-only so the digest can take it in a single update call.
            MappedByteBuffer byteBuffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            result = toHex(md5.digest());
        } catch (NoSuchAlgorithmException
                | IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
