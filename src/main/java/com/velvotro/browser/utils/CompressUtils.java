/*
 * Compresses and decompresses byte arrays in memory with GZIP and Deflate, and extracts zip
 * archives to disk. Each in-memory method builds a stream chain over a byte-array buffer. If
 * anything fails, it prints the stack trace and returns null, so callers must check for null.
 * unzipFile works on files instead: it skips directory entries and entries that resolve outside
 * the target path, and either returns 0 or throws. Every method is static, and no state is shared.
 */
package com.velvotro.browser.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 压缩工具类
 * 通过gzip,deflate算法压缩/解压数据
 */
public class CompressUtils {

    /**
     * GZIP压缩
     *
     * @param data 待压缩数据
     * @return byte[] 返回压缩后的数据
     */
    public static byte[] compressGzip(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // finish() writes the remaining compressed bytes and the GZIP trailer into bos. The
            // array is taken only after this and close(), so it holds a complete stream.
            gzip.finish();
            gzip.close();
            b = bos.toByteArray();
            bos.close();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Deflate压缩数据
     * @param data 输入数据
     * @return 压缩后的数据
     */
    public static byte[] compressDeflate(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // A default DeflaterOutputStream writes zlib-wrapped data (header plus Adler-32
            // checksum), not raw deflate blocks.
            DeflaterOutputStream deos = new DeflaterOutputStream(bos);
            deos.write(data);
            deos.finish();
            deos.close();
            b = bos.toByteArray();
            bos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }
    /**
     * gzip解压缩数据
     */
    public static byte[] decompressGzip(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            // The constructor reads the GZIP header at once, so input that is not GZIP throws
            // here, is caught below, and yields null.
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int num = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies the decompressed bytes in chunks of at most 1024 until read returns -1. Any
            // number of chunks is handled, including none for an empty payload.
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);

            }
            b = baos.toByteArray();
            baos.flush();
            baos.close();
            gzip.close();
            bis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return b;
    }

    /**
     * 解压zip文件
     *
     * @param zip  解压包
     * @param path 解压包中文件保存路径
     */
    public static int unzipFile(File zip, String path) throws ZipException, IOException {

        // The archive is opened outside the try block, so an open failure propagates with nothing
        // to close.
        ZipFile zipFile = new ZipFile(zip);
        try {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        ZipEntry zipEntry;
        int BUFF_SIZE = 1024;
        byte[] buffer = new byte[BUFF_SIZE];
        int readSize = -1;
        String fileName = zip.getName();
        // The folder name is the archive name up to its first dot, so "pack.v2.zip" gives "pack".
        // A name with no dot returns 0 without extracting anything.
        int index = fileName.indexOf(".");
        if (index < 0) {
            zipFile.close();
            return 0;
        }

        fileName = fileName.substring(0, index);
        // No separator is inserted, so path must already end with one: "/data/out/" plus "pack"
        // gives "/data/out/pack". Entry files are resolved against path itself, not this
        // directory.
        String dir = path + fileName;
        File dirFile = new File(dir);
        //如果文件夹不存在，则创建文件夹
        dirFile.mkdir();

        // The trailing separator makes the prefix check reject sibling paths such as
        // "/data/outx/f" when the root is "/data/out".
        String targetRoot = new File(path).getCanonicalPath() + File.separator;
        InputStream inputStream;
        OutputStream outputStream;
        while (entries.hasMoreElements()) {
            zipEntry = entries.nextElement();
            if (zipEntry.isDirectory()) {
                continue;
            }
            // For example, an entry named "../f" resolves to the parent of path and is skipped by
            // the check below.
            File outFile = new File(path + File.separator + zipEntry.getName());
            // 跳过解压到目标目录之外的条目
            if (!outFile.getCanonicalPath().startsWith(targetRoot)) {
                continue;
            }
            // Creates any missing folders for nested entries such as "a/b/c.txt" before the file
            // is opened.
            outFile.getParentFile().mkdirs();
            // The output file is opened before the entry stream. The nested finally blocks close
            // the input first and then the output, even when the copy throws.
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
            try {
                inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                try {
                    while ((readSize = inputStream.read(buffer, 0, BUFF_SIZE)) != -1) {
                        outputStream.write(buffer, 0, readSize);
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                outputStream.close();
            }
        }
        } finally {
            zipFile.close();
        }

        // Both the early exit and a finished extraction return 0; failures surface only as
        // exceptions.
        return 0;

    }
}
